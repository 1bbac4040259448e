/*
 * Binds the widget_layout_coming_schedule_large layout, whose LinearLayout root carries a ListView
 * and two TextViews. inflate builds the view tree and delegates to bind. bind resolves lvMain,
 * tvDayTitle and tvExSchedule in that order, stops at the first one missing, and reports its
 * resource name in a NullPointerException. llRoot and the private root field refer to the same
 * LinearLayout.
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

public final class WidgetLayoutComingScheduleLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvExSchedule;

  private WidgetLayoutComingScheduleLargeBinding(@NonNull LinearLayout rootView,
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
  public static WidgetLayoutComingScheduleLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutComingScheduleLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with true the inflater would
    // return parent instead of the new root. addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_layout_coming_schedule_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutComingScheduleLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llRoot needs no null check because it is the root cast to LinearLayout. Any other root
      // type throws ClassCastException, and findChildViewById would not find the root anyway.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      return new WidgetLayoutComingScheduleLargeBinding((LinearLayout) rootView, llRoot, lvMain,
          tvDayTitle, tvExSchedule);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
