/*
 * Gives typed access to the views of the item_daily_top_image layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up two ImageViews and one TextView by ID and
 * stores them, with the root, in final fields. bind can also be called on its own for a tree
 * inflated elsewhere. If a child is missing, binding stops with a NullPointerException that names
 * that ID.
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

public final class ItemDailyTopImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBluer;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvMain;

  private ItemDailyTopImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBluer,
      @NonNull ImageView ivMain, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.ivBluer = ivBluer;
    this.ivMain = ivMain;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTopImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item: with no parent there are no parent-derived layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps the view
    // detached; the addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_top_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTopImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and throw.
    int id;
    // id always holds the last ID tried, so after a break it names the missing view; with ivBluer
    // and tvMain both absent, only ivBluer is reported.
    missingId: {
      id = R.id.ivBluer;
      ImageView ivBluer = ViewBindings.findChildViewById(rootView, id);
      if (ivBluer == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after all three
      // lookups succeed.
      return new ItemDailyTopImageBinding((ConstraintLayout) rootView, ivBluer, ivMain, tvMain);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
