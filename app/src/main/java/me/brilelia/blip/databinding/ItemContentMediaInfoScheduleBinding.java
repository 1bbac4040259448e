/*
 * Binds the item_content_media_info_schedule layout, exposing its root and twenty-three
 * descendants as typed final fields, among them five nested ConstraintLayout groups and two
 * RecyclerViews. inflate creates the view tree and passes it to bind. bind looks up each child by
 * ID in a fixed order, stops at the first one that is absent, and otherwise builds the binding
 * through the private constructor. getRoot and clMain return the same root ConstraintLayout.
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

public final class ItemContentMediaInfoScheduleBinding implements ViewBinding {
  /**
   * This private holder of the root refers to the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlarm;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clMid;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivType;

  /**
   * The RecyclerView is handed out as is: nothing in this class sets an adapter or layout manager
   * on rvAlarm or rvMember, so the caller has to.
   */
  @NonNull
  public final RecyclerView rvAlarm;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDateTitleTmp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvLocationTitleTmp;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvMemberTitleTmp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeDesc;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vTitle;

  /**
   * Parameters follow the field order. clMain is passed separately from rootView, although bind
   * passes the same object for both.
   */
  private ItemContentMediaInfoScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlarm, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMember, @NonNull ConstraintLayout clMid, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivType, @NonNull RecyclerView rvAlarm, @NonNull RecyclerView rvMember,
      @NonNull TextView tvAlarm, @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
      @NonNull TextView tvDateTitleTmp, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvLocationTitleTmp,
      @NonNull TextView tvMember, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvMemberTitleTmp, @NonNull TextView tvTitle, @NonNull TextView tvTypeDesc,
      @NonNull View vMain, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clAlarm = clAlarm;
    this.clDate = clDate;
    this.clLocation = clLocation;
    this.clMain = clMain;
    this.clMember = clMember;
    this.clMid = clMid;
    this.ivAlarm = ivAlarm;
    this.ivType = ivType;
    this.rvAlarm = rvAlarm;
    this.rvMember = rvMember;
    this.tvAlarm = tvAlarm;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDateTitleTmp = tvDateTitleTmp;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLocationTitleTmp = tvLocationTitleTmp;
    this.tvMember = tvMember;
    this.tvMemberTitle = tvMemberTitle;
    this.tvMemberTitleTmp = tvMemberTitleTmp;
    this.tvTitle = tvTitle;
    this.tvTypeDesc = tvTypeDesc;
    this.vMain = vMain;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentMediaInfoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentMediaInfoScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attachToParent is true, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_content_media_info_schedule, parent, false);
    // parent must be non-null when this is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentMediaInfoScheduleBinding bind(@NonNull View rootView) {
    // This is updated before every lookup, so after a break it names the view that failed.
    int id;
    // Any break out of this block skips the constructor call and falls through to the exception
    // below.
    missingId: {
      id = R.id.clAlarm;
      // The generic result is cast to the local's declared type, so a view of some other class
      // carrying this ID fails with a ClassCastException rather than a null.
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      // clMain is not looked up, because the root itself is clMain, so id is left unchanged. This
      // cast comes after the first three lookups, so a missing clAlarm is reported as a missing ID
      // before a root that is not a ConstraintLayout can raise a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clMember;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

      id = R.id.clMid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rvAlarm;
      RecyclerView rvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarm == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvAlarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDateTitleTmp;
      TextView tvDateTitleTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitleTmp == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationTitleTmp;
      TextView tvLocationTitleTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitleTmp == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      // Example: when this view is absent, the eighteen lookups above have succeeded, id now holds
      // R.id.tvMemberTitleTmp, and the break reports that ID; the views already found are
      // discarded.
      id = R.id.tvMemberTitleTmp;
      TextView tvMemberTitleTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitleTmp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeDesc;
      TextView tvTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only if all twenty-three lookups returned non-null; rootView is cast again here
      // for the rootView parameter.
      return new ItemContentMediaInfoScheduleBinding((ConstraintLayout) rootView, clAlarm, clDate,
          clLocation, clMain, clMember, clMid, ivAlarm, ivType, rvAlarm, rvMember, tvAlarm, tvDate,
          tvDateTitle, tvDateTitleTmp, tvLocation, tvLocationTitle, tvLocationTitleTmp, tvMember,
          tvMemberTitle, tvMemberTitleTmp, tvTitle, tvTypeDesc, vMain, vTitle);
    }
    // getResourceName yields a name such as "me.brilelia.blip:id/tvTitle", which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception at bind time, so no binding with a null field is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
