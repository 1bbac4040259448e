/*
 * Gives typed access to the views of R.layout.activity_common_content: a frame, a close image, a
 * logo image and a header view, plus the root itself. inflate builds the layout and hands it to
 * bind, which checks the four child views in order and throws with the name of the first one
 * missing. Unlike the other views, clMain is not searched for but taken from the root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityCommonContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the same object as rootView, so clMain and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View vHeader;

  private ActivityCommonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout flMain, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flMain = flMain;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent-based layout params while keeping
    // the layout root as the return value.
    View root = inflater.inflate(R.layout.activity_common_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root is used directly. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new ActivityCommonContentBinding((ConstraintLayout) rootView, clMain, flMain, ivClose,
          ivLogo, vHeader);
    }
    // Because clMain comes from the root, only flMain, ivClose, ivLogo or vHeader can be named in
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
