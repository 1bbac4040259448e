/*
 * Wraps the widget_layout_today_coming_schedule_all layout in a holder for its root LinearLayout,
 * a ListView and two TextViews. inflate turns the layout into views and passes the root to bind.
 * bind casts the root, then finds lvMain, tvDayTitle and tvExSchedule in that order. It builds the
 * holder only when all three are present, so every field is non-null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutTodayComingScheduleAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvExSchedule;

  private WidgetLayoutTodayComingScheduleAllBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull ListView lvMain, @NonNull TextView tvDayTitle,
      @NonNull TextView tvExSchedule) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.lvMain = lvMain;
    this.tvDayTitle = tvDayTitle;
    this.tvExSchedule = tvExSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutTodayComingScheduleAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot build LayoutParams, so the root's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutTodayComingScheduleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent's LayoutParams without attaching; addView below attaches,
    // and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.widget_layout_today_coming_schedule_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutTodayComingScheduleAllBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Fails with ClassCastException before any lookup when the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Each lookup searches the root's descendants, not the root itself, and stops at the first
      // id missing.
      id = R.id.lvMain;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.tvDayTitle;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tvExSchedule;
      TextView tvExSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvExSchedule == null) {
        break missingId;
      }

      return new WidgetLayoutTodayComingScheduleAllBinding((LinearLayout) rootView, llRoot, lvMain,
          tvDayTitle, tvExSchedule);
    }
    // Example: with lvMain and tvDayTitle present but tvExSchedule absent, id is R.id.tvExSchedule
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
