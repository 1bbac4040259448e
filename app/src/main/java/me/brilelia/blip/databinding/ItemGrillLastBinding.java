/*
 * Binds the item_grill_last layout: inflate creates the tree and passes the root to bind. bind
 * takes the root as clMain, then finds tvMessage, vLeft and vRight by id in that order. All four
 * public fields and the root are set once in the private constructor and, being final, never
 * change.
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

public final class ItemGrillLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  private ItemGrillLastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvMessage, @NonNull View vLeft,
      @NonNull View vRight) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvMessage = tvMessage;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrillLastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are dropped; callers placing the view in a
    // container should pass it through the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrillLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grill_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrillLastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before any lookup and never null-checked, because the root is passed in by the
      // caller; clMain and rootView end up as the same object.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      return new ItemGrillLastBinding((ConstraintLayout) rootView, clMain, tvMessage, vLeft,
          vRight);
    }
    // Reached only through break: with tvMessage and vLeft present and vRight absent, id equals
    // R.id.vRight and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
