/*
 * Binds the activity_leave layout, whose root ConstraintLayout carries twenty-eight required child
 * views: containers, a NestedScrollView, image views, many TextViews and plain Views. inflate
 * creates the tree from R.layout.activity_leave and passes the root to bind. bind looks up every
 * child by id in a set sequence and builds an instance only when all of them are found. A missing
 * child stops the sequence and raises a NullPointerException naming that child's id, so callers
 * get either every field set or no binding at all.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityLeaveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBottom and clMain are looked up by id through ViewBindings, like every other child, rather
   * than taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeDesc;

  /**
   * tvDesc1 through tvDesc6 and tvNum1 through tvNum6 are separate fields and separate lookups,
   * not an array. Adding a seventh pair means a new field, constructor parameter, assignment and
   * lookup step.
   */
  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvDesc6;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields typed as View accept whatever view carries the id. The narrower fields above fail with
   * ClassCastException at lookup if the layout uses an incompatible widget for their id.
   */
  @NonNull
  public final View vAgree;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vLeave;

  @NonNull
  public final View vLeaveConfirm;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  /**
   * Takes twenty-nine views, the root first and the rest in field order. Because only bind calls
   * it, no argument is ever null.
   */
  private ActivityLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivAgree, @NonNull ImageView ivClose, @NonNull NestedScrollView nsv,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4,
      @NonNull TextView tvDesc5, @NonNull TextView tvDesc6, @NonNull TextView tvEmail,
      @NonNull TextView tvId, @NonNull TextView tvNum1, @NonNull TextView tvNum2,
      @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvNum5,
      @NonNull TextView tvNum6, @NonNull TextView tvTitle, @NonNull View vAgree,
      @NonNull View vHeader, @NonNull View vLeave, @NonNull View vLeaveConfirm,
      @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.tvAgree = tvAgree;
    this.tvAgreeDesc = tvAgreeDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvDesc6 = tvDesc6;
    this.tvEmail = tvEmail;
    this.tvId = tvId;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvTitle = tvTitle;
    this.vAgree = vAgree;
    this.vHeader = vHeader;
    this.vLeave = vLeave;
    this.vLeaveConfirm = vLeaveConfirm;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the same path works whether or not the caller
    // wants the root added to parent.
    View root = inflater.inflate(R.layout.activity_leave, parent, false);
    if (attachToParent) {
      // Adding the root here, after inflation, means bind always receives the layout's own root.
      // When the inflater attaches, it returns the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each step writes id before its lookup, so a break leaves id pointing at the view just
      // found absent.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreeDesc;
      TextView tvAgreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDesc == null) {
        break missingId;
      }

      // Order decides which id is reported: if tvDesc3 and tvNum2 are both absent, the block exits
      // at tvDesc3, the message names tvDesc3, and tvNum2 is never checked.
      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tvDesc5;
      TextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.tvDesc6;
      TextView tvDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc6 == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvNum1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tvNum2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tvNum3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tvNum4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tvNum5;
      TextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tvNum6;
      TextView tvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAgree;
      View vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vLeave;
      View vLeave = ViewBindings.findChildViewById(rootView, id);
      if (vLeave == null) {
        break missingId;
      }

      id = R.id.vLeaveConfirm;
      View vLeaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vLeaveConfirm == null) {
        break missingId;
      }

      id = R.id.vLineBottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.vLineTop;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      // Most arguments share the type TextView or View, so swapping two of them still compiles.
      // The order here must mirror the constructor's parameter list exactly, or fields would hold
      // the wrong views.
      return new ActivityLeaveBinding((ConstraintLayout) rootView, clBottom, clMain, ivAgree,
          ivClose, nsv, tvAgree, tvAgreeDesc, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvDesc6,
          tvEmail, tvId, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvTitle, vAgree, vHeader,
          vLeave, vLeaveConfirm, vLineBottom, vLineTop);
    }
    // Runs only after a break. getResourceName gives the id's package:type/entry name, so the
    // message ends in id/ followed by the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers of inflate and bind see
    // it without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
