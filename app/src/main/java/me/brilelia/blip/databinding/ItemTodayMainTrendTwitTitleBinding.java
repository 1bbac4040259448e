/*
 * Binds the item_today_main_trend_twit_title layout: a ConstraintLayout root holding an ImageView
 * and a TextView. Whether the views come from inflate or from a root that already exists, bind
 * checks both children and returns a holder only when both are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayMainTrendTwitTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvTitle;

  private ItemTodayMainTrendTwitTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivSocial, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivSocial = ivSocial;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainTrendTwitTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTrendTwitTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, so the returned binding's root is
    // the inflated layout and never the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_today_main_trend_twit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTrendTwitTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the return. The throw after the block then
    // uses the id from the failed step.
    missingId: {
      // The root itself is clMain, so it is cast rather than looked up. It must be a
      // ConstraintLayout, or the cast throws.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTodayMainTrendTwitTitleBinding((ConstraintLayout) rootView, clMain, ivSocial,
          tvTitle);
    }
    // getResourceName turns the numeric id into a readable qualified name. For example, a missing
    // tvTitle is reported with a message that ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
