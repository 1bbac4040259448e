/*
 * Inflates the layout custom_share_music_ranking and binds thirteen views under its
 * ConstraintLayout root, including a CardView, a RecyclerView and three plain View fields. Both
 * inflate overloads inflate the layout and then delegate to bind. bind looks up each id in a fixed
 * order, throws on the first one it cannot find, and otherwise builds the binding through a
 * private constructor. Every public field of a returned instance is therefore non-null. bind only
 * locates the RecyclerView and sets no adapter or layout manager on it.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class CustomShareMusicRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDetail;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; the same holds for
   * vBottomShadow and vLine.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vLine;

  /**
   * Private; instances come only from bind, after every view has been checked.
   */
  private CustomShareMusicRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivBlip,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMain, @NonNull RecyclerView rvMain,
      @NonNull TextView tvDate, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDetail, @NonNull View vBg, @NonNull View vBottomShadow,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.rvMain = rvMain;
    this.tvDate = tvDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleDetail = tvTitleDetail;
    this.vBg = vBg;
    this.vBottomShadow = vBottomShadow;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareMusicRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareMusicRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params but defers attaching to the explicit addView below. That
    // call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_share_music_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareMusicRankingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block is the success path. A null lookup breaks out with id still naming the
    // view that failed, and falls through to the throw after the block.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rvMain;
      // The RecyclerView type is enforced by the typed local. A view with this id of another class
      // would throw a ClassCastException here instead of reaching the missing-view path.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDetail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      id = R.id.vBg;
      // Unlike the typed lookups, this one places no constraint on class, so only the absence of
      // the id can make it fail.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vBottomShadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point. The cast requires
      // custom_share_music_ranking to have a ConstraintLayout as its root.
      return new CustomShareMusicRankingBinding((ConstraintLayout) rootView, clMain, cvMain, ivBlip,
          ivLogo, ivMain, rvMain, tvDate, tvSubTitle, tvTitle, tvTitleDetail, vBg, vBottomShadow,
          vLine);
    }
    // For example, if only vLine is absent, the last check breaks out and this line resolves the
    // vLine id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
