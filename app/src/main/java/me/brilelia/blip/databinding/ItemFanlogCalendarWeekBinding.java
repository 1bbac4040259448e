/*
 * Binds the item_fanlog_calendar_week layout: a ConstraintLayout root exposed as clMain, a check
 * ImageView and a RecyclerView. inflate builds the tree without attaching it, attaches it by hand
 * if asked, and passes the root to bind. bind casts the root and then checks the two children in
 * order, either returning the binding or throwing for the first missing one.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogCalendarWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivWeekCheck;

  @NonNull
  public final RecyclerView rvMain;

  private ItemFanlogCalendarWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivWeekCheck,
      @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivWeekCheck = ivWeekCheck;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_week, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clMain is the root cast directly, because findChildViewById only matches descendants of
      // the root, never the root itself.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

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

      return new ItemFanlogCalendarWeekBinding((ConstraintLayout) rootView, clMain, ivWeekCheck,
          rvMain);
    }
    // id is the ID of the child that was not found, such as rvMain if ivWeekCheck was found but
    // the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
