/*
 * Gives the activity_daily_schedule screen typed handles on nineteen views found by id, ranging
 * from nested ConstraintLayouts and a NestedScrollView to a RecyclerView, a Group and plain Views.
 * Callers get an instance from either inflate overload, which builds the tree and passes its root
 * to bind, or call bind directly on a tree that already exists. bind resolves the views one by one
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first id it could not find, so no field of a returned binding is null. getRoot hands back the
 * ConstraintLayout root.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityDailyScheduleBinding implements ViewBinding {
  /**
   * The root of the bound tree; bind casts it to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
   * so changing its visibility also changes those views.
   */
  @NonNull
  public final Group groupShare;

  @NonNull
  public final ConstraintLayout imageLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareShadow;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ConstraintLayout toolbarLay;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vShareLeft;

  @NonNull
  public final View vShareRight;

  @NonNull
  public final View vStatus;

  /**
   * Takes the root plus one argument per field, in field order; only bind calls it.
   */
  private ActivityDailyScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull Group groupShare,
      @NonNull ConstraintLayout imageLay, @NonNull ImageView ivBack, @NonNull ImageView ivBluer,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMain, @NonNull ImageView ivSetting,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareShadow,
      @NonNull NestedScrollView nestScroll, @NonNull RecyclerView rvMain,
      @NonNull ConstraintLayout toolbarLay, @NonNull TextView tvHeader, @NonNull TextView tvMain,
      @NonNull TextView tvShare, @NonNull View vShareLeft, @NonNull View vShareRight,
      @NonNull View vStatus) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.groupShare = groupShare;
    this.imageLay = imageLay;
    this.ivBack = ivBack;
    this.ivBluer = ivBluer;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivShareShadow = ivShareShadow;
    this.nestScroll = nestScroll;
    this.rvMain = rvMain;
    this.toolbarLay = toolbarLay;
    this.tvHeader = tvHeader;
    this.tvMain = tvMain;
    this.tvShare = tvShare;
    this.vShareLeft = vShareLeft;
    this.vShareRight = vShareRight;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // the parent it would return when attaching, and bind receives the right view; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_daily_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Lookups follow field declaration order, and the first failure skips the rest, so at most
      // one missing id is reported per call.
      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.groupShare;
      // findChildViewById is generic, so its result is cast to the variable's type; a view with
      // this id but an incompatible class fails with ClassCastException at this assignment rather
      // than in later code.
      Group groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.imageLay;
      ConstraintLayout imageLay = ViewBindings.findChildViewById(rootView, id);
      if (imageLay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBluer;
      ImageView ivBluer = ViewBindings.findChildViewById(rootView, id);
      if (ivBluer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShareShadow;
      ImageView ivShareShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareShadow == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.toolbarLay;
      ConstraintLayout toolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLay == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.vShareLeft;
      View vShareLeft = ViewBindings.findChildViewById(rootView, id);
      if (vShareLeft == null) {
        break missingId;
      }

      id = R.id.vShareRight;
      View vShareRight = ViewBindings.findChildViewById(rootView, id);
      if (vShareRight == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // All nineteen references are known to be non-null at this point, which is what lets every
      // field carry @NonNull.
      return new ActivityDailyScheduleBinding((ConstraintLayout) rootView, clShare, groupShare,
          imageLay, ivBack, ivBluer, ivLogo, ivMain, ivSetting, ivShare, ivShareShadow, nestScroll,
          rvMain, toolbarLay, tvHeader, tvMain, tvShare, vShareLeft, vShareRight, vStatus);
    }
    // Converts the numeric id left by the failed step into its package:type/entry name so the
    // error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
