/*
 * Wraps the widget_layout_today_coming_schedule layout in a holder for its root LinearLayout, two
 * ListViews and four TextViews. inflate produces the view tree and gives its root to bind. bind
 * casts the root, then finds six children by id: lvComing, lvMain, tvComingEmpty, tvComingTitle,
 * tvDayTitle and tvEmpty. It builds the holder only when every lookup succeeds, so callers can use
 * any field without a null check.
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

public final class WidgetLayoutTodayComingScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvComing;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final TextView tvComingEmpty;

  @NonNull
  public final TextView tvComingTitle;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * found.
   */
  private WidgetLayoutTodayComingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull ListView lvComing, @NonNull ListView lvMain,
      @NonNull TextView tvComingEmpty, @NonNull TextView tvComingTitle,
      @NonNull TextView tvDayTitle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.lvComing = lvComing;
    this.lvMain = lvMain;
    this.tvComingEmpty = tvComingEmpty;
    this.tvComingTitle = tvComingTitle;
    this.tvDayTitle = tvDayTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutTodayComingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, because no LayoutParams
    // can be created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutTodayComingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here; addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_layout_today_coming_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutTodayComingScheduleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child is
      // checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups go through the root's descendants, not the root, and the first id not found ends
      // the search.
      id = R.id.lvComing;
      ListView lvComing = ViewBindings.findChildViewById(rootView, id);
      if (lvComing == null) {
        break missingId;
      }

      id = R.id.lvMain;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.tvComingEmpty;
      TextView tvComingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvComingEmpty == null) {
        break missingId;
      }

      id = R.id.tvComingTitle;
      TextView tvComingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComingTitle == null) {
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

      return new WidgetLayoutTodayComingScheduleBinding((LinearLayout) rootView, llRoot, lvComing,
          lvMain, tvComingEmpty, tvComingTitle, tvDayTitle, tvEmpty);
    }
    // Only the first missing view is reported: if both lvComing and tvEmpty are absent, id is
    // still R.id.lvComing; if the first five are found, it is R.id.tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
