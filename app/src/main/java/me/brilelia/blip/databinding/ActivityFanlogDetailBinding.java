/*
 * Gives typed access to every view in the activity_fanlog_detail layout, so callers can reach each
 * view without looking it up themselves. A caller gets an instance from inflate, which builds the
 * view tree and passes its root to bind, or calls bind directly on a root that is already
 * inflated. bind resolves each child by resource id in a fixed order. If any id is absent, it
 * stops at the first gap and throws a NullPointerException naming that id; otherwise it hands
 * every view to the private constructor, which only stores them. The root is a ConstraintLayout
 * that getRoot returns and that clParent also refers to, so those two are one object.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.textview.NoUnderlineTextView;

public final class ActivityFanlogDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree as passed to bind, cast to ConstraintLayout. It is kept private
   * and exposed through getRoot, and it is the same object later stored in clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is assigned once by the constructor from a view that bind
   * found under the matching R.id name. Because bind never reaches the constructor with a null,
   * none of these fields is null on any instance.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clChallenge;

  @NonNull
  public final ConstraintLayout clChallengeTitle;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentBottom;

  @NonNull
  public final ConstraintLayout clCommentDesc;

  @NonNull
  public final ConstraintLayout clCommentMore;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not a separate child view: bind stores the root itself here, so clParent == getRoot().
   * Changing padding, visibility or children through clParent changes the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clRightTop;

  @NonNull
  public final ConstraintLayout clScheduleData;

  @NonNull
  public final CardView cvChallengeAdd;

  /**
   * Declared as MaterialCardView, unlike cvChallengeAdd, which is a CardView. The view the layout
   * places at this id must be a MaterialCardView or a subclass of it, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView cvChallengeTitleAdd;

  @NonNull
  public final CardView cvMain1;

  @NonNull
  public final CardView cvMain2;

  @NonNull
  public final CardView cvMain3;

  @NonNull
  public final CardView cvParent;

  /**
   * Same type rule as cvChallengeTitleAdd: the view at this id must be a MaterialCardView or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MaterialCardView cvQuestTitle;

  @NonNull
  public final CardView cvStar;

  /**
   * Declared as a plain TextView, so only TextView members are reachable through this field,
   * whatever its prefix suggests.
   */
  @NonNull
  public final TextView etDesc;

  @NonNull
  public final ConstraintLayout firstLay;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivChallengeMain;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeBottom;

  @NonNull
  public final ImageView ivLikeMore;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMainLeftBottom;

  @NonNull
  public final ImageView ivMainLeftTop;

  @NonNull
  public final ImageView ivMainRightBottom;

  @NonNull
  public final ImageView ivMainRightTop;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivRecommendDelete;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ImageView ivTranslateHot;

  /**
   * A LottieAnimationView from the Lottie library. Nothing here loads or starts an animation on
   * it; callers do that.
   */
  @NonNull
  public final LottieAnimationView lav;

  /**
   * The NestedScrollView is looked up like any other child. Views nested inside it are still found
   * by bind's descendant search from the root.
   */
  @NonNull
  public final NestedScrollView nsv;

  /**
   * Nothing in this class sets an adapter or a layout manager on this or any other RecyclerView
   * field. Callers must attach both before anything is drawn in them.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as the project's NoUnderlineTextView. The view at this id must be of that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final NoUnderlineTextView tvDesc;

  @NonNull
  public final TextView tvDisplayTime;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuestTitle;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvWriteTime;

  /**
   * Typed as a plain View, so any view class placed at this id satisfies the field; only its
   * absence can make bind fail.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vRecommendDelete;

  @NonNull
  public final View vSchedule;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateHot;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * bind's null check. The parameters are positional and many share a type, such as the TextViews.
   * Swapping two arguments of the same type in bind's call would still compile but would wire
   * fields to the wrong views, so both lists must keep the same order.
   */
  private ActivityFanlogDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clChallenge,
      @NonNull ConstraintLayout clChallengeTitle, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clCommentBottom, @NonNull ConstraintLayout clCommentDesc,
      @NonNull ConstraintLayout clCommentMore, @NonNull ConstraintLayout clHot,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clProfileEnd,
      @NonNull ConstraintLayout clRecommend, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clScheduleData,
      @NonNull CardView cvChallengeAdd, @NonNull MaterialCardView cvChallengeTitleAdd,
      @NonNull CardView cvMain1, @NonNull CardView cvMain2, @NonNull CardView cvMain3,
      @NonNull CardView cvParent, @NonNull MaterialCardView cvQuestTitle, @NonNull CardView cvStar,
      @NonNull TextView etDesc, @NonNull ConstraintLayout firstLay, @NonNull FrameLayout fl,
      @NonNull FrameLayout flMain, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
      @NonNull ImageView ivCategory, @NonNull ImageView ivChallengeMain,
      @NonNull ImageView ivComment, @NonNull ImageView ivCommentMore, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivEnter, @NonNull ImageView ivFirst, @NonNull ImageView ivLike,
      @NonNull ImageView ivLikeBottom, @NonNull ImageView ivLikeMore, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMain, @NonNull ImageView ivMainLeftBottom,
      @NonNull ImageView ivMainLeftTop, @NonNull ImageView ivMainRightBottom,
      @NonNull ImageView ivMainRightTop, @NonNull ImageView ivMore, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivRecommendDelete,
      @NonNull ImageView ivShare, @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip,
      @NonNull ImageView ivTranslateHot, @NonNull LottieAnimationView lav,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvMain,
      @NonNull RecyclerView rvRecommend, @NonNull ConstraintLayout textLay,
      @NonNull TextView tvChallengeTitle, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentMore, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull NoUnderlineTextView tvDesc, @NonNull TextView tvDisplayTime,
      @NonNull TextView tvFirst, @NonNull TextView tvFollow, @NonNull TextView tvHotTitle,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMember, @NonNull TextView tvName,
      @NonNull TextView tvQuestTitle, @NonNull TextView tvQuestion, @NonNull TextView tvRecommend,
      @NonNull TextView tvStarText, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTranslate, @NonNull TextView tvWriteTime, @NonNull View vBg,
      @NonNull View vComment, @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vLike,
      @NonNull View vProfile, @NonNull View vRecommendDelete, @NonNull View vSchedule,
      @NonNull View vSeparator, @NonNull View vTranslate, @NonNull View vTranslateHot,
      @NonNull View vTranslateLeftSpace, @NonNull View vTranslateRightSpace) {
    // Plain assignments with no checks or copies. The fields hold the very view objects found in
    // the tree, so changes made through them show on screen.
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clChallenge = clChallenge;
    this.clChallengeTitle = clChallengeTitle;
    this.clComment = clComment;
    this.clCommentBottom = clCommentBottom;
    this.clCommentDesc = clCommentDesc;
    this.clCommentMore = clCommentMore;
    this.clHot = clHot;
    this.clImage = clImage;
    this.clLeft = clLeft;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRecommend = clRecommend;
    this.clRight = clRight;
    this.clRightTop = clRightTop;
    this.clScheduleData = clScheduleData;
    this.cvChallengeAdd = cvChallengeAdd;
    this.cvChallengeTitleAdd = cvChallengeTitleAdd;
    this.cvMain1 = cvMain1;
    this.cvMain2 = cvMain2;
    this.cvMain3 = cvMain3;
    this.cvParent = cvParent;
    this.cvQuestTitle = cvQuestTitle;
    this.cvStar = cvStar;
    this.etDesc = etDesc;
    this.firstLay = firstLay;
    this.fl = fl;
    this.flMain = flMain;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCategory = ivCategory;
    this.ivChallengeMain = ivChallengeMain;
    this.ivComment = ivComment;
    this.ivCommentMore = ivCommentMore;
    this.ivEmoji = ivEmoji;
    this.ivEnter = ivEnter;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivLikeBottom = ivLikeBottom;
    this.ivLikeMore = ivLikeMore;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.ivMainLeftBottom = ivMainLeftBottom;
    this.ivMainLeftTop = ivMainLeftTop;
    this.ivMainRightBottom = ivMainRightBottom;
    this.ivMainRightTop = ivMainRightTop;
    this.ivMore = ivMore;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivRecommendDelete = ivRecommendDelete;
    this.ivShare = ivShare;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.ivTranslateHot = ivTranslateHot;
    this.lav = lav;
    this.nsv = nsv;
    this.rvComment = rvComment;
    this.rvImage = rvImage;
    this.rvMain = rvMain;
    this.rvRecommend = rvRecommend;
    this.textLay = textLay;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentMore = tvCommentMore;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDisplayTime = tvDisplayTime;
    this.tvFirst = tvFirst;
    this.tvFollow = tvFollow;
    this.tvHotTitle = tvHotTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvQuestTitle = tvQuestTitle;
    this.tvQuestion = tvQuestion;
    this.tvRecommend = tvRecommend;
    this.tvStarText = tvStarText;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTranslate = tvTranslate;
    this.tvWriteTime = tvWriteTime;
    this.vBg = vBg;
    this.vComment = vComment;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLike = vLike;
    this.vProfile = vProfile;
    this.vRecommendDelete = vRecommendDelete;
    this.vSchedule = vSchedule;
    this.vSeparator = vSeparator;
    this.vTranslate = vTranslate;
    this.vTranslateHot = vTranslateHot;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root object every time. A caller can
   * pass it to setContentView or add it to another container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment. LayoutInflater then has no parent from which to build layout
   * params, so the layout_ attributes on the layout's root element are not applied to the returned
   * root.
   */
  @NonNull
  public static ActivityFanlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the parent.addView
   * call below runs on it directly. When attachToParent is false, parent may be null and serves
   * only to shape layout params.
   */
  @NonNull
  public static ActivityFanlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachment is requested. That way inflate
    // returns the layout's own root rather than the parent, so bind searches and casts the right
    // view. Passing parent still lets LayoutInflater create layout params suited to that parent's
    // type.
    View root = inflater.inflate(R.layout.activity_fanlog_detail, parent, false);
    // Attaches by hand after inflation. addView with no index appends the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share the same missing-view check and the same
    // exceptions.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the ConstraintLayout root of this layout, or of a layout with
   * the same ids and view classes. Outcomes are a complete binding, a NullPointerException naming
   * the first absent id, or a ClassCastException if a found view or the root has the wrong class.
   */
  @NonNull
  public static ActivityFanlogDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Every successful path returns from inside this block. Control reaches the code after the
    // closing brace only through one of the break statements, that is, only when a lookup failed.
    missingId: {
      // id is set before each lookup, so at any break it names exactly the view that was not
      // found.
      id = R.id.clBottom;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is checked against the declared local type on assignment, so a view of an unrelated
      // class at this id throws ClassCastException here rather than returning null.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clChallenge;
      ConstraintLayout clChallenge = ViewBindings.findChildViewById(rootView, id);
      if (clChallenge == null) {
        break missingId;
      }

      id = R.id.clChallengeTitle;
      ConstraintLayout clChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChallengeTitle == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clCommentBottom;
      ConstraintLayout clCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (clCommentBottom == null) {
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

      id = R.id.clHot;
      ConstraintLayout clHot = ViewBindings.findChildViewById(rootView, id);
      if (clHot == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No lookup is made and no null check is possible: the root itself becomes clParent. The
      // cast throws ClassCastException if the root is not a ConstraintLayout. Because it comes
      // after the first eleven lookups, a missing id among those is reported before any cast
      // failure.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clPrivate;
      ConstraintLayout clPrivate = ViewBindings.findChildViewById(rootView, id);
      if (clPrivate == null) {
        break missingId;
      }

      id = R.id.clProfileEnd;
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      id = R.id.clRecommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.clRightTop;
      ConstraintLayout clRightTop = ViewBindings.findChildViewById(rootView, id);
      if (clRightTop == null) {
        break missingId;
      }

      id = R.id.clScheduleData;
      ConstraintLayout clScheduleData = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleData == null) {
        break missingId;
      }

      id = R.id.cvChallengeAdd;
      CardView cvChallengeAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeAdd == null) {
        break missingId;
      }

      id = R.id.cvChallengeTitleAdd;
      // The assignment requires a MaterialCardView at this id. A plain CardView found here would
      // throw ClassCastException rather than take the missing-id path.
      MaterialCardView cvChallengeTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeTitleAdd == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the field names, and that order decides which
      // id is reported when several are absent. For example, with both cvMain2 and tvName missing,
      // the loop breaks at cvMain2, and tvName is never looked up.
      id = R.id.cvMain1;
      CardView cvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain1 == null) {
        break missingId;
      }

      id = R.id.cvMain2;
      CardView cvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain2 == null) {
        break missingId;
      }

      id = R.id.cvMain3;
      CardView cvMain3 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain3 == null) {
        break missingId;
      }

      id = R.id.cvParent;
      CardView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.cvQuestTitle;
      MaterialCardView cvQuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestTitle == null) {
        break missingId;
      }

      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
        break missingId;
      }

      id = R.id.etDesc;
      // Bound as a TextView, so a TextView or any subclass placed at this id satisfies the check.
      TextView etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.firstLay;
      ConstraintLayout firstLay = ViewBindings.findChildViewById(rootView, id);
      if (firstLay == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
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

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivChallengeMain;
      ImageView ivChallengeMain = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeMain == null) {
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

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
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

      id = R.id.ivLikeBottom;
      ImageView ivLikeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeBottom == null) {
        break missingId;
      }

      id = R.id.ivLikeMore;
      ImageView ivLikeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeMore == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMainLeftBottom;
      ImageView ivMainLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLeftBottom == null) {
        break missingId;
      }

      id = R.id.ivMainLeftTop;
      ImageView ivMainLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLeftTop == null) {
        break missingId;
      }

      id = R.id.ivMainRightBottom;
      ImageView ivMainRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMainRightBottom == null) {
        break missingId;
      }

      id = R.id.ivMainRightTop;
      ImageView ivMainRightTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMainRightTop == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.ivRecommendDelete;
      ImageView ivRecommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendDelete == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      id = R.id.ivTranslateHot;
      ImageView ivTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateHot == null) {
        break missingId;
      }

      id = R.id.lav;
      // The view at this id must be a LottieAnimationView or a subclass, or the assignment throws
      // ClassCastException.
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.nsv;
      // Finding the scroll container by id does not limit later lookups. Each following call still
      // searches from rootView, so views inside the scroll container and views outside it are
      // found the same way.
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvComment;
      // If the same id occurs more than once under the root, the search returns its first match,
      // and only that view is bound.
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvChallengeTitle;
      TextView tvChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTitle == null) {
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      // The layout must place the project's NoUnderlineTextView, or a subclass, at this id. A
      // plain TextView here would fail the typed assignment.
      NoUnderlineTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDisplayTime;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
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

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuestTitle;
      TextView tvQuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvStarText;
      TextView tvStarText = ViewBindings.findChildViewById(rootView, id);
      if (tvStarText == null) {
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

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tvWriteTime;
      TextView tvWriteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteTime == null) {
        break missingId;
      }

      id = R.id.vBg;
      // From here on the fields are plain Views, so none of these remaining lookups can fail on
      // type; only a null result breaks out.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vComment;
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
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

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vRecommendDelete;
      View vRecommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendDelete == null) {
        break missingId;
      }

      id = R.id.vSchedule;
      View vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      id = R.id.vTranslateHot;
      View vTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateHot == null) {
        break missingId;
      }

      id = R.id.vTranslateLeftSpace;
      View vTranslateLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateLeftSpace == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every required id has resolved to a non-null view of the
      // expected class.
      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for the rootView argument, so rootView
      // and clParent end up as the same object. The argument order mirrors the constructor's
      // parameter list one for one.
      return new ActivityFanlogDetailBinding((ConstraintLayout) rootView, clBottom, clChallenge,
          clChallengeTitle, clComment, clCommentBottom, clCommentDesc, clCommentMore, clHot,
          clImage, clLeft, clMain, clParent, clPrivate, clProfileEnd, clRecommend, clRight,
          clRightTop, clScheduleData, cvChallengeAdd, cvChallengeTitleAdd, cvMain1, cvMain2, cvMain3,
          cvParent, cvQuestTitle, cvStar, etDesc, firstLay, fl, flMain, ivArrow, ivBack,
          ivCategory, ivChallengeMain, ivComment, ivCommentMore, ivEmoji, ivEnter, ivFirst, ivLike,
          ivLikeBottom, ivLikeMore, ivLogo, ivMain, ivMainLeftBottom, ivMainLeftTop,
          ivMainRightBottom, ivMainRightTop, ivMore, ivProfile, ivProfileFrame, ivRecommendDelete,
          ivShare, ivStar, ivSuperBlip, ivTranslateHot, lav, nsv, rvComment, rvImage, rvMain,
          rvRecommend, textLay, tvChallengeTitle, tvCommentCount, tvCommentMore, tvCount, tvDate,
          tvDesc, tvDisplayTime, tvFirst, tvFollow, tvHotTitle, tvLikeCount, tvMember, tvName,
          tvQuestTitle, tvQuestion, tvRecommend, tvStarText, tvTitle, tvTotal, tvTranslate,
          tvWriteTime, vBg, vComment, vHeader, vHeaderLine, vLike, vProfile, vRecommendDelete,
          vSchedule, vSeparator, vTranslate, vTranslateHot, vTranslateLeftSpace,
          vTranslateRightSpace);
    }
    // Reached only after a break, with id holding the lookup that returned null. getResourceName
    // turns that id into a package:type/entry string. For example, if clHot were absent, id would
    // be R.id.clHot and missingId would end in id/clHot.
    String missingId = rootView.getResources().getResourceName(id);
    // The result is a NullPointerException whose message is the fixed prefix followed by the
    // resource name. In the clHot case the text ends with id/clHot, which tells the caller which
    // view the layout lacks without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
