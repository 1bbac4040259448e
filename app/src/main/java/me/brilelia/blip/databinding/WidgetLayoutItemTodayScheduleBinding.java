/*
 * Wraps the widget_layout_item_today_schedule layout in a holder for its root LinearLayout, the
 * rlLine RelativeLayout and two TextViews. inflate builds the view tree and passes it to bind.
 * bind finds each child by id in a fixed order and returns only once all three are found, so no
 * field ever holds null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutItemTodayScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private WidgetLayoutItemTodayScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlLine, @NonNull TextView tvMessage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rlLine = rlLine;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutItemTodayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, since no LayoutParams can be
    // built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutItemTodayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by addView below, which throws
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.widget_layout_item_today_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutItemTodayScheduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself; the first id not found stops the search.
      id = R.id.rlLine;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new WidgetLayoutItemTodayScheduleBinding((LinearLayout) rootView, llRoot, rlLine,
          tvMessage, tvTime);
    }
    // Example: if rlLine is found but tvMessage is not, id holds R.id.tvMessage, and
    // getResourceName gives its full package:id/tvMessage name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
