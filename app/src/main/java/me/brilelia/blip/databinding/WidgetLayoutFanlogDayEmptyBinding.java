/*
 * Binds the widget_layout_fanlog_day_empty layout, a FrameLayout root holding tvDay and a
 * FrameLayout named vBackground. The inflate overloads inflate it and call bind, which requires
 * both children and checks tvDay first. On a miss, bind throws a NullPointerException whose
 * message carries the missing view's resource name.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutFanlogDayEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final FrameLayout vBackground;

  private WidgetLayoutFanlogDayEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDay,
      @NonNull FrameLayout vBackground) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutFanlogDayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutFanlogDayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the new root. When attachToParent is true, the root is
    // added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.widget_layout_fanlog_day_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutFanlogDayEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Searched among the root's descendants, so vBackground cannot be the root FrameLayout
      // itself.
      id = R.id.vBackground;
      FrameLayout vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children were found.
      return new WidgetLayoutFanlogDayEmptyBinding((FrameLayout) rootView, tvDay, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
