/*
 * Gives typed access to the item_fanlog_alarm layout: a delete ImageView, two TextViews and a
 * plain delete View. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the four children by ID in a fixed order and builds the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ItemFanlogAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, separate from the ivDelete ImageView; both must exist in the layout.
   */
  @NonNull
  public final View vDelete;

  private ItemFanlogAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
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
  public static ItemFanlogAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent; the view is attached only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_fanlog_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogAlarmBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and throw.
    int id;
    // Lookup order is ivDelete, tvClock, tvTime, vDelete; for example, with tvTime and vDelete
    // absent, the break fires at tvTime and that ID is reported.
    missingId: {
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

      // Looked up as a View, so any class with this ID is accepted.
      id = R.id.vDelete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // tvClock and tvTime are both TextViews, so swapping them here would compile but bind each
      // field to the other view.
      return new ItemFanlogAlarmBinding((ConstraintLayout) rootView, ivDelete, tvClock, tvTime,
          vDelete);
    }
    // Reached only by a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
