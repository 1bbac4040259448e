/*
 * Binds the widget_layout_fanlog_day_text layout, giving typed access to its FrameLayout root and
 * seven required descendants: flBackground, ivMain, rlBackground, rlLine, tvCount, tvDay and
 * tvMessage. The inflate overloads build the views and call bind, which finds each descendant in
 * that order. bind returns a new instance only when none is missing and otherwise throws a
 * NullPointerException naming the first absent ID. Its fields and lookup order match those of the
 * my_week_text binding.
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

public final class WidgetLayoutFanlogDayTextBinding implements ViewBinding {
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

  private WidgetLayoutFanlogDayTextBinding(@NonNull FrameLayout rootView,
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
  public static WidgetLayoutFanlogDayTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached, with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutFanlogDayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater because an attaching inflate
    // returns the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.widget_layout_fanlog_day_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutFanlogDayTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so every field found here must be a
      // descendant, not the root.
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

      // tvMessage is checked last, so its ID is reported only when all six earlier views were
      // found.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new WidgetLayoutFanlogDayTextBinding((FrameLayout) rootView, flBackground, ivMain,
          rlBackground, rlLine, tvCount, tvDay, tvMessage);
    }
    // Reached solely by a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
