/*
 * Wraps the widget_layout_item_today_coming_schedule_today_empty layout in a holder for its root
 * LinearLayout and its title TextView. Both inflate overloads end in bind, which finds the title
 * by id before building the holder, so no field is ever null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutItemTodayComingScheduleTodayEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root itself instead of searching for it, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  private WidgetLayoutItemTodayComingScheduleTodayEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutItemTodayComingScheduleTodayEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams, so layout_ attributes on the layout's
    // root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutItemTodayComingScheduleTodayEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build LayoutParams, while addView below
    // does the attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_layout_item_today_coming_schedule_today_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutItemTodayComingScheduleTodayEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetLayoutItemTodayComingScheduleTodayEmptyBinding((LinearLayout) rootView,
          llRoot, tvTitle);
    }
    // id can only be R.id.tvTitle here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
