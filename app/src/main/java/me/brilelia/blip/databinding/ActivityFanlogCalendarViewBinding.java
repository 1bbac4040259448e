/*
 * Holds typed references to the views of the activity_fanlog_calendar_view layout, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by ID in a fixed order and builds the holder
 * only when all nine are found. A missing child stops bind with a NullPointerException naming the
 * first absent ID. The root must be a ConstraintLayout, since bind casts it, and getRoot returns
 * that same root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ActivityFanlogCalendarViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once in the constructor to a child that bind found,
   * so none is null once an instance exists.
   */
  @NonNull
  public final ConstraintLayout clWeek;

  @NonNull
  public final CardView cvMode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMonthCheck;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private ActivityFanlogCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeek, @NonNull CardView cvMode, @NonNull ImageView ivBack,
      @NonNull ImageView ivMonthCheck, @NonNull RecyclerView rvMain, @NonNull TextView tvDate,
      @NonNull TextView tvFilter, @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.clWeek = clWeek;
    this.cvMode = cvMode;
    this.ivBack = ivBack;
    this.ivMonthCheck = ivMonthCheck;
    this.rvMain = rvMain;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanlogCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root to cast. The parent still supplies layout params. Attaching, when requested,
    // is done by hand right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fanlog_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the view that was not found.
    // The checks run in field order, so the first absent view is the one reported.
    missingId: {
      id = R.id.clWeek;
      ConstraintLayout clWeek = ViewBindings.findChildViewById(rootView, id);
      if (clWeek == null) {
        break missingId;
      }

      id = R.id.cvMode;
      CardView cvMode = ViewBindings.findChildViewById(rootView, id);
      if (cvMode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMonthCheck;
      ImageView ivMonthCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthCheck == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityFanlogCalendarViewBinding((ConstraintLayout) rootView, clWeek, cvMode,
          ivBack, ivMonthCheck, rvMain, tvDate, tvFilter, vLeft, vRight);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
