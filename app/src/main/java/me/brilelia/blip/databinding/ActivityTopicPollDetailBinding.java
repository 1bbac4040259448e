/*
 * Binds the views of the activity_topic_poll_detail layout to typed fields, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up every required child by its R.id constant in a fixed order. It calls the private
 * constructor only after all lookups succeed, so an instance never holds a null view. The first
 * failed lookup stops the sequence and is reported by resource name in a NullPointerException, and
 * the root itself must be a ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

/**
 * Implements ViewBinding by returning the stored root from getRoot. Instances come only from bind,
 * because the constructor is private, and every view field is final, so a binding keeps the same
 * views for as long as it lives.
 */
public final class ActivityTopicPollDetailBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field below, this one holds the child whose R.id constant has the same name as
   * the field, as found by bind. Renaming an id in the layout means renaming the field, the
   * constructor parameter and the lookup together.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentDesc;

  @NonNull
  public final ConstraintLayout clCommentMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ConstraintLayout clVoteLottie;

  /**
   * Typed as ContentMarkToastView, so the lookup in bind succeeds only if the layout declares that
   * class for this id. A view of a different class fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ConstraintLayout firstLay;

  /**
   * The ImageView fields start here. bind looks them up in the same alphabetical order in which
   * they are declared, and that order decides which id is reported when several are missing.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivTranslateHot;

  /**
   * LottieAnimationView fields. bind only checks that these exist; nothing in this class loads or
   * plays an animation in them.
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
   * Required like every other view, so a layout variant without this scroll container cannot be
   * bound.
   */
  @NonNull
  public final NestedScrollView nsv;

  /**
   * The binding only locates these lists; nothing here sets an adapter or a layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvOption;

  /**
   * TextView fields. Their text is whatever the layout declares until a caller changes it, because
   * bind only finds the views.
   */
  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmFab;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVoteMessage;

  @NonNull
  public final TextView tvWrite;

  /**
   * Fields typed only as View, so any widget class under these ids passes the lookup in bind; only
   * presence is checked for them.
   */
  @NonNull
  public final View vBg;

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
  public final View vHeight;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vOptionSpace;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vTranslateHot;

  private ActivityTopicPollDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clCommentDesc,
      @NonNull ConstraintLayout clCommentMore, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clHot, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clTimer, @NonNull ConstraintLayout clVoteLottie,
      @NonNull ContentMarkToastView cmtv, @NonNull ConstraintLayout firstLay,
      @NonNull ImageView ivBack, @NonNull ImageView ivComment, @NonNull ImageView ivCommentMore,
      @NonNull ImageView ivFirst, @NonNull ImageView ivLike, @NonNull ImageView ivMark,
      @NonNull ImageView ivMore, @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivShare, @NonNull ImageView ivTimer,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivTranslateHot,
      @NonNull LottieAnimationView lavComment, @NonNull LottieAnimationView lavLike,
      @NonNull LottieAnimationView lavLikeCenter, @NonNull LottieAnimationView lavMark,
      @NonNull LottieAnimationView lavVote, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvMain, @NonNull RecyclerView rvOption,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentMore,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmFab, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDate, @NonNull TextView tvFirst,
      @NonNull TextView tvHotTitle, @NonNull TextView tvLikeCount, @NonNull TextView tvMultiple,
      @NonNull TextView tvName, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvVoteMessage, @NonNull TextView tvWrite,
      @NonNull View vBg, @NonNull View vBottomLine, @NonNull View vComment,
      @NonNull View vCommentBottom, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vHeight, @NonNull View vLike, @NonNull View vMark, @NonNull View vOptionSpace,
      @NonNull View vProfile, @NonNull View vProfileSpace, @NonNull View vTranslateHot) {
    // Each argument is assigned as is to its final field, so the fields refer to the same view
    // objects that live in the inflated hierarchy.
    this.rootView = rootView;
    this.clComment = clComment;
    this.clCommentDesc = clCommentDesc;
    this.clCommentMore = clCommentMore;
    this.clContent = clContent;
    this.clHot = clHot;
    this.clMain = clMain;
    this.clTimer = clTimer;
    this.clVoteLottie = clVoteLottie;
    this.cmtv = cmtv;
    this.firstLay = firstLay;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivCommentMore = ivCommentMore;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivShare = ivShare;
    this.ivTimer = ivTimer;
    this.ivTranslate = ivTranslate;
    this.ivTranslateHot = ivTranslateHot;
    this.lavComment = lavComment;
    this.lavLike = lavLike;
    this.lavLikeCenter = lavLikeCenter;
    this.lavMark = lavMark;
    this.lavVote = lavVote;
    this.nsv = nsv;
    this.rvComment = rvComment;
    this.rvMain = rvMain;
    this.rvOption = rvOption;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentMore = tvCommentMore;
    this.tvConfirm = tvConfirm;
    this.tvConfirmFab = tvConfirmFab;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDate = tvDate;
    this.tvFirst = tvFirst;
    this.tvHotTitle = tvHotTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvMultiple = tvMultiple;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvVoteMessage = tvVoteMessage;
    this.tvWrite = tvWrite;
    this.vBg = vBg;
    this.vBottomLine = vBottomLine;
    this.vComment = vComment;
    this.vCommentBottom = vCommentBottom;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vHeight = vHeight;
    this.vLike = vLike;
    this.vMark = vMark;
    this.vOptionSpace = vOptionSpace;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vTranslateHot = vTranslateHot;
  }

  /**
   * Satisfies ViewBinding with a ConstraintLayout return type, which is possible because bind has
   * already cast the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call.
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and stays unattached, left
   * for the caller to place.
   */
  @NonNull
  public static ActivityTopicPollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Setting attachToParent to true requires a non-null parent,
   * because parent.addView is called directly.
   */
  @NonNull
  public static ActivityTopicPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent without attaching the view, so the attach below happens exactly once.
    View root = inflater.inflate(R.layout.activity_topic_poll_detail, parent, false);
    // The lookups in bind search only below root, so attaching to parent first does not change
    // which views they find.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id makes bind throw here, and with attachToParent true the
    // view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy whose root is rootView; the inflate methods end here too.
   * A null result for any required id aborts the whole bind.
   */
  @NonNull
  public static ActivityTopicPollDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block is the single failure exit. Every break jumps past the return to the code
    // after the block, while success leaves through the return inside it, so the code after the
    // block runs only when a view is missing.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view carries the id. Its generic result is cast to the declared
      // variable type, so a view of the wrong class fails with ClassCastException instead.
      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clCommentDesc;
      ConstraintLayout clCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (clCommentDesc == null) {
        break missingId;
      }

      id = R.id.clCommentMore;
      ConstraintLayout clCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (clCommentMore == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clHot;
      ConstraintLayout clHot = ViewBindings.findChildViewById(rootView, id);
      if (clHot == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clTimer;
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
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

      id = R.id.firstLay;
      ConstraintLayout firstLay = ViewBindings.findChildViewById(rootView, id);
      if (firstLay == null) {
        break missingId;
      }

      // Example: if the layout had clComment through firstLay but no ivBack, the ten earlier
      // lookups pass, id is set to R.id.ivBack, and the null result breaks out. The error then
      // names ivBack even if later ids are missing too.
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

      id = R.id.ivCommentMore;
      ImageView ivCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentMore == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ivTranslateHot;
      ImageView ivTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateHot == null) {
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

      // The order of lookups here must follow the field order only for readability; what matters
      // for the error is that id is assigned before each search.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvOption;
      RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentMore;
      TextView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirmFab;
      TextView tvConfirmFab = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFab == null) {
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

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvHotTitle;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMultiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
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

      id = R.id.vOptionSpace;
      View vOptionSpace = ViewBindings.findChildViewById(rootView, id);
      if (vOptionSpace == null) {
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

      // Last lookup; getting past it means every required id was found.
      id = R.id.vTranslateHot;
      View vTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateHot == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView to ConstraintLayout happens
      // here, after the child lookups, so a wrong root type is reported only for a layout that has
      // all its children.
      return new ActivityTopicPollDetailBinding((ConstraintLayout) rootView, clComment,
          clCommentDesc, clCommentMore, clContent, clHot, clMain, clTimer, clVoteLottie, cmtv,
          firstLay, ivBack, ivComment, ivCommentMore, ivFirst, ivLike, ivMark, ivMore, ivOfficial,
          ivProfile, ivProfileFrame, ivShare, ivTimer, ivTranslate, ivTranslateHot, lavComment,
          lavLike, lavLikeCenter, lavMark, lavVote, nsv, rvComment, rvMain, rvOption, tvCommentCount,
          tvCommentMore, tvConfirm, tvConfirmFab, tvCount, tvCountTmp, tvDate, tvFirst, tvHotTitle,
          tvLikeCount, tvMultiple, tvName, tvTimer, tvTitle, tvTotal, tvVoteMessage, tvWrite, vBg,
          vBottomLine, vComment, vCommentBottom, vHeader, vHeaderLine, vHeight, vLike, vMark,
          vOptionSpace, vProfile, vProfileSpace, vTranslateHot);
    }
    // id still holds the constant of the lookup that failed, since every lookup assigns id before
    // searching. getResourceName turns it into the package:type/entry form, so a missing tvTitle
    // gives a name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though no null is dereferenced, so code that
    // catches a specific type must catch this one. Only the first missing id is reported, because
    // the block stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
