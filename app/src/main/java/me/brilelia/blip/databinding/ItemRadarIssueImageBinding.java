/*
 * Binds the item_radar_issue_image layout, exposing 16 views as final fields: five
 * ConstraintLayouts, five image views and six text views. The root itself serves as clMain, and
 * the other fifteen are found by id. inflate creates the layout and hands it to bind, which can
 * also be called on an existing view. bind searches those fifteen children in field order and
 * stops at the first one missing, throwing a NullPointerException with its resource name. Because
 * clMain is cast from the root only after three lookups, the root's type is checked after
 * clBottom, clBottomRadar and clBottomToday are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemRadarIssueImageBinding implements ViewBinding {
  /**
   * The same object as clMain, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomRadar;

  @NonNull
  public final ConstraintLayout clBottomToday;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A child ConstraintLayout found by id, unlike clMain, which is the root.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSocialCircle;

  @NonNull
  public final ImageView ivSocialRadar;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * tvNameTmp is a separate required view from tvName, and both must exist.
   */
  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvSocialRadar;

  private ItemRadarIssueImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomRadar,
      @NonNull ConstraintLayout clBottomToday, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivMain, @NonNull ImageView ivProfile,
      @NonNull ImageView ivSocialCircle, @NonNull ImageView ivSocialRadar,
      @NonNull ImageView ivVideo, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNameTmp, @NonNull TextView tvNickname, @NonNull TextView tvSocial,
      @NonNull TextView tvSocialRadar) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomRadar = clBottomRadar;
    this.clBottomToday = clBottomToday;
    this.clMain = clMain;
    this.clTop = clTop;
    this.ivMain = ivMain;
    this.ivProfile = ivProfile;
    this.ivSocialCircle = ivSocialCircle;
    this.ivSocialRadar = ivSocialRadar;
    this.ivVideo = ivVideo;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.tvNickname = tvNickname;
    this.tvSocial = tvSocial;
    this.tvSocialRadar = tvSocialRadar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarIssueImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarIssueImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToRoot is false so bind gets the
    // layout's root, and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_radar_issue_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarIssueImageBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen lookups writes its id first, so a break always leaves id naming the view
    // that was missing.
    missingId: {
      // The three bottom containers are searched first, before the root is used as clMain.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomRadar;
      ConstraintLayout clBottomRadar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRadar == null) {
        break missingId;
      }

      id = R.id.clBottomToday;
      ConstraintLayout clBottomToday = ViewBindings.findChildViewById(rootView, id);
      if (clBottomToday == null) {
        break missingId;
      }

      // Only reached after clBottom, clBottomRadar and clBottomToday were found. A missing one of
      // them is reported as a NullPointerException even if the root is not a ConstraintLayout,
      // which would otherwise throw ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, starting with clTop and then the image views in field
      // order.
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // ivSocialCircle and ivSocialRadar are separate required image views, searched one after the
      // other.
      id = R.id.ivSocialCircle;
      ImageView ivSocialCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialCircle == null) {
        break missingId;
      }

      id = R.id.ivSocialRadar;
      ImageView ivSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialRadar == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvNameTmp is searched right after tvName. If both are absent, only tvName is reported.
      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      // tvSocialRadar is checked last, so it appears in an error only when all fourteen earlier
      // lookups succeeded.
      id = R.id.tvSocialRadar;
      TextView tvSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialRadar == null) {
        break missingId;
      }

      // All fifteen lookups returned non-null, so every @NonNull field refers to a real view.
      return new ItemRadarIssueImageBinding((ConstraintLayout) rootView, clBottom, clBottomRadar,
          clBottomToday, clMain, clTop, ivMain, ivProfile, ivSocialCircle, ivSocialRadar, ivVideo,
          tvDesc, tvName, tvNameTmp, tvNickname, tvSocial, tvSocialRadar);
    }
    // Example: if every view up to ivProfile is found but ivSocialCircle is absent, id holds
    // R.id.ivSocialCircle, the message names it, and the nine remaining lookups from ivSocialRadar
    // to tvSocialRadar never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
