/*
 * Holds typed references to the item_comment_empty layout: a ConstraintLayout root, an image and a
 * title text. The inflate overloads inflate that layout, optionally add it to a parent, then call
 * bind; bind also works on a tree built elsewhere. bind resolves the image first and the title
 * second and throws on the first one that is missing, naming its id in the message.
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

public final class ItemCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final TextView tvTitle;

  private ItemCommentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBlip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBlip = ivBlip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives correct layout params while leaving the single
    // addView below as the only attach point; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as clMain, so both fields point to one object, and a root of another
      // type throws ClassCastException before the lookups.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Order matters for the message: if both views are absent, the error names ivBlip because
      // the lookup stops there.
      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // A view with id tvTitle that is not a TextView throws ClassCastException on this generic
      // assignment instead of breaking out.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null views, so the holder never has a null
      // field.
      return new ItemCommentEmptyBinding((ConstraintLayout) rootView, clMain, ivBlip, tvTitle);
    }
    // Produces a name such as "me.brilelia.blip:id/tvTitle" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set before the failed lookup, because nothing changes it after the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
