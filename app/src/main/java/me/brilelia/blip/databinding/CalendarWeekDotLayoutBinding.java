/*
 * Wraps calendar_week_dot_layout, whose root is the only bound view, so vDot and getRoot return
 * the same View. inflate builds the tree and bind wraps it. There are no child lookups, so no
 * missing-id error can occur.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

public final class CalendarWeekDotLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vDot;

  private CalendarWeekDotLayoutBinding(@NonNull View rootView, @NonNull View vDot) {
    this.rootView = rootView;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the returned view is always the layout root. A true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.calendar_week_dot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekDotLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a Java caller from passing null. A null is rejected
    // here, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View vDot = rootView;

    return new CalendarWeekDotLayoutBinding(rootView, vDot);
  }
}
