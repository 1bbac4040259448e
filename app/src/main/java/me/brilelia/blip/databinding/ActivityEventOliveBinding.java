/*
 * Holds typed references to the 19 child views of the activity_event_olive layout under a
 * ConstraintLayout root. These include a NestedScrollView, two RecyclerViews, a ViewPager2 and
 * three ConstraintLayout sections. inflate turns R.layout.activity_event_olive into views and
 * always delegates to bind, which searches the ids in a fixed order from clBody to vp. The private
 * constructor stores the views in final fields only when every lookup returns one; the first
 * absent id stops binding with a NullPointerException carrying its resource name. The binding sets
 * no listeners, adapters or state of its own and only maps ids to fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.brilelia.blip.R;

/**
 * Because the constructor is private, bind is the only way to get an instance, and every field is
 * non-null once one exists.
 */
public final class ActivityEventOliveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clEventInfo;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  /**
   * ivMain1 through ivMain4 are four separate ids, each checked on its own in bind, so a layout
   * with only the first three fails at ivMain4.
   */
  @NonNull
  public final ImageView ivMain1;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final ImageView ivMain3;

  @NonNull
  public final ImageView ivMain4;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * rvDot and rvInfo are only located; this binding sets neither an adapter nor a layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView rvDot;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvEventInfoTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSuperBlip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  /**
   * The ViewPager2 is only found here; no adapter or page callback is attached by this class.
   */
  @NonNull
  public final ViewPager2 vp;

  /**
   * Argument order must match the call in bind. Runs of same-typed parameters, such as the seven
   * ImageViews from ivBack to ivShare or the four TextViews, would still compile if swapped but
   * would bind the wrong views.
   */
  private ActivityEventOliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clEventInfo,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBack, @NonNull ImageView ivHeader,
      @NonNull ImageView ivMain1, @NonNull ImageView ivMain2, @NonNull ImageView ivMain3,
      @NonNull ImageView ivMain4, @NonNull ImageView ivShare, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvDot, @NonNull RecyclerView rvInfo,
      @NonNull TextView tvEventInfoTitle, @NonNull TextView tvShare, @NonNull TextView tvSuperBlip,
      @NonNull TextView tvTitle, @NonNull View vHeader, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clEventInfo = clEventInfo;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.ivMain3 = ivMain3;
    this.ivMain4 = ivMain4;
    this.ivShare = ivShare;
    this.nsv = nsv;
    this.rvDot = rvDot;
    this.rvInfo = rvInfo;
    this.tvEventInfoTitle = tvEventInfoTitle;
    this.tvShare = tvShare;
    this.tvSuperBlip = tvSuperBlip;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventOliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventOliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params because attachToRoot is false. Attaching comes from
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_olive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventOliveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in declaration order, and id is assigned before each, so a break leaves it
    // naming the failing view. For example, if nsv is absent, the message ends in :id/nsv and the
    // eight later ids are never searched.
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clEventInfo;
      ConstraintLayout clEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEventInfo == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivMain1;
      ImageView ivMain1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain1 == null) {
        break missingId;
      }

      id = R.id.ivMain2;
      ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain2 == null) {
        break missingId;
      }

      id = R.id.ivMain3;
      ImageView ivMain3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain3 == null) {
        break missingId;
      }

      id = R.id.ivMain4;
      ImageView ivMain4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain4 == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvDot;
      RecyclerView rvDot = ViewBindings.findChildViewById(rootView, id);
      if (rvDot == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tvEventInfoTitle;
      TextView tvEventInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSuperBlip;
      TextView tvSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBlip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all 19 lookups succeed, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new ActivityEventOliveBinding((ConstraintLayout) rootView, clBody, clEventInfo, clMain,
          ivBack, ivHeader, ivMain1, ivMain2, ivMain3, ivMain4, ivShare, nsv, rvDot, rvInfo,
          tvEventInfoTitle, tvShare, tvSuperBlip, tvTitle, vHeader, vp);
    }
    // Resource names come back in package:id/entry form, and the message appends that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
