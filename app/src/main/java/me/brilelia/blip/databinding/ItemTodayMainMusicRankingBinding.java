/*
 * Holds final references to the views of one inflated item layout whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and passes the new root to bind, or bind can be called on a view already
 * inflated from that layout. bind finds nine children below the root and reuses the root itself as
 * clMain. It then either returns a fully filled instance or throws, naming the first child it
 * could not find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayMainMusicRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up in bind: it is the root cast to ConstraintLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private ItemTodayMainMusicRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivMain, @NonNull ImageView ivShare, @NonNull RecyclerView rvMain,
      @NonNull TextView tvDate, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clShare = clShare;
    this.ivMain = ivMain;
    this.ivShare = ivShare;
    this.rvMain = rvMain;
    this.tvDate = tvDate;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainMusicRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainMusicRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent instead of the item
    // root that bind needs; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_today_main_music_ranking, parent, false);
    // Attaching happens here instead; passing true with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainMusicRankingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Example: if only ivShare is absent, id still holds R.id.ivShare at the break, so the message
    // ends with a name of the form package:id/ivShare.
    missingId: {
      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      return new ItemTodayMainMusicRankingBinding((ConstraintLayout) rootView, clMain, clShare,
          ivMain, ivShare, rvMain, tvDate, tvShare, tvTitle, vBg, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
