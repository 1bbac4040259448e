/*
 * Binds the custom_edit_tag layout, whose root is a single TextView with no children to look up,
 * so bind only checks for null and casts the root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

public final class CustomEditTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CustomEditTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws a NullPointerException with the message rootView; a root of another
   * class throws ClassCastException at the cast.
   */
  @NonNull
  public static CustomEditTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomEditTagBinding((TextView) rootView);
  }
}
