/*
 * Binds the custom_refresh_background layout, whose root is a ConstraintLayout with no bound
 * children, so the binding exposes only getRoot. Both inflate overloads end in bind, which
 * null-checks and casts that root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

public final class CustomRefreshBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomRefreshBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRefreshBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRefreshBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards only when attachToParent is true, so a null
    // parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.custom_refresh_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRefreshBackgroundBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView; a root that is not a ConstraintLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomRefreshBackgroundBinding((ConstraintLayout) rootView);
  }
}
