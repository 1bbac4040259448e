/*
 * Binds the activity_topic_talk_detail layout to typed, final fields so callers reach its views
 * without their own lookups. Either inflate overload inflates the layout detached, optionally adds
 * it to a parent, and hands the result to bind. bind can also be called directly on a view
 * inflated elsewhere. bind looks up every required child in a fixed order, stops at the first one
 * absent, and throws with that ID's resource name, so an instance exists only when all views were
 * found. The root ConstraintLayout doubles as clMain.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class ActivityTopicTalkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clToolTip;

  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LottieAnimationView lavComment;

  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final LottieAnimationView lavLikeCenter;

  @NonNull
  public final LottieAnimationView lavMark;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vCommentBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMark;

  private ActivityTopicTalkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clToolTip,
      @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivMark,
      @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull ImageView ivTranslate,
      @NonNull LottieAnimationView lavComment, @NonNull LottieAnimationView lavLike,
      @NonNull LottieAnimationView lavLikeCenter, @NonNull LottieAnimationView lavMark,
      @NonNull RecyclerView rvMain, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMessage, @NonNull TextView tvWrite,
      @NonNull View vBottomLine, @NonNull View vComment, @NonNull View vCommentBottom,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vLike, @NonNull View vMark) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clToolTip = clToolTip;
    this.cmtv = cmtv;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivTranslate = ivTranslate;
    this.lavComment = lavComment;
    this.lavLike = lavLike;
    this.lavLikeCenter = lavLikeCenter;
    this.lavMark = lavMark;
    this.rvMain = rvMain;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvMessage = tvMessage;
    this.tvWrite = tvWrite;
    this.vBottomLine = vBottomLine;
    this.vComment = vComment;
    this.vCommentBottom = vCommentBottom;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLike = vLike;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, cast to ConstraintLayout; it is the same object as clMain.
    return rootView;
  }

  @NonNull
  public static ActivityTopicTalkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicTalkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // inflater from attaching, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_topic_talk_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the one-argument overload works only because it pairs null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing the exception is thrown after the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast to clMain throws ClassCastException before
   * any lookup. Each child lookup is typed by the variable it is assigned to, so a view of the
   * wrong class under a given ID also fails with ClassCastException rather than being skipped.
   */
  @NonNull
  public static ActivityTopicTalkDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves this block with id still holding the ID just tried, skipping the
    // return so control reaches the throw below; for example, if clToolTip is found but cmtv is
    // not, id is R.id.cmtv when the block exits.
    missingId: {
      // No lookup or null check here: the root is taken as clMain directly, so it counts as
      // present whenever bind is called.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clToolTip;
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported: with both ivBack and tvWrite missing, the message names ivBack.
      ConstraintLayout clToolTip = ViewBindings.findChildViewById(rootView, id);
      if (clToolTip == null) {
        break missingId;
      }

      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.lavComment;
      LottieAnimationView lavComment = ViewBindings.findChildViewById(rootView, id);
      if (lavComment == null) {
        break missingId;
      }

      id = R.id.lavLike;
      LottieAnimationView lavLike = ViewBindings.findChildViewById(rootView, id);
      if (lavLike == null) {
        break missingId;
      }

      id = R.id.lavLikeCenter;
      LottieAnimationView lavLikeCenter = ViewBindings.findChildViewById(rootView, id);
      if (lavLikeCenter == null) {
        break missingId;
      }

      id = R.id.lavMark;
      LottieAnimationView lavMark = ViewBindings.findChildViewById(rootView, id);
      if (lavMark == null) {
        break missingId;
      }

      id = R.id.rvMain;
      // rvMain is only found and stored; no adapter or layout manager is set on it here.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vComment;
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
        break missingId;
      }

      id = R.id.vCommentBottom;
      View vCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBottom == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // Reached only when all 26 child lookups succeeded; rootView is passed both as the private
      // root and, via clMain, as a public field.
      return new ActivityTopicTalkDetailBinding((ConstraintLayout) rootView, clMain, clToolTip, cmtv,
          ivArrow, ivBack, ivComment, ivLike, ivMark, ivMore, ivShare, ivTranslate, lavComment,
          lavLike, lavLikeCenter, lavMark, rvMain, tvCommentCount, tvLikeCount, tvMessage, tvWrite,
          vBottomLine, vComment, vCommentBottom, vHeader, vHeaderLine, vLike, vMark);
    }
    // getResourceName gives the full name, for example "me.brilelia.blip:id/cmtv". That makes
    // the message readable without mapping a raw integer back to an ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of bind or inflate
    // need no throws clause; if the ID itself has no resource name, getResourceName throws
    // Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
