/*
 * Keeps typed references to the views of layout item_comment_filter so that callers do not look
 * them up by id again. Either inflate overload loads the layout and passes its root to bind. Bind
 * casts the root to ConstraintLayout, finds four required children by id, and stores them with the
 * root in one holder whose fields are all final. If any child is missing, construction stops with
 * a NullPointerException that names its id, so a returned instance has every field set.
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

public final class ItemCommentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final View vOrder;

  @NonNull
  public final View vOrderSpace;

  private ItemCommentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivOrder, @NonNull TextView tvOrder,
      @NonNull View vOrder, @NonNull View vOrderSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivOrder = ivOrder;
    this.tvOrder = tvOrder;
    this.vOrder = vOrder;
    this.vOrderSpace = vOrderSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply only layout params. With true, LayoutInflater would
    // return parent instead of the inflated root that bind needs, so the view is attached by hand
    // below.
    View root = inflater.inflate(R.layout.item_comment_filter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first missing view.
    // For example, if ivOrder is found and tvOrder is absent, id is R.id.tvOrder and vOrder is
    // never searched.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; no id check comes before
      // it.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.vOrder;
      View vOrder = ViewBindings.findChildViewById(rootView, id);
      if (vOrder == null) {
        break missingId;
      }

      id = R.id.vOrderSpace;
      View vOrderSpace = ViewBindings.findChildViewById(rootView, id);
      if (vOrderSpace == null) {
        break missingId;
      }

      return new ItemCommentFilterBinding((ConstraintLayout) rootView, clMain, ivOrder, tvOrder,
          vOrder, vOrderSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
