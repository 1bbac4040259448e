/*
 * Binds the item_radar_keyword_image layout to typed fields. An inflate overload creates the tree
 * and passes the root to bind, which finds eighteen required children by id before calling the
 * private constructor. The root must be a ConstraintLayout and serves as both getRoot() and
 * clMain. One child, lavMark, is a Lottie LottieAnimationView, so this class depends on the Lottie
 * library. Each bind call yields a new binding, and no state is kept between calls.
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

public final class ItemRadarKeywordImageBinding implements ViewBinding {
  /**
   * The outer container; clMain holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivVideo;

  /**
   * bind reports this as missing only when the id is absent; a view with this id but another type
   * would instead raise a ClassCastException where the generic lookup result is assigned.
   */
  @NonNull
  public final LottieAnimationView lavMark;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vAnalysis;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Only bind calls this; with 20 parameters, six of them plain View, the compiler cannot catch a
   * reordering, so the argument list in bind must follow this order.
   */
  private ItemRadarKeywordImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivMark, @NonNull ImageView ivMore, @NonNull ImageView ivSocial,
      @NonNull ImageView ivTag, @NonNull ImageView ivVideo,
      @NonNull LottieAnimationView lavMark, @NonNull TextView tvDesc, @NonNull TextView tvHash,
      @NonNull TextView tvSocial, @NonNull TextView tvTranslate, @NonNull View vAnalysis,
      @NonNull View vMark, @NonNull View vSpace, @NonNull View vTranslate,
      @NonNull View vTranslateLeftSpace, @NonNull View vTranslateRightSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivSocial = ivSocial;
    this.ivTag = ivTag;
    this.ivVideo = ivVideo;
    this.lavMark = lavMark;
    this.tvDesc = tvDesc;
    this.tvHash = tvHash;
    this.tvSocial = tvSocial;
    this.tvTranslate = tvTranslate;
    this.vAnalysis = vAnalysis;
    this.vMark = vMark;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarKeywordImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarKeywordImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and is never attached during inflation; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_radar_keyword_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarKeywordImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break follows an assignment to id, which is what lets the code after the block read
    // id; a new lookup added here must keep that order.
    missingId: {
      // The cast comes first, so a root of any other type throws ClassCastException before any
      // lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      // findChildViewById returns null rather than throwing when no descendant has the id, and the
      // check below turns that into a break.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lavMark;
      LottieAnimationView lavMark = ViewBindings.findChildViewById(rootView, id);
      if (lavMark == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHash;
      TextView tvHash = ViewBindings.findChildViewById(rootView, id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.vAnalysis;
      View vAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (vAnalysis == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      id = R.id.vTranslateLeftSpace;
      View vTranslateLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateLeftSpace == null) {
        break missingId;
      }

      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // Reached only after all eighteen checks passed, so no field of the result is null.
      return new ItemRadarKeywordImageBinding((ConstraintLayout) rootView, clMain, cvMain, ivMain,
          ivMark, ivMore, ivSocial, ivTag, ivVideo, lavMark, tvDesc, tvHash, tvSocial, tvTranslate,
          vAnalysis, vMark, vSpace, vTranslate, vTranslateLeftSpace, vTranslateRightSpace);
    }
    // Turns the failing id into its package:type/entry name, e.g.
    // "me.brilelia.blip:id/lavMark", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; a caller that catches
    // it can tell this case from an ordinary null access only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
