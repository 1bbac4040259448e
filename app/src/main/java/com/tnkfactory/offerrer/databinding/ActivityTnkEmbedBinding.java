/*
 * View binding for a layout whose root is a FrameLayout. inflate builds the view tree and passes
 * it to bind, bind wraps an existing root, and getRoot returns that same view.
 */
package com.tnkfactory.offerrer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tnkfactory.offerrer.R;

/**
 * Binding for activity_tnk_embed, the screen that hosts the TNK offerwall. It has no bound children;
 * only the root is held.
 */
public final class ActivityTnkEmbedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTnkEmbedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTnkEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTnkEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand because inflate with true returns the parent, not the layout root.
    // Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_tnk_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTnkEmbedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityTnkEmbedBinding((FrameLayout) rootView);
  }
}
