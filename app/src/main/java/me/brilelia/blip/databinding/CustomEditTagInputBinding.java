/*
 * Binds the custom_edit_tag_input layout, whose root is an MEditText with no bound children. Both
 * inflate overloads end in bind, which only null-checks and casts that root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.tag.MEditText;

public final class CustomEditTagInputBinding implements ViewBinding {
  @NonNull
  private final MEditText rootView;

  private CustomEditTagInputBinding(@NonNull MEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTagInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTagInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards only when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_edit_tag_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTagInputBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of any class other than MEditText
    // makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomEditTagInputBinding((MEditText) rootView);
  }
}
