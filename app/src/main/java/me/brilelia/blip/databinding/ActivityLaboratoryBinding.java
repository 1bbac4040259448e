/*
 * Binds the activity_laboratory layout: inflate builds the view tree, and bind collects the root
 * plus four children by id into final fields, failing at the first id it cannot find. Unlike the
 * other children, clMain is the root view itself, so it comes from a cast rather than a lookup.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityLaboratoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  /**
   * Reached only through bind, so every field is non-null, including clMain. clMain and rootView
   * receive the same object.
   */
  private ActivityLaboratoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout flMain, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flMain = flMain;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never lets the inflater attach. The
    // explicit addView below does that when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_laboratory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaboratoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root has no lookup step and can never be reported missing. If the inflated root is not
      // a ConstraintLayout, this cast throws ClassCastException before any child is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups run in a fixed order: if flMain and tvTitle are both absent, the block exits at
      // flMain and the message names only flMain.
      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new ActivityLaboratoryBinding((ConstraintLayout) rootView, clMain, flMain, ivBack,
          tvTitle, vHeader);
    }
    // Reached only after a break, when id still holds the last id tried, which is the one found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
