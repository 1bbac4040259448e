/*
 * Binds the item_fanlog_header_empty_2 layout: its ConstraintLayout root serves as both getRoot
 * and clMain, and bind requires two descendants, ivShare then vBackground. A missing one stops
 * bind with a NullPointerException naming its id, and a wrong view type surfaces as
 * ClassCastException.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogHeaderEmpty2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final View vBackground;

  private ItemFanlogHeaderEmpty2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivShare, @NonNull View vBackground) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivShare = ivShare;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogHeaderEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogHeaderEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_fanlog_header_empty_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogHeaderEmpty2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the shared throw after the block can name whichever view was
    // missing; if both are absent, ivShare is reported because it is searched first.
    missingId: {
      // The root is clMain, so it is cast rather than looked up.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new ItemFanlogHeaderEmpty2Binding((ConstraintLayout) rootView, clMain, ivShare,
          vBackground);
    }
    // Reached only through a break; for example, a missing vBackground yields a message ending in
    // id/vBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
