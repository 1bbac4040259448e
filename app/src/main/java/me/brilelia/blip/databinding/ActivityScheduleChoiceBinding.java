/*
 * Wraps the inflated schedule-choice layout in an object holding typed, final references to its
 * root ConstraintLayout, thirty child views and one nested binding for an included week-title
 * section. Both inflate overloads funnel into bind, which resolves each child by resource id in a
 * fixed order, builds the nested binding last, and then calls the private constructor. If any
 * lookup returns null, bind throws instead of returning a partly filled object, so every public
 * field of a returned instance is non-null. Several fields use app-specific view classes, so the
 * layout must declare exactly those classes at the matching ids.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.calendar.CalendarMonthParentView;
import me.brilelia.blip.view.custom.nestedscrollview.LockableNestedScrollView;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class ActivityScheduleChoiceBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot and typed as ConstraintLayout
   * because bind casts the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComingEmpty;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTodayEmpty;

  @NonNull
  public final ConstraintLayout clTodaySchedule;

  /**
   * Typed as the app's own calendar view class, so the layout must place that exact class, or a
   * subclass, at this id, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final CalendarMonthParentView cmpvMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * Both scroll containers share the same custom class; the Inside and Outside suffixes only
   * separate the two ids, and each is looked up independently.
   */
  @NonNull
  public final LockableNestedScrollView lnsvInside;

  @NonNull
  public final LockableNestedScrollView lnsvOutside;

  @NonNull
  public final RecyclerView rvComing;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RecyclerView rvToday;

  /**
   * Held as the app's own swipe-refresh subclass rather than the library base class, so callers
   * can reach its extra members without casting.
   */
  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TextView tvComing;

  @NonNull
  public final TextView tvComingEmptyBody;

  @NonNull
  public final TextView tvComingEmptyTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTodayEmptyBody;

  @NonNull
  public final TextView tvTodayEmptyTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vTouch;

  /**
   * Holds a binding object, not a View, because the included section is wrapped in its own binding
   * during bind; its views are reached through this object's fields.
   */
  @NonNull
  public final CalendarWeekTitleLayoutBinding weekTitle;

  /**
   * Private, so every instance comes from bind; the argument order here must match the order bind
   * passes the looked-up views.
   */
  private ActivityScheduleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComingEmpty, @NonNull ConstraintLayout clGuide,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTodayEmpty,
      @NonNull ConstraintLayout clTodaySchedule, @NonNull CalendarMonthParentView cmpvMain,
      @NonNull ImageView ivBack, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivTip, @NonNull ImageView ivTranslate,
      @NonNull LockableNestedScrollView lnsvInside, @NonNull LockableNestedScrollView lnsvOutside,
      @NonNull RecyclerView rvComing, @NonNull RecyclerView rvTag, @NonNull RecyclerView rvToday,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull TextView tvComing,
      @NonNull TextView tvComingEmptyBody, @NonNull TextView tvComingEmptyTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvTodayEmptyBody,
      @NonNull TextView tvTodayEmptyTitle, @NonNull View vBottom, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vLeft, @NonNull View vRight, @NonNull View vTouch,
      @NonNull CalendarWeekTitleLayoutBinding weekTitle) {
    this.rootView = rootView;
    this.clComingEmpty = clComingEmpty;
    this.clGuide = clGuide;
    this.clParent = clParent;
    this.clTodayEmpty = clTodayEmpty;
    this.clTodaySchedule = clTodaySchedule;
    this.cmpvMain = cmpvMain;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTip = ivTip;
    this.ivTranslate = ivTranslate;
    this.lnsvInside = lnsvInside;
    this.lnsvOutside = lnsvOutside;
    this.rvComing = rvComing;
    this.rvTag = rvTag;
    this.rvToday = rvToday;
    this.srl = srl;
    this.tvComing = tvComing;
    this.tvComingEmptyBody = tvComingEmptyBody;
    this.tvComingEmptyTitle = tvComingEmptyTitle;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvTodayEmptyBody = tvTodayEmptyBody;
    this.tvTodayEmptyTitle = tvTodayEmptyTitle;
    this.vBottom = vBottom;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTouch = vTouch;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching root, while a non-null parent still supplies
    // layout parameters. The manual addView below runs only when attachToParent is true, and doing
    // so with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_schedule_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this labeled block, jumping past the return to the
    // throw, while id keeps the identifier that failed. For example, if every view through ivTip
    // is found but ivTranslate is missing, id equals R.id.ivTranslate on exit.
    missingId: {
      id = R.id.clComingEmpty;
      ConstraintLayout clComingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clComingEmpty == null) {
        break missingId;
      }

      id = R.id.clGuide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.clTodayEmpty;
      ConstraintLayout clTodayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clTodayEmpty == null) {
        break missingId;
      }

      id = R.id.clTodaySchedule;
      ConstraintLayout clTodaySchedule = ViewBindings.findChildViewById(rootView, id);
      if (clTodaySchedule == null) {
        break missingId;
      }

      id = R.id.cmpvMain;
      // The generic lookup returns whatever view sits at this id typed as the receiving variable,
      // so a plain view placed here in the layout raises ClassCastException instead of reaching
      // the null check.
      CalendarMonthParentView cmpvMain = ViewBindings.findChildViewById(rootView, id);
      if (cmpvMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.lnsvInside;
      // Each of the two scroll containers is checked separately, so a layout missing only one of
      // them still stops bind at that id.
      LockableNestedScrollView lnsvInside = ViewBindings.findChildViewById(rootView, id);
      if (lnsvInside == null) {
        break missingId;
      }

      id = R.id.lnsvOutside;
      LockableNestedScrollView lnsvOutside = ViewBindings.findChildViewById(rootView, id);
      if (lnsvOutside == null) {
        break missingId;
      }

      id = R.id.rvComing;
      RecyclerView rvComing = ViewBindings.findChildViewById(rootView, id);
      if (rvComing == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.rvToday;
      RecyclerView rvToday = ViewBindings.findChildViewById(rootView, id);
      if (rvToday == null) {
        break missingId;
      }

      id = R.id.srl;
      // As with the other custom types, the declared variable type fixes which view class the
      // layout must use at this id.
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvComing;
      TextView tvComing = ViewBindings.findChildViewById(rootView, id);
      if (tvComing == null) {
        break missingId;
      }

      id = R.id.tvComingEmptyBody;
      TextView tvComingEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvComingEmptyBody == null) {
        break missingId;
      }

      id = R.id.tvComingEmptyTitle;
      TextView tvComingEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComingEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTodayEmptyBody;
      TextView tvTodayEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEmptyBody == null) {
        break missingId;
      }

      id = R.id.tvTodayEmptyTitle;
      TextView tvTodayEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEmptyTitle == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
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

      id = R.id.vTouch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      // Looked up as a plain View because this id marks the root of the included section; its own
      // children are resolved by the nested binding below.
      View weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }
      // Runs only after every other lookup here has succeeded, so any failure inside the nested
      // bind happens after all of this layout's own views were found.
      CalendarWeekTitleLayoutBinding binding_weekTitle = CalendarWeekTitleLayoutBinding.bind(weekTitle);

      // The cast assumes the layout's root element is a ConstraintLayout, so a different root type
      // makes bind throw ClassCastException after all the lookups have passed.
      return new ActivityScheduleChoiceBinding((ConstraintLayout) rootView, clComingEmpty, clGuide,
          clParent, clTodayEmpty, clTodaySchedule, cmpvMain, ivBack, ivLeft, ivRight, ivTip,
          ivTranslate, lnsvInside, lnsvOutside, rvComing, rvTag, rvToday, srl, tvComing,
          tvComingEmptyBody, tvComingEmptyTitle, tvDate, tvDay, tvTodayEmptyBody, tvTodayEmptyTitle,
          vBottom, vHeader, vHeaderLine, vLeft, vRight, vTouch, binding_weekTitle);
    }
    // Converts the numeric id to its resource name so the exception message identifies the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
