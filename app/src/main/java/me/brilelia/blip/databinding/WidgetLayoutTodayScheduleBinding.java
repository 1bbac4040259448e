/*
 * Wraps the widget_layout_today_schedule layout in a holder for its root LinearLayout and seven
 * child views: an ImageView, a LinearLayout, a ListView and four TextViews. inflate creates the
 * view tree and passes its root to bind. bind finds ivEmpty and llEmpty, casts the root, then
 * finds lvMain, tvDay, tvDayTitle, tvEmpty and tvExSchedule. The holder is built only when all
 * seven are found, so every field is non-null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutTodayScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Found by a child lookup, so it is a descendant of the root and never the root itself, unlike
   * llRoot.
   */
  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Same object as rootView; it comes from the cast in bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExSchedule;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private WidgetLayoutTodayScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llRoot,
      @NonNull ListView lvMain, @NonNull TextView tvDay, @NonNull TextView tvDayTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvExSchedule) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llRoot = llRoot;
    this.lvMain = lvMain;
    this.tvDay = tvDay;
    this.tvDayTitle = tvDayTitle;
    this.tvEmpty = tvEmpty;
    this.tvExSchedule = tvExSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutTodayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are dropped, since no LayoutParams can be
    // built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutTodayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent for LayoutParams only; addView attaches it, and throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.widget_layout_today_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutTodayScheduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The first id that cannot be found among the root's descendants ends the search and is the
      // one reported.
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The cast runs only after ivEmpty and llEmpty are found, so a root missing either throws
      // the missing-view error, not ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.lvMain;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDayTitle;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvExSchedule;
      TextView tvExSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvExSchedule == null) {
        break missingId;
      }

      return new WidgetLayoutTodayScheduleBinding((LinearLayout) rootView, ivEmpty, llEmpty, llRoot,
          lvMain, tvDay, tvDayTitle, tvEmpty, tvExSchedule);
    }
    // Example: if ivEmpty, llEmpty and lvMain are found but tvDay is not, id is R.id.tvDay, and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
