/*
 * Gives typed access to the item_event_schedule_info_text layout, which holds an info TextView and
 * a dot view. The inflate overloads create the tree and pass it to bind. bind looks up both
 * children, tvInfo first, and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemEventScheduleInfoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed only as View, so any widget class carrying this ID satisfies the binding.
   */
  @NonNull
  public final View vDot;

  private ItemEventScheduleInfoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInfo, @NonNull View vDot) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventScheduleInfoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventScheduleInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent even when the view is not attached.
    View root = inflater.inflate(R.layout.item_event_schedule_info_text, parent, false);
    if (attachToParent) {
      // Attaches after inflation instead of through the inflater; the parent must be non-null on
      // this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventScheduleInfoTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and throw.
    int id;
    // tvInfo is checked before vDot, so when both are missing, the message names tvInfo.
    missingId: {
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vDot;
      // Returned as a plain View, so no narrower cast can fail here.
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups pass.
      return new ItemEventScheduleInfoTextBinding((ConstraintLayout) rootView, tvInfo, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
