/*
 * Binds the item_profile_frame layout, exposing its root container, the frame image and the
 * vSelect view as final fields. Both inflate overloads route through bind, which looks each child
 * up once and throws as soon as one is absent, so a returned binding never holds a null view.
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

public final class ItemProfileFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final View vSelect;

  private ItemProfileFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivFrame, @NonNull View vSelect) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivFrame = ivFrame;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the item view rather than the parent;
    // when attachToParent is true the view is added here by hand, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_profile_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFrameBinding bind(@NonNull View rootView) {
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    // Lookups run in declaration order, so if both children are missing the exception names
    // ivFrame, the first one checked, and vSelect is never searched.
    ImageView ivFrame = ViewBindings.findChildViewById(rootView, R.id.ivFrame);
    if (ivFrame == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.ivFrame)));
    }

    View vSelect = ViewBindings.findChildViewById(rootView, R.id.vSelect);
    if (vSelect == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.vSelect)));
    }

    // rootView and clMain are the same object, so getRoot() and clMain always return one view.
    return new ItemProfileFrameBinding((ConstraintLayout) rootView, clMain, ivFrame, vSelect);
  }
}
