/*
 * Wraps the item_first_function_tab layout, whose root ConstraintLayout is the only view exposed,
 * through getRoot. bind does no child lookups, so any non-null ConstraintLayout can be wrapped.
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

public final class ItemFirstFunctionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFirstFunctionTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstFunctionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstFunctionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_function_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstFunctionTabBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException naming rootView, where the cast alone
    // would let null through into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ItemFirstFunctionTabBinding((ConstraintLayout) rootView);
  }
}
