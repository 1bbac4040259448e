/*
 * Binds the views of the activity_topic_aorb_detail_v2 layout into one object of public final
 * fields, so callers reach each child view without lookups of their own. inflate builds the view
 * tree and hands its root to bind. bind looks up every id in a fixed order under that root and
 * builds the binding only when all of them are present. The private constructor stores the views
 * exactly as bind found them, and getRoot returns the ConstraintLayout root for the caller to
 * display.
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

public final class ActivityTopicAorbDetailV2Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final ConstraintLayout clToolTip;

  @NonNull
  public final ConstraintLayout clVoteLottie;

  /**
   * Declared with the app's own ContentMarkToastView type, so bind's lookup also requires the view
   * with this id to be of that class; a plain view under this id fails with a ClassCastException.
   */
  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseFull;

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
  public final ImageView ivShare2;

  /**
   * Like every field here, these animation views are non-null once the binding exists, because
   * bind refuses to construct it while any lookup is missing.
   */
  @NonNull
  public final LottieAnimationView lavComment;

  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final LottieAnimationView lavLikeCenter;

  @NonNull
  public final LottieAnimationView lavMark;

  @NonNull
  public final LottieAnimationView lavVote;

  /**
   * The binding only looks these up; nothing here sets an adapter or a layout manager on either of
   * them.
   */
  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvConfirmFab;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNowPage;

  @NonNull
  public final TextView tvNowPageTmp;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final TextView tvVoteMessage;

  @NonNull
  public final TextView tvWrite;

  /**
   * The remaining fields are typed as plain View, so the lookup accepts any view class for these
   * ids, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vCommentBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vHeight;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTotalPageSpace;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityTopicAorbDetailV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFull,
      @NonNull ConstraintLayout clMainFull, @NonNull ConstraintLayout clToolTip,
      @NonNull ConstraintLayout clVoteLottie, @NonNull ContentMarkToastView cmtv,
      @NonNull ImageView ivAll, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseFull, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull ImageView ivMark, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull ImageView ivShare2, @NonNull LottieAnimationView lavComment,
      @NonNull LottieAnimationView lavLike, @NonNull LottieAnimationView lavLikeCenter,
      @NonNull LottieAnimationView lavMark, @NonNull LottieAnimationView lavVote,
      @NonNull RecyclerView rvImageFull, @NonNull RecyclerView rvMain,
      @NonNull TextView tvCommentCount, @NonNull TextView tvConfirmFab,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMessage, @NonNull TextView tvNowPage,
      @NonNull TextView tvNowPageTmp, @NonNull TextView tvTotalPage,
      @NonNull TextView tvVoteMessage, @NonNull TextView tvWrite, @NonNull View vBottomLine,
      @NonNull View vComment, @NonNull View vCommentBottom, @NonNull View vHeader,
      @NonNull View vHeaderFull, @NonNull View vHeaderLine, @NonNull View vHeight,
      @NonNull View vLike, @NonNull View vMark, @NonNull View vMore, @NonNull View vShareSpace,
      @NonNull View vTotalPageSpace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFull = clFull;
    this.clMainFull = clMainFull;
    this.clToolTip = clToolTip;
    this.clVoteLottie = clVoteLottie;
    this.cmtv = cmtv;
    this.ivAll = ivAll;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCloseFull = ivCloseFull;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivShare2 = ivShare2;
    this.lavComment = lavComment;
    this.lavLike = lavLike;
    this.lavLikeCenter = lavLikeCenter;
    this.lavMark = lavMark;
    this.lavVote = lavVote;
    this.rvImageFull = rvImageFull;
    this.rvMain = rvMain;
    this.tvCommentCount = tvCommentCount;
    this.tvConfirmFab = tvConfirmFab;
    this.tvLikeCount = tvLikeCount;
    this.tvMessage = tvMessage;
    this.tvNowPage = tvNowPage;
    this.tvNowPageTmp = tvNowPageTmp;
    this.tvTotalPage = tvTotalPage;
    this.tvVoteMessage = tvVoteMessage;
    this.tvWrite = tvWrite;
    this.vBottomLine = vBottomLine;
    this.vComment = vComment;
    this.vCommentBottom = vCommentBottom;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vHeaderLine = vHeaderLine;
    this.vHeight = vHeight;
    this.vLike = vLike;
    this.vMark = vMark;
    this.vMore = vMore;
    this.vShareSpace = vShareSpace;
    this.vTotalPageSpace = vTotalPageSpace;
  }

  /**
   * Returns the stored root, which is the view that was passed to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicAorbDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped, since there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicAorbDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. The optional
    // addView below does any attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_topic_aorb_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attaching, so a missing id throws while the root is already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root view, not only one from inflate, as long as it is a ConstraintLayout and
   * contains every id looked up below.
   */
  @NonNull
  public static ActivityTopicAorbDetailV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so when the lookup
      // fails, id still names the view that was absent.
      id = R.id.clBottom;
      // The generic result type comes from the local variable, so a view that has this id but is
      // of another class fails with a ClassCastException here, not with a null.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clMainFull;
      ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
      if (clMainFull == null) {
        break missingId;
      }

      id = R.id.clToolTip;
      ConstraintLayout clToolTip = ViewBindings.findChildViewById(rootView, id);
      if (clToolTip == null) {
        break missingId;
      }

      id = R.id.clVoteLottie;
      ConstraintLayout clVoteLottie = ViewBindings.findChildViewById(rootView, id);
      if (clVoteLottie == null) {
        break missingId;
      }

      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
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

      id = R.id.ivCloseFull;
      ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFull == null) {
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

      id = R.id.ivShare2;
      ImageView ivShare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShare2 == null) {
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

      id = R.id.lavVote;
      LottieAnimationView lavVote = ViewBindings.findChildViewById(rootView, id);
      if (lavVote == null) {
        break missingId;
      }

      id = R.id.rvImageFull;
      // Lookups stop at the first absent id: if rvImageFull and vHeight were both missing, only
      // rvImageFull would be reported, because it is checked first.
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvConfirmFab;
      TextView tvConfirmFab = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFab == null) {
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

      id = R.id.tvNowPage;
      TextView tvNowPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPage == null) {
        break missingId;
      }

      id = R.id.tvNowPageTmp;
      TextView tvNowPageTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPageTmp == null) {
        break missingId;
      }

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.tvVoteMessage;
      TextView tvVoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteMessage == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      // From here on the ids are held as plain View, so these checks only test that the view is
      // present; a view of any class with the id passes.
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

      id = R.id.vHeaderFull;
      View vHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderFull == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vHeight;
      View vHeight = ViewBindings.findChildViewById(rootView, id);
      if (vHeight == null) {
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

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vShareSpace;
      View vShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (vShareSpace == null) {
        break missingId;
      }

      id = R.id.vTotalPageSpace;
      View vTotalPageSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTotalPageSpace == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast needs the root itself to be a
      // ConstraintLayout. The arguments must follow the constructor's parameter order, because
      // many of them share a type and a swapped pair would still compile.
      return new ActivityTopicAorbDetailV2Binding((ConstraintLayout) rootView, clBottom, clFull,
          clMainFull, clToolTip, clVoteLottie, cmtv, ivAll, ivArrow, ivBack, ivCloseFull, ivComment,
          ivLike, ivMark, ivMore, ivShare, ivShare2, lavComment, lavLike, lavLikeCenter, lavMark,
          lavVote, rvImageFull, rvMain, tvCommentCount, tvConfirmFab, tvLikeCount, tvMessage,
          tvNowPage, tvNowPageTmp, tvTotalPage, tvVoteMessage, tvWrite, vBottomLine, vComment,
          vCommentBottom, vHeader, vHeaderFull, vHeaderLine, vHeight, vLike, vMark, vMore,
          vShareSpace, vTotalPageSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which reads better in
    // a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example Missing required view with ID:
    // me.brilelia.blip:id/tvWrite. Nothing is returned on this path, so bind never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
