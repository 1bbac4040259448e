/*
 * Binds the item_today_main_trend_community_title layout: the root itself becomes clMain, and two
 * children, ivSocial and tvTitle, are found by id. Both inflate overloads end in bind, which
 * returns a binding only when both children are present. Otherwise it throws a
 * NullPointerException naming the first absent id, checking ivSocial before tvTitle.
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

public final class ItemTodayMainTrendCommunityTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvTitle;

  private ItemTodayMainTrendCommunityTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTodayMainTrendCommunityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTrendCommunityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns this layout's root, which bind needs;
    // attaching happens on the next line when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_main_trend_community_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTrendCommunityTitleBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast, not searched, so a root of another type throws ClassCastException before
      // ivSocial is looked up.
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

      return new ItemTodayMainTrendCommunityTitleBinding((ConstraintLayout) rootView, clMain,
          ivSocial, tvTitle);
    }
    // For example, if ivSocial is found but tvTitle is not, id still equals R.id.tvTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
