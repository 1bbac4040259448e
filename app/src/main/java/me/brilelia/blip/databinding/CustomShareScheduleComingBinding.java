/*
 * Inflates or wraps the custom_share_schedule_coming layout and exposes its 8 required children,
 * including a RecyclerView, as final fields, with the ConstraintLayout root behind getRoot. Either
 * inflate overload passes its result to bind, which fills the private constructor only when every
 * child is present and otherwise throws naming the first missing id. The binding stores view
 * references only. It sets no adapter or content on any view, so that is left to the caller.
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

public final class CustomShareScheduleComingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot.
   */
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

  /**
   * Only located by bind. No adapter or item data is set on it anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View vBottomShadow;

  /**
   * Private, so instances exist only after bind has found all 8 children.
   */
  private CustomShareScheduleComingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivBlip,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rvMain, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vBottomShadow) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivLogo = ivLogo;
    this.rvMain = rvMain;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBottomShadow = vBottomShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareScheduleComingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareScheduleComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root instead of the parent, while the parent
    // still provides layout params. A true attachToParent with a null parent makes the addView
    // below throw a NullPointerException.
    View root = inflater.inflate(R.layout.custom_share_schedule_coming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareScheduleComingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run alphabetically and each sets id first, so a break leaves id on the earliest
    // missing view. For example, if rvMain and tvTitle are both absent, rvMain is reported.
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

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.vBottomShadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout. Otherwise this cast throws a
      // ClassCastException.
      return new CustomShareScheduleComingBinding((ConstraintLayout) rootView, clMain, cvMain,
          ivBlip, ivLogo, rvMain, tvSubTitle, tvTitle, vBottomShadow);
    }
    // Reached only by a break. The message gives the id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
