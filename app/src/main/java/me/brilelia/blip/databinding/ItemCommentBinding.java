/*
 * Collects typed references to the views of the item_comment layout in one holder, so callers
 * reach each child through a field instead of a runtime lookup. The root is a ConstraintLayout
 * that also serves as clMain; every other field comes from an id lookup under that root. The
 * inflate overloads build the tree, optionally add it to a parent, and pass it to bind. bind runs
 * the lookups in the same order as the constructor's parameters and stops at the first one that
 * fails. It throws a NullPointerException naming that view's id, so a holder always has every
 * field filled.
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
import me.brilelia.blip.view.custom.layoutview.comment.CommentListView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentView;

  /**
   * The root itself, not a child; it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clModify;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  /**
   * A CommentListView, so any layout that reuses this id must keep that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CommentListView clv;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  /**
   * A Lottie animation view kept alongside ivLike; the holder only stores it and does not control
   * its playback.
   */
  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvCommentChildren;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Typed as plain View, so these accept any view class under their ids and cannot fail the cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vCommentChildren;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vTranslate;

  /**
   * Private, so instances come only from bind; parameter order must match the argument list in
   * bind exactly, since many neighbours share a type and a swap would compile silently.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clCommentView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clModify,
      @NonNull ConstraintLayout clProfileEnd, @NonNull CommentListView clv,
      @NonNull CardView cvStar, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivStar,
      @NonNull ImageView ivSuperBlip, @NonNull LottieAnimationView lavLike,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvCommentChildren,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentView, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvStarText, @NonNull TextView tvTranslate, @NonNull View vBg,
      @NonNull View vCommentChildren, @NonNull View vDot, @NonNull View vLike, @NonNull View vLine,
      @NonNull View vProfile, @NonNull View vProfileSpace, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clCommentView = clCommentView;
    this.clMain = clMain;
    this.clModify = clModify;
    this.clProfileEnd = clProfileEnd;
    this.clv = clv;
    this.cvStar = cvStar;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.lavLike = lavLike;
    this.textLay = textLay;
    this.tvCommentChildren = tvCommentChildren;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentView = tvCommentView;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvTranslate = tvTranslate;
    this.vBg = vBg;
    this.vCommentChildren = vCommentChildren;
    this.vDot = vDot;
    this.vLike = vLike;
    this.vLine = vLine;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is forced off so that the addView below is the
    // only place the root is added.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the first absent view decides the message. For example, if
    // only ivStar is missing, the lookups up to ivProfileFrame succeed, id is R.id.ivStar at the
    // break, and the thrown message ends in ivStar; later lookups never run.
    missingId: {
      // findChildViewById is generic and casts on assignment, so a view with the right id but the
      // wrong class throws ClassCastException instead of the missing-view error.
      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clCommentView;
      ConstraintLayout clCommentView = ViewBindings.findChildViewById(rootView, id);
      if (clCommentView == null) {
        break missingId;
      }

      // Cast here, after two lookups, rather than first; a non-ConstraintLayout root is caught
      // only if clComment and clCommentView were found, and it throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clModify;
      ConstraintLayout clModify = ViewBindings.findChildViewById(rootView, id);
      if (clModify == null) {
        break missingId;
      }

      id = R.id.clProfileEnd;
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      // The custom list view is looked up like any other child; its own setup is not triggered by
      // the binding.
      id = R.id.clv;
      CommentListView clv = ViewBindings.findChildViewById(rootView, id);
      if (clv == null) {
        break missingId;
      }

      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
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

      id = R.id.lavLike;
      LottieAnimationView lavLike = ViewBindings.findChildViewById(rootView, id);
      if (lavLike == null) {
        break missingId;
      }

      // Despite its different naming style, textLay is an ordinary required child and fails bind
      // like the rest if absent.
      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvCommentChildren;
      TextView tvCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildren == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentView;
      TextView tvCommentView = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentView == null) {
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

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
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

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The views from here on are bound as plain View, so only a missing id, never a type
      // mismatch, can stop them.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vCommentChildren;
      View vCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (vCommentChildren == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vProfileSpace;
      View vProfileSpace = ViewBindings.findChildViewById(rootView, id);
      if (vProfileSpace == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the holder is null; the argument
      // order mirrors the constructor's parameters.
      return new ItemCommentBinding((ConstraintLayout) rootView, clComment, clCommentView, clMain,
          clModify, clProfileEnd, clv, cvStar, ivComment, ivLike, ivOfficial, ivProfile,
          ivProfileFrame, ivStar, ivSuperBlip, lavLike, textLay, tvCommentChildren, tvCommentCount,
          tvCommentView, tvDate, tvDesc, tvLikeCount, tvName, tvStarText, tvTranslate, vBg,
          vCommentChildren, vDot, vLike, vLine, vProfile, vProfileSpace, vTranslate);
    }
    // The resource name has the form package:type/entry, for example
    // "me.brilelia.blip:id/vTranslate" when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, not a custom type, so callers catching it cannot tell it
    // from other null failures except by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
