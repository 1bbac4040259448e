/*
 * Gives typed access to the activity_share_card_share layout: a ConstraintLayout root, a CardView,
 * a LottieAnimationView, seven ImageViews, three TextViews and other layout views. Inflating ends
 * in bind, which checks each required id in turn and fails with the resource name of the first one
 * absent. The root view is stored twice, as rootView and as clParent, because bind takes the root
 * itself for clParent by a cast rather than a lookup.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

public final class ActivityShareCardShareBinding implements ViewBinding {
  /**
   * The same object as clParent; bind passes the one root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not found by lookup: bind fills this by casting the root, so clParent and getRoot() always
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vShadowBottom;

  /**
   * Parameters follow the field order with rootView first; bind passes the root twice, once for
   * rootView and once for clParent.
   */
  private ActivityShareCardShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clShareChild,
      @NonNull ConstraintLayout clTop, @NonNull CardView cvMain, @NonNull ImageView ivBlip,
      @NonNull ImageView ivEtc, @NonNull ImageView ivFacebook, @NonNull ImageView ivKakao,
      @NonNull ImageView ivLink, @NonNull ImageView ivMain, @NonNull ImageView ivTwitter,
      @NonNull LottieAnimationView lav, @NonNull TextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull View vBottom, @NonNull View vShadow,
      @NonNull View vShadowBottom) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clShare = clShare;
    this.clShareChild = clShareChild;
    this.clTop = clTop;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivEtc = ivEtc;
    this.ivFacebook = ivFacebook;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivMain = ivMain;
    this.ivTwitter = ivTwitter;
    this.lav = lav;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vShadow = vShadow;
    this.vShadowBottom = vShadowBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCardShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. With attachToRoot true, inflate would
   * return the parent instead of the new root, and bind needs the layout's own top view to cast to
   * clParent. The parent is therefore used only for layout params, and the attach is done by
   * addView.
   */
  @NonNull
  public static ActivityShareCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_card_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast for clParent runs right after clMain is found,
   * so a root of another type throws ClassCastException before the remaining 18 lookups. A missing
   * clMain is still reported first as a missing view.
   */
  @NonNull
  public static ActivityShareCardShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id recorded for the error message.
    int id;
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root is taken as it is, not searched for by id. That is why no id is set for it and
      // why a wrong type fails here with ClassCastException rather than with the missing-view
      // error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vShadowBottom;
      View vShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBottom == null) {
        break missingId;
      }

      // clParent appears twice, as the root argument and as the clParent field, so both fields
      // hold the same view.
      return new ActivityShareCardShareBinding(clParent, clMain, clParent, clShare, clShareChild,
          clTop, cvMain, ivBlip, ivEtc, ivFacebook, ivKakao, ivLink, ivMain, ivTwitter, lav,
          tvConfirm, tvMessage, tvTitle, vBottom, vShadow, vShadowBottom);
    }
    // id keeps the last value assigned before the break. For example, with clMain through lav
    // present and tvConfirm absent, the message carries tvConfirm's resource name. clParent never
    // sets id, so it is never named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
