/*
 * Wraps the inflated activity_topic_share layout in a binding whose final fields point at its
 * required child views, among them a ViewPager and several image and text views. The inflate
 * methods build the tree and pass it to bind. bind treats the root itself as clParent, resolves
 * each remaining id beneath it, and only then calls the private constructor. A root that is not a
 * ConstraintLayout, or any id that bind cannot find, stops binding with an exception rather than
 * yielding a partial object.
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
import androidx.viewpager.widget.ViewPager;

import me.brilelia.blip.R;

/**
 * All fields are final and set once by bind, so every newly inflated tree needs a new binding.
 */
public final class ActivityTopicShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView: it is assigned from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final ViewPager vp;

  /**
   * Private so that only bind constructs it. The argument order must match bind's call, since many
   * adjacent parameters share ImageView or TextView and a swap would still compile.
   */
  private ActivityTopicShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clProfile,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clShareChild,
      @NonNull ImageView ivEtc, @NonNull ImageView ivFacebook, @NonNull ImageView ivKakao,
      @NonNull ImageView ivLink, @NonNull ImageView ivProfile, @NonNull ImageView ivTwitter,
      @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvCountTmp,
      @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvNameTmp, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clProfile = clProfile;
    this.clShare = clShare;
    this.clShareChild = clShareChild;
    this.ivEtc = ivEtc;
    this.ivFacebook = ivFacebook;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivProfile = ivProfile;
    this.ivTwitter = ivTwitter;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vp = vp;
  }

  /**
   * Returns the root given to bind, the same instance as clParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityTopicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false stops the inflater from attaching, so root is
    // the layout's own root. Passing true for attachToParent needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_topic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id is reported only after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out and throws.
    int id;
    missingId: {
      // Here the root cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Each lookup assigns id first so that, on a null result, the code after the block knows
      // which id failed.
      id = R.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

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

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vp;
      // The ViewPager is checked last, so when several ids are absent the error names the earliest
      // one in this order, not this one.
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view; the root is passed both as rootView
      // and as clParent.
      return new ActivityTopicShareBinding((ConstraintLayout) rootView, clParent, clProfile,
          clShare, clShareChild, ivEtc, ivFacebook, ivKakao, ivLink, ivProfile, ivTwitter,
          tvConfirm, tvCount, tvCountTmp, tvDate, tvDesc, tvMessage, tvName, tvNameTmp, tvTitle, vBg,
          vp);
    }
    // Turns the failed id into its package:type/name resource name, so a layout without vp, for
    // example, yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
