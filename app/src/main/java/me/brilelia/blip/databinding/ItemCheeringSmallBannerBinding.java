/*
 * Binds item_cheering_small_banner to seven typed views under a ConstraintLayout root: a CardView,
 * three ImageViews and three TextViews. inflate creates the tree and forwards its root to bind,
 * which checks each child by ID in the order the fields are declared. It either returns an
 * instance holding all seven or throws a NullPointerException naming the first ID it could not
 * find. Nothing is cached between calls, so each bind makes fresh lookups and a new instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Every field is final and set once in the constructor, so an instance's views never change.
 */
public final class ItemCheeringSmallBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLike;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheeringLike;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvCheeringLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWriter;

  /**
   * Argument order must match the call in bind, since neighbouring parameters such as ivBg,
   * ivCheeringLike and ivHeart share a type and a swap would still compile.
   */
  private ItemCheeringSmallBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLike, @NonNull ImageView ivBg, @NonNull ImageView ivCheeringLike,
      @NonNull ImageView ivHeart, @NonNull TextView tvCheeringLike, @NonNull TextView tvMessage,
      @NonNull TextView tvWriter) {
    this.rootView = rootView;
    this.cvLike = cvLike;
    this.ivBg = ivBg;
    this.ivCheeringLike = ivCheeringLike;
    this.ivHeart = ivHeart;
    this.tvCheeringLike = tvCheeringLike;
    this.tvMessage = tvMessage;
    this.tvWriter = tvWriter;
  }

  /**
   * Returns the root given to bind, the view that contains every field below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheeringSmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheeringSmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params from parent while returning the
    // root itself.
    View root = inflater.inflate(R.layout.item_cheering_small_banner, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheeringSmallBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // The CardView is checked first, so a layout missing every child reports cvLike.
      id = R.id.cvLike;
      CardView cvLike = ViewBindings.findChildViewById(rootView, id);
      if (cvLike == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCheeringLike;
      ImageView ivCheeringLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCheeringLike == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tvCheeringLike;
      TextView tvCheeringLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCheeringLike == null) {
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

      // Every lookup succeeded; the cast to ConstraintLayout throws ClassCastException if the
      // layout root is another type.
      return new ItemCheeringSmallBannerBinding((ConstraintLayout) rootView, cvLike, ivBg,
          ivCheeringLike, ivHeart, tvCheeringLike, tvMessage, tvWriter);
    }
    // The break left id at the failed lookup, so for a missing tvMessage this resolves
    // R.id.tvMessage to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
