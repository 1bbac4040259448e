/*
 * Binds item_cheering_large_banner to five typed fields, three ImageViews and two TextViews, under
 * a ConstraintLayout root. Both inflate overloads end in bind, which resolves each child in
 * declaration order and stops at the first missing one with a NullPointerException naming its
 * resource, so callers receive either a complete instance or an exception.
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

public final class ItemCheeringLargeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWriter;

  /**
   * Private; bind is the only path that creates an instance, and it passes only views it has
   * checked for null.
   */
  private ItemCheeringLargeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivHeart, @NonNull ImageView ivTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvWriter) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHeart = ivHeart;
    this.ivTitle = ivTitle;
    this.tvMessage = tvMessage;
    this.tvWriter = tvWriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view is neither attached nor given container layout params.
   */
  @NonNull
  public static ItemCheeringLargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheeringLargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout root, so bind receives it rather than parent.
    View root = inflater.inflate(R.layout.item_cheering_large_banner, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheeringLargeBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // Order matters for reporting: if both ivBg and tvWriter were absent, the message would name
      // ivBg.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWriter;
      TextView tvWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvWriter == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; a root of another type throws ClassCastException
      // here.
      return new ItemCheeringLargeBannerBinding((ConstraintLayout) rootView, ivBg, ivHeart,
          ivTitle, tvMessage, tvWriter);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
