/*
 * Gives typed access to the item_exceed_text layout's two TextViews, tvTitleB and tvTitleEB. The
 * inflate overloads create the tree and pass its root to bind. bind resolves both TextViews by ID
 * and throws a NullPointerException naming the first one it cannot find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemExceedTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleB;

  @NonNull
  public final TextView tvTitleEB;

  /**
   * Both TextViews share a type, so their order in the constructor call in bind must match this
   * parameter order.
   */
  private ItemExceedTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitleB,
      @NonNull TextView tvTitleEB) {
    this.rootView = rootView;
    this.tvTitleB = tvTitleB;
    this.tvTitleEB = tvTitleEB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExceedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_exceed_text, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceedTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and throw.
    int id;
    // tvTitleB is looked up first, so if both are missing, the message names tvTitleB.
    missingId: {
      id = R.id.tvTitleB;
      TextView tvTitleB = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleB == null) {
        break missingId;
      }

      id = R.id.tvTitleEB;
      TextView tvTitleEB = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEB == null) {
        break missingId;
      }

      // The root cast runs last, after both TextViews are found.
      return new ItemExceedTextBinding((ConstraintLayout) rootView, tvTitleB, tvTitleEB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
