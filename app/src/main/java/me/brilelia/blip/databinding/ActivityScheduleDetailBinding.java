/*
 * Binds the views of the activity_schedule_detail layout to typed public final fields, so callers
 * reach each one without their own findViewById calls. A caller either uses one of the inflate
 * overloads, both of which end in bind, or hands an already inflated tree straight to bind. bind
 * looks up every required child by its R.id in a fixed order and stops at the first one it cannot
 * find, reporting that id in a NullPointerException. Only when every lookup succeeds does it call
 * the private constructor, so a binding never exists with a null field. getRoot returns the tree's
 * top ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Final and implementing ViewBinding, so code written against the ViewBinding interface can accept
 * it and reach the root through getRoot.
 */
public final class ActivityScheduleDetailBinding implements ViewBinding {
  /**
   * The tree's top view exactly as bind received it, cast to ConstraintLayout; it is private and
   * reachable only through getRoot, unlike the child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomFanLog;

  @NonNull
  public final ConstraintLayout clFanLogKeep;

  @NonNull
  public final ConstraintLayout clFanLogWrite;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final CardView cvVote;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation changes to
   * the views it references.
   */
  @NonNull
  public final Group group;

  /**
   * A ConstraintLayout Guideline is never drawn; it serves only as an anchor that other views in
   * the layout constrain to.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTmp;

  @NonNull
  public final ImageView ivBackTmp2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseFull;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFanLogKeep;

  @NonNull
  public final ImageView ivFanLogWrite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMessageArrow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivProfile1;

  @NonNull
  public final ImageView ivProfile2;

  @NonNull
  public final ImageView ivProfile3;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareShadow;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ConstraintLayout likeLay;

  @NonNull
  public final ConstraintLayout likeUsersLay;

  @NonNull
  public final ConstraintLayout profileLay;

  /**
   * This class attaches no adapter to either RecyclerView, so whatever they show must be supplied
   * by the caller after binding.
   */
  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNowPage;

  @NonNull
  public final TextView tvNowPageTmp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLeftTop;

  @NonNull
  public final View vLikeUserShadow;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vRightBottom;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTotalPageSpace;

