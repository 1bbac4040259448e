/*
 * Keeps references to the views of the item_fanlog_recommend_user layout, and instances come only
 * from bind, reached directly or through either inflate overload. Here clMain is a child found by
 * ID, so it is a different view from the root that getRoot returns. Bind checks all fourteen
 * looked-up views in a fixed order before building the binding, and the first one absent stops the
 * lookups and is reported by resource name.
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

public final class ItemFanlogRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID beneath the root, so this is a distinct view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRightTop;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  /**
   * Bind only locates this RecyclerView, and nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vName;

  @NonNull
  public final View vNameLeftSpace;

  @NonNull
  public final View vNameRightSpace;

  @NonNull
  public final View vProfile;

  /**
   * Private, so every instance comes from bind after all fourteen lookups succeeded. The arguments
   * follow the field declaration order.
   */
  private ItemFanlogRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clRightTop,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame,
      @NonNull RecyclerView rvMain, @NonNull TextView tvFollow, @NonNull TextView tvIntroduce,
      @NonNull TextView tvName, @NonNull View vBg, @NonNull View vMain, @NonNull View vName,
      @NonNull View vNameLeftSpace, @NonNull View vNameRightSpace, @NonNull View vProfile) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clRightTop = clRightTop;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.rvMain = rvMain;
    this.tvFollow = tvFollow;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.vBg = vBg;
    this.vMain = vMain;
    this.vName = vName;
    this.vNameLeftSpace = vNameLeftSpace;
    this.vNameRightSpace = vNameRightSpace;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until the caller attaches the view.
   */
  @NonNull
  public static ItemFanlogRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building matching layout params. Attaching is deferred so the
    // inflater returns the new root, not the parent.
    View root = inflater.inflate(R.layout.item_fanlog_recommend_user, parent, false);
    // A true flag with a null parent throws a NullPointerException here. The view is added before
    // bind runs, so a later missing-view failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogRecommendUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The label lets any failed lookup jump to the error code below. On leaving the block, id
    // holds the ID that was not found.
    missingId: {
      id = R.id.clMain;
      // The generic lookup result is cast to ConstraintLayout at this assignment. A view with this
      // ID but another class throws ClassCastException instead of counting as missing.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clRightTop;
      ConstraintLayout clRightTop = ViewBindings.findChildViewById(rootView, id);
      if (clRightTop == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileFrame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Plain View fields accept a view of any class with the matching ID.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      // The lookups stop at the first null. If vNameLeftSpace and vProfile were both absent, the
      // exception would name only vNameLeftSpace.
      id = R.id.vNameLeftSpace;
      View vNameLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameLeftSpace == null) {
        break missingId;
      }

      id = R.id.vNameRightSpace;
      View vNameRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameRightSpace == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ItemFanlogRecommendUserBinding((ConstraintLayout) rootView, clMain, clRightTop,
          ivProfile, ivProfileFrame, rvMain, tvFollow, tvIntroduce, tvName, vBg, vMain, vName,
          vNameLeftSpace, vNameRightSpace, vProfile);
    }
    // getResourceName converts the failing ID into a package:type/entry name for the message. It
    // throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
