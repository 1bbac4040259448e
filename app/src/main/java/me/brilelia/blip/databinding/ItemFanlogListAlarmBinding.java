/*
 * Binds the item_fanlog_list_alarm layout, giving typed access to two TextViews, tvClock and
 * tvTime, under a ConstraintLayout root exposed only through getRoot. inflate builds the tree, and
 * bind resolves both views by id, throwing a NullPointerException that names the first one
 * missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogListAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvTime;

  private ItemFanlogListAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvClock,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvClock = tvClock;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogListAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogListAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_fanlog_list_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogListAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tvClock then tvTime, and id keeps the latest so the shared throw names the one
    // that failed.
    missingId: {
      id = R.id.tvClock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, failing with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemFanlogListAlarmBinding((ConstraintLayout) rootView, tvClock, tvTime);
    }
    // For example, a missing tvTime gives a message ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
