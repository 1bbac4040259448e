/*
 * Binds the item_fanlog_calendar_week_write layout, whose root is a FrameLayout. The root is
 * exposed only through getRoot, and clMain, ivWeekCheck and rvMain are found as its descendants.
 * inflate builds the tree and passes its root to bind. bind checks the three children in order and
 * either returns the binding or throws with the name of the first missing ID.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogCalendarWeekWriteBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind fails with ClassCastException
   * if given a root of any other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivWeekCheck;

  @NonNull
  public final RecyclerView rvMain;

  private ItemFanlogCalendarWeekWriteBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivWeekCheck,
      @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivWeekCheck = ivWeekCheck;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarWeekWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarWeekWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the value handed to bind is the FrameLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_week_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarWeekWriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the week layout binding, clMain here is a child of the root, so it is searched for;
      // a layout whose root carries the clMain ID would not match and would throw.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivWeekCheck;
      ImageView ivWeekCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekCheck == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      return new ItemFanlogCalendarWeekWriteBinding((FrameLayout) rootView, clMain, ivWeekCheck,
          rvMain);
    }
    // id holds the ID of the lookup that just returned null, so the error names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
