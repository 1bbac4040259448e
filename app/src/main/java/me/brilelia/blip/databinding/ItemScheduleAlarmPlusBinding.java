/*
 * Binds the item_schedule_alarm_plus layout, exposing its alarm icon and main view. Callers use
 * inflate to create the layout or bind for an existing view; both end in bind, which requires both
 * children to exist and throws a NullPointerException naming whichever is absent first.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemScheduleAlarmPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final View vMain;

  private ItemScheduleAlarmPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlarm, @NonNull View vMain) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAlarmPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAlarmPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_schedule_alarm_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, ivAlarm first, then vMain; the first null stops the block with
   * id set to that view.
   */
  @NonNull
  public static ItemScheduleAlarmPlusBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after both lookups, so a wrong root type only
      // surfaces once the children are found.
      return new ItemScheduleAlarmPlusBinding((ConstraintLayout) rootView, ivAlarm, vMain);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
