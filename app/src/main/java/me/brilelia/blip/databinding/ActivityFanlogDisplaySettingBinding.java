/*
 * Turns the fan-log display-setting layout into one object with typed fields. inflate builds the
 * view tree from R.layout.activity_fanlog_display_setting, attaches it to a parent if asked, and
 * passes the root to bind. bind looks up eighteen views by id and takes clParent from the root
 * itself, then hands all of them to the private constructor. The result is a binding only when
 * every view is present; otherwise bind throws before any object is made. Callers keep the
 * instance and reach the views through its public final fields, with getRoot giving the top of the
 * tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * An instance exists only after bind has found every view, so no field is ever null and none
 * changes after construction.
 */
public final class ActivityFanlogDisplaySettingBinding implements ViewBinding {
  /**
   * The inflated top view that getRoot returns; bind also stores this same object in clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clCalendar;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a TextView, so text methods work on it but ImageView methods do not.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvSkin;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvSkin;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vLeftTop;

  @NonNull
  public final View vRightBottom;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only once all
   * nineteen views are in hand.
   */
  private ActivityFanlogDisplaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clCalendar, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvBanner, @NonNull CardView cvMain,
      @NonNull ImageView ivBack, @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMain, @NonNull RecyclerView rvSkin, @NonNull RecyclerView rvTemplate,
      @NonNull TextView tvDesc, @NonNull TextView tvPremium, @NonNull TextView tvSkin,
      @NonNull TextView tvTemplate, @NonNull View vBackground, @NonNull View vHeader,
      @NonNull View vLeftTop, @NonNull View vRightBottom) {
    this.rootView = rootView;
    this.clCalendar = clCalendar;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvBanner = cvBanner;
    this.cvMain = cvMain;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.rvSkin = rvSkin;
    this.rvTemplate = rvTemplate;
    this.tvDesc = tvDesc;
    this.tvPremium = tvPremium;
    this.tvSkin = tvSkin;
    this.tvTemplate = tvTemplate;
    this.vBackground = vBackground;
    this.vHeader = vHeader;
    this.vLeftTop = vLeftTop;
    this.vRightBottom = vRightBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityFanlogDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogDisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_width and layout_height resolve against it;
    // attachToRoot stays false so the call returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_fanlog_display_setting, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps root pointing at the layout's own top view,
      // which is what bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogDisplaySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the id of the view
    // that was not found.
    missingId: {
      id = R.id.clCalendar;
      View clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // clParent needs no lookup because it is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the later ids are checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvBanner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvSkin;
      RecyclerView rvSkin = ViewBindings.findChildViewById(rootView, id);
      if (rvSkin == null) {
        break missingId;
      }

      id = R.id.rvTemplate;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvSkin;
      TextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vLeftTop;
      View vLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTop == null) {
        break missingId;
      }

      id = R.id.vRightBottom;
      View vRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRightBottom == null) {
        break missingId;
      }

      // The second cast of rootView succeeds for the same reason as the one for clParent, so
      // rootView and clParent refer to one object.
      return new ActivityFanlogDisplaySettingBinding((ConstraintLayout) rootView, clCalendar,
          clMain, clParent, cvBanner, cvMain, ivBack, ivWrite, nsv, rvMain, rvSkin, rvTemplate,
          tvDesc, tvPremium, tvSkin, tvTemplate, vBackground, vHeader, vLeftTop, vRightBottom);
    }
    // Example: if rvSkin is absent, id equals R.id.rvSkin, getResourceName yields a name ending in
    // ":id/rvSkin", and the message reads "Missing required view with ID: …:id/rvSkin". Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
