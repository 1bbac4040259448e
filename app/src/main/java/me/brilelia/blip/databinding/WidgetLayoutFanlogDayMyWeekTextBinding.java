/*
 * Binds the widget_layout_fanlog_day_my_week_text layout, whose FrameLayout root holds seven
 * required children: a FrameLayout, an ImageView, two RelativeLayouts and three TextViews. Either
 * inflate overload creates the view tree and hands its root to bind. bind searches the root's
 * descendants for each child in field order and keeps the current ID in a local so a failed search
 * can be reported by resource name. It builds the binding only when all seven are present.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutFanlogDayMyWeekTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMessage;

  private WidgetLayoutFanlogDayMyWeekTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivMain,
      @NonNull RelativeLayout rlBackground, @NonNull RelativeLayout rlLine,
      @NonNull TextView tvCount, @NonNull TextView tvDay, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivMain = ivMain;
    this.rlBackground = rlBackground;
    this.rlLine = rlLine;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutFanlogDayMyWeekTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutFanlogDayMyWeekTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself. Attaching is done
    // below and requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_layout_fanlog_day_my_week_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutFanlogDayMyWeekTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id first. If, say, rlLine is absent, the block exits with id equal
      // to R.id.rlLine and the later TextViews are never searched.
      id = R.id.flBackground;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rlBackground;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rlLine;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root's type is not checked until this cast; a root of another type throws
      // ClassCastException.
      return new WidgetLayoutFanlogDayMyWeekTextBinding((FrameLayout) rootView, flBackground, ivMain,
          rlBackground, rlLine, tvCount, tvDay, tvMessage);
    }
    // getResourceName maps the integer ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
