/*
 * Keeps references to the views of the item_fanlog_recommend_follow layout, and instances are
 * built only by bind, which both inflate overloads call after inflating. The clMain field is not
 * looked up by ID: bind takes the root itself as clMain, so clMain and getRoot() return the same
 * object. Every other field comes from a lookup beneath the root, and the first one absent stops
 * bind with an exception naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogRecommendFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root here rather than
   * searching for an ID.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vProfile;

  /**
   * Private, so only bind builds instances, and only after checking every looked-up view. rootView
   * and clMain receive the same reference.
   */
  private ItemFanlogRecommendFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clProfileEnd,
      @NonNull CardView cvStar, @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame,
      @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip, @NonNull ConstraintLayout textLay,
      @NonNull TextView tvIntroduce, @NonNull TextView tvName, @NonNull TextView tvStarText,
      @NonNull TextView tvState, @NonNull View vBg, @NonNull View vMain, @NonNull View vProfile) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clProfileEnd = clProfileEnd;
    this.cvStar = cvStar;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.textLay = textLay;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvState = tvState;
    this.vBg = vBg;
    this.vMain = vMain;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be turned into layout params. The caller
   * must attach the view and set its params.
   */
  @NonNull
  public static ItemFanlogRecommendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogRecommendFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout params. Attaching is always deferred so
    // the returned view is the new root, never the parent.
    View root = inflater.inflate(R.layout.item_fanlog_recommend_follow, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is attached before bind runs, so it stays attached if bind
    // later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogRecommendFollowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The label lets any failed lookup jump to the error code below. Whenever control leaves the
    // block, id holds the ID that was not found.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, with no missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clProfileEnd;
      // The generic result is cast to the declared type at this assignment. A view with this ID
      // but another class throws ClassCastException rather than being reported missing.
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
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

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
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

      id = R.id.tvStarText;
      TextView tvStarText = ViewBindings.findChildViewById(rootView, id);
      if (tvStarText == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Fields typed as plain View accept a view of any class with the matching ID.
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

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and clMain arguments are one reference.
      return new ItemFanlogRecommendFollowBinding((ConstraintLayout) rootView, clMain, clProfileEnd,
          cvStar, ivProfile, ivProfileFrame, ivStar, ivSuperBlip, textLay, tvIntroduce, tvName,
          tvStarText, tvState, vBg, vMain, vProfile);
    }
    // getResourceName turns the failing integer ID into a package:type/entry name for the message.
    // It throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