  private ActivityScheduleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomFanLog,
      @NonNull ConstraintLayout clFanLogKeep, @NonNull ConstraintLayout clFanLogWrite,
      @NonNull ConstraintLayout clFull, @NonNull ConstraintLayout clMainFull,
      @NonNull CardView cvVote, @NonNull Group group, @NonNull Guideline guideLine,
      @NonNull ImageView ivAll, @NonNull ImageView ivBack, @NonNull ImageView ivBackTmp,
      @NonNull ImageView ivBackTmp2, @NonNull ImageView ivClose, @NonNull ImageView ivCloseFull,
      @NonNull ImageView ivDown, @NonNull ImageView ivFanLogKeep, @NonNull ImageView ivFanLogWrite,
      @NonNull ImageView ivLike, @NonNull ImageView ivMessageArrow, @NonNull ImageView ivMore,
      @NonNull ImageView ivProfile1, @NonNull ImageView ivProfile2, @NonNull ImageView ivProfile3,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareShadow, @NonNull ImageView ivTranslate,
      @NonNull ConstraintLayout likeLay, @NonNull ConstraintLayout likeUsersLay,
      @NonNull ConstraintLayout profileLay, @NonNull RecyclerView rvImageFull,
      @NonNull RecyclerView rvMain, @NonNull TextView tvLike, @NonNull TextView tvMessage,
      @NonNull TextView tvMore, @NonNull TextView tvNowPage, @NonNull TextView tvNowPageTmp,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPage, @NonNull TextView tvVote,
      @NonNull View vHeader, @NonNull View vHeaderFull, @NonNull View vHeaderLine,
      @NonNull View vLeftTop, @NonNull View vLikeUserShadow, @NonNull View vMore,
      @NonNull View vRightBottom, @NonNull View vShareSpace, @NonNull View vTotalPageSpace) {
    // Plain field copies with no checks or side effects; the parameter order must match the call
    // in bind, because many parameters share a type and a swapped pair would still compile.
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomFanLog = clBottomFanLog;
    this.clFanLogKeep = clFanLogKeep;
    this.clFanLogWrite = clFanLogWrite;
    this.clFull = clFull;
    this.clMainFull = clMainFull;
    this.cvVote = cvVote;
    this.group = group;
    this.guideLine = guideLine;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.ivBackTmp = ivBackTmp;
    this.ivBackTmp2 = ivBackTmp2;
    this.ivClose = ivClose;
    this.ivCloseFull = ivCloseFull;
    this.ivDown = ivDown;
    this.ivFanLogKeep = ivFanLogKeep;
    this.ivFanLogWrite = ivFanLogWrite;
    this.ivLike = ivLike;
    this.ivMessageArrow = ivMessageArrow;
    this.ivMore = ivMore;
    this.ivProfile1 = ivProfile1;
    this.ivProfile2 = ivProfile2;
    this.ivProfile3 = ivProfile3;
    this.ivShare = ivShare;
    this.ivShareShadow = ivShareShadow;
    this.ivTranslate = ivTranslate;
    this.likeLay = likeLay;
    this.likeUsersLay = likeUsersLay;
    this.profileLay = profileLay;
    this.rvImageFull = rvImageFull;
    this.rvMain = rvMain;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvMore = tvMore;
    this.tvNowPage = tvNowPage;
    this.tvNowPageTmp = tvNowPageTmp;
    this.tvTitle = tvTitle;
    this.tvTotalPage = tvTotalPage;
    this.tvVote = tvVote;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vHeaderLine = vHeaderLine;
    this.vLeftTop = vLeftTop;
    this.vLikeUserShadow = vLikeUserShadow;
    this.vMore = vMore;
    this.vRightBottom = vRightBottom;
    this.vShareSpace = vShareSpace;
    this.vTotalPageSpace = vTotalPageSpace;
  }

  /**
   * Returns the same root object on every call; the return type is narrowed from View to
   * ConstraintLayout, which Java's covariant returns allow for an override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated LayoutParams and is attached
   * nowhere; the caller places it.
   */
  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
    // from the parent's type while leaving the attach step to the code below, so the view returned
    // here, and later handed to bind, is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_schedule_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing, so it also works on a tree inflated elsewhere; the tree must have a
   * ConstraintLayout root and contain every required id somewhere below it.
   */
  @NonNull
  public static ActivityScheduleDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the one that
    // was missing.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the shared error code
    // after the block, and the return at its end is reached only when all 49 lookups succeed.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the root's descendants, not the root itself; the result is
      // assigned to the declared type through an unchecked generic cast, so an id found on a view
      // of another class fails here with ClassCastException instead of returning null.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one in this sequence; for example, if both clBottom and tvVote are missing, only clBottom
      // is reported.
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomFanLog;
      ConstraintLayout clBottomFanLog = ViewBindings.findChildViewById(rootView, id);
      if (clBottomFanLog == null) {
        break missingId;
      }

      id = R.id.clFanLogKeep;
      ConstraintLayout clFanLogKeep = ViewBindings.findChildViewById(rootView, id);
      if (clFanLogKeep == null) {
        break missingId;
      }

      id = R.id.clFanLogWrite;
      ConstraintLayout clFanLogWrite = ViewBindings.findChildViewById(rootView, id);
      if (clFanLogWrite == null) {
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

      id = R.id.cvVote;
      CardView cvVote = ViewBindings.findChildViewById(rootView, id);
      if (cvVote == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackTmp;
      ImageView ivBackTmp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTmp == null) {
        break missingId;
      }

      id = R.id.ivBackTmp2;
      ImageView ivBackTmp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTmp2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseFull;
      ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFull == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivFanLogKeep;
      ImageView ivFanLogKeep = ViewBindings.findChildViewById(rootView, id);
      if (ivFanLogKeep == null) {
        break missingId;
      }

      id = R.id.ivFanLogWrite;
      ImageView ivFanLogWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivFanLogWrite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMessageArrow;
      ImageView ivMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageArrow == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivProfile1;
      ImageView ivProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile1 == null) {
        break missingId;
      }

      id = R.id.ivProfile2;
      ImageView ivProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile2 == null) {
        break missingId;
      }

      id = R.id.ivProfile3;
      ImageView ivProfile3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile3 == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShareShadow;
      ImageView ivShareShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareShadow == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.likeLay;
      ConstraintLayout likeLay = ViewBindings.findChildViewById(rootView, id);
      if (likeLay == null) {
        break missingId;
      }

      id = R.id.likeUsersLay;
      ConstraintLayout likeUsersLay = ViewBindings.findChildViewById(rootView, id);
      if (likeUsersLay == null) {
        break missingId;
      }

      id = R.id.profileLay;
      ConstraintLayout profileLay = ViewBindings.findChildViewById(rootView, id);
      if (profileLay == null) {
        break missingId;
      }

      // Same pattern as the lookups above; only presence and type are checked, and nothing is
      // configured on the view found.
      id = R.id.rvImageFull;
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // The fields from here on are typed plain View, which every view class satisfies, so these
      // lookups fail only when the id is absent, never because of the view's type.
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

      id = R.id.vLeftTop;
      View vLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTop == null) {
        break missingId;
      }

      id = R.id.vLikeUserShadow;
      View vLikeUserShadow = ViewBindings.findChildViewById(rootView, id);
      if (vLikeUserShadow == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vRightBottom;
      View vRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (vRightBottom == null) {
        break missingId;
      }

      id = R.id.vShareSpace;
      View vShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (vShareSpace == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local declared in this block holds a non-null view.
      id = R.id.vTotalPageSpace;
      View vTotalPageSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTotalPageSpace == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a tree that has every id but a root
      // of another class fails with ClassCastException rather than the NullPointerException below.
      return new ActivityScheduleDetailBinding((ConstraintLayout) rootView, clBottom,
          clBottomFanLog, clFanLogKeep, clFanLogWrite, clFull, clMainFull, cvVote, group, guideLine,
          ivAll, ivBack, ivBackTmp, ivBackTmp2, ivClose, ivCloseFull, ivDown, ivFanLogKeep,
          ivFanLogWrite, ivLike, ivMessageArrow, ivMore, ivProfile1, ivProfile2, ivProfile3, ivShare,
          ivShareShadow, ivTranslate, likeLay, likeUsersLay, profileLay, rvImageFull, rvMain, tvLike,
          tvMessage, tvMore, tvNowPage, tvNowPageTmp, tvTitle, tvTotalPage, tvVote, vHeader,
          vHeaderFull, vHeaderLine, vLeftTop, vLikeUserShadow, vMore, vRightBottom, vShareSpace,
          vTotalPageSpace);
    }
    // Turns the numeric id into its package:type/name form, for example
    // "me.brilelia.blip:id/clBottom", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id, and nothing partial is returned, so a caller
    // gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
