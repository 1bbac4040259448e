/*
 * Binds the item_schedule_alarm layout to typed fields for its delete icon, delete view and two
 * text views. inflate builds the layout and hands its root to bind; bind looks up the four
 * children by id and returns an instance only when all are present, otherwise throwing with the
 * name of the first missing id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemScheduleAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDelete;

  /**
   * Only bind calls this, after confirming each of the four views exists.
   */
  private ItemScheduleAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvClock, @NonNull TextView tvTime, @NonNull View vDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvClock = tvClock;
    this.tvTime = tvTime;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; attaching to parent
    // afterwards keeps that root as the object passed to bind, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not searched for; it is only cast to ConstraintLayout when the instance is
   * built, so a root of another type throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ItemScheduleAlarmBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for reporting: ivDelete is checked first, so if it and tvTime are both
      // absent the message names ivDelete.
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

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

      id = R.id.vDelete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      return new ItemScheduleAlarmBinding((ConstraintLayout) rootView, ivDelete, tvClock, tvTime,
          vDelete);
    }
    // id still holds the lookup that returned null when the labeled block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
