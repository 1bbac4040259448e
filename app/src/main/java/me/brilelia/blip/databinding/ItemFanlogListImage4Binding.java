/*
 * Holds typed references to the views of the item_fanlog_list_image_4 layout, so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which pass the new root to bind, or calls bind directly on a view inflated
 * elsewhere. bind looks up the child view for every field and throws if any is absent or of the
 * wrong class, so an instance exists only with every field filled. The only state is the final
 * fields, set once in the private constructor and never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.textview.NoUnderlineTextView;

/**
 * Implements ViewBinding, whose contract is getRoot; the rest of the class is the fields plus the
 * static factories that fill them.
 */
public final class ItemFanlogListImage4Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set only in the constructor; because bind constructs only
   * after every lookup returned non-null, none of them is null in a built instance, and callers
   * may use them without checks.
   */
  @NonNull
  public final ConstraintLayout balloonLay;

  @NonNull
  public final ConstraintLayout clChallenge;

  @NonNull
  public final ConstraintLayout clChallengeTitle;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clMain;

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

  /**
   * cvChallengeAdd, cvMain and cvStar are typed CardView while cvChallengeTitleAdd and
   * cvQuestTitle are MaterialCardView; each declared type must be the layout element's class or a
   * supertype of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView cvChallengeAdd;

  @NonNull
  public final MaterialCardView cvChallengeTitleAdd;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final MaterialCardView cvQuestTitle;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ConstraintLayout firstLay;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivChallengeMain;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLike;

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
  public final ImageView ivShared;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  /**
   * No adapter or layout manager is set here; the binding only locates the RecyclerView, so the
   * caller must configure it before it can show items.
   */
  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as NoUnderlineTextView rather than TextView, so the element with this id must be that
   * class or a subclass, and callers reach its own methods without a cast.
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
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMore;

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
  public final TextView tvTranslate;

  /**
   * Fields typed as plain View accept any element with the id, so their lookups in bind can fail
   * only by the view being absent, never by its type.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vNameLeftSpace;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vRecommendDelete;

  @NonNull
  public final View vSchedule;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Private, so instances come only from bind. The arguments are positional and many share a type,
   * so swapping two ConstraintLayout or TextView arguments here or at the call in bind would still
   * compile but wire the wrong views to the fields.
   */
  private ItemFanlogListImage4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balloonLay, @NonNull ConstraintLayout clChallenge,
      @NonNull ConstraintLayout clChallengeTitle, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clProfileEnd,
      @NonNull ConstraintLayout clRecommend, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clScheduleData,
      @NonNull CardView cvChallengeAdd, @NonNull MaterialCardView cvChallengeTitleAdd,
      @NonNull CardView cvMain, @NonNull MaterialCardView cvQuestTitle, @NonNull CardView cvStar,
      @NonNull ConstraintLayout firstLay, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCategory, @NonNull ImageView ivChallengeMain,
      @NonNull ImageView ivComment, @NonNull ImageView ivEmoji, @NonNull ImageView ivFirst,
      @NonNull ImageView ivLike, @NonNull ImageView ivMainLeftBottom,
      @NonNull ImageView ivMainLeftTop, @NonNull ImageView ivMainRightBottom,
      @NonNull ImageView ivMainRightTop, @NonNull ImageView ivMore, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivRecommendDelete,
      @NonNull ImageView ivShared, @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip,
      @NonNull RecyclerView rvRecommend, @NonNull ConstraintLayout textLay,
      @NonNull TextView tvChallengeTitle, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull NoUnderlineTextView tvDesc,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvFirst, @NonNull TextView tvFollow,
      @NonNull TextView tvImageCount, @NonNull TextView tvKeep, @NonNull TextView tvLikeCount,
      @NonNull TextView tvMember, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvQuestTitle, @NonNull TextView tvQuestion, @NonNull TextView tvRecommend,
      @NonNull TextView tvStarText, @NonNull TextView tvTitle, @NonNull TextView tvTranslate,
      @NonNull View vBg, @NonNull View vComment, @NonNull View vLike, @NonNull View vMore,
      @NonNull View vNameLeftSpace, @NonNull View vProfile, @NonNull View vRecommendDelete,
      @NonNull View vSchedule, @NonNull View vSpace, @NonNull View vTranslate,
      @NonNull View vTranslateLeftSpace, @NonNull View vTranslateRightSpace) {
    // Plain field stores with no checks; the non-null guarantee rests entirely on bind having
    // tested each value before calling.
    this.rootView = rootView;
    this.balloonLay = balloonLay;
    this.clChallenge = clChallenge;
    this.clChallengeTitle = clChallengeTitle;
    this.clCover = clCover;
    this.clLeft = clLeft;
    this.clMain = clMain;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRecommend = clRecommend;
    this.clRight = clRight;
    this.clRightTop = clRightTop;
    this.clScheduleData = clScheduleData;
    this.cvChallengeAdd = cvChallengeAdd;
    this.cvChallengeTitleAdd = cvChallengeTitleAdd;
    this.cvMain = cvMain;
    this.cvQuestTitle = cvQuestTitle;
    this.cvStar = cvStar;
    this.firstLay = firstLay;
    this.ivArrow = ivArrow;
    this.ivCategory = ivCategory;
    this.ivChallengeMain = ivChallengeMain;
    this.ivComment = ivComment;
    this.ivEmoji = ivEmoji;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivMainLeftBottom = ivMainLeftBottom;
    this.ivMainLeftTop = ivMainLeftTop;
    this.ivMainRightBottom = ivMainRightBottom;
    this.ivMainRightTop = ivMainRightTop;
    this.ivMore = ivMore;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivRecommendDelete = ivRecommendDelete;
    this.ivShared = ivShared;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.rvRecommend = rvRecommend;
    this.textLay = textLay;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDisplayTime = tvDisplayTime;
    this.tvFirst = tvFirst;
    this.tvFollow = tvFollow;
    this.tvImageCount = tvImageCount;
    this.tvKeep = tvKeep;
    this.tvLikeCount = tvLikeCount;
    this.tvMember = tvMember;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvQuestTitle = tvQuestTitle;
    this.tvQuestion = tvQuestion;
    this.tvRecommend = tvRecommend;
    this.tvStarText = tvStarText;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.vBg = vBg;
    this.vComment = vComment;
    this.vLike = vLike;
    this.vMore = vMore;
    this.vNameLeftSpace = vNameLeftSpace;
    this.vProfile = vProfile;
    this.vRecommendDelete = vRecommendDelete;
    this.vSchedule = vSchedule;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  /**
   * Returns a ConstraintLayout, narrower than the View the ViewBinding interface declares, which
   * Java allows for an overriding method, so callers get the root's layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogListImage4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root
    // element's layout_width and layout_height attributes are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemFanlogListImage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: the inflater still uses parent to
    // create LayoutParams but returns the inflated root instead of the parent, which bind needs
    // because it searches under and casts its argument.
    View root = inflater.inflate(R.layout.item_fanlog_list_image_4, parent, false);
    // Attaching after inflation adds the root with the LayoutParams already set from parent.
    // Adapters creating rows pass false, since RecyclerView adds item views itself and a view that
    // already has a parent cannot be added again.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout lacking any required id fails here with the exception
    // thrown at the end of bind, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up each field's view under rootView by id, in field order, and constructs the binding
   * only if all are found. findChildViewById searches the children of rootView, not rootView
   * itself, so an id on the root element does not count. A missing id throws NullPointerException
   * naming it; a view of the wrong class throws ClassCastException at its assignment; a root that
   * is not a ConstraintLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ItemFanlogListImage4Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the return and lands
    // on the throw, with id still holding the last id tried. Example: if balloonLay and
    // clChallenge are found but clChallengeTitle is not, id was just set to R.id.clChallengeTitle,
    // the null check breaks, and the message names clChallengeTitle; later views are never looked
    // up, so only the first missing one is reported.
    missingId: {
      // id is assigned before each lookup, never after, so that at a break it always names the
      // view that was not found.
      id = R.id.balloonLay;
      ConstraintLayout balloonLay = ViewBindings.findChildViewById(rootView, id);
      if (balloonLay == null) {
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

      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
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

      // The local's declared type drives the implicit cast of findChildViewById's generic result,
      // so a CardView local here accepts a CardView or a subclass such as MaterialCardView and
      // rejects anything else.
      id = R.id.cvChallengeAdd;
      CardView cvChallengeAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeAdd == null) {
        break missingId;
      }

      // This lookup needs a MaterialCardView specifically; a plain CardView under this id throws
      // ClassCastException at this assignment, before the null check is reached.
      id = R.id.cvChallengeTitleAdd;
      MaterialCardView cvChallengeTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeTitleAdd == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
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

      id = R.id.firstLay;
      ConstraintLayout firstLay = ViewBindings.findChildViewById(rootView, id);
      if (firstLay == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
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

      id = R.id.ivShared;
      ImageView ivShared = ViewBindings.findChildViewById(rootView, id);
      if (ivShared == null) {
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

      // If this id sits on an element that is not a RecyclerView, the failure is a
      // ClassCastException here, not the missing-view exception at the end.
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

      // The same type rule holds for this text view: the element must be NoUnderlineTextView or a
      // subclass, a plain TextView is rejected.
      id = R.id.tvDesc;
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

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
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

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // From here on the locals are plain View, so these checks test only presence.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vComment;
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vNameLeftSpace;
      View vNameLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameLeftSpace == null) {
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

      // Last lookup; reaching the return below means every local above is non-null and of its
      // declared type.
      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // The cast of rootView is not checked earlier, so a root of another class passes every
      // lookup and only then throws ClassCastException here. Argument order must follow the
      // constructor's parameter list exactly.
      return new ItemFanlogListImage4Binding((ConstraintLayout) rootView, balloonLay, clChallenge,
          clChallengeTitle, clCover, clLeft, clMain, clPrivate, clProfileEnd, clRecommend, clRight,
          clRightTop, clScheduleData, cvChallengeAdd, cvChallengeTitleAdd, cvMain, cvQuestTitle,
          cvStar, firstLay, ivArrow, ivCategory, ivChallengeMain, ivComment, ivEmoji, ivFirst,
          ivLike, ivMainLeftBottom, ivMainLeftTop, ivMainRightBottom, ivMainRightTop, ivMore,
          ivProfile, ivProfileFrame, ivRecommendDelete, ivShared, ivStar, ivSuperBlip, rvRecommend,
          textLay, tvChallengeTitle, tvCommentCount, tvCount, tvDate, tvDesc, tvDisplayTime,
          tvFirst, tvFollow, tvImageCount, tvKeep, tvLikeCount, tvMember, tvMore, tvName,
          tvQuestTitle, tvQuestion, tvRecommend, tvStarText, tvTitle, tvTranslate, vBg, vComment,
          vLike, vMore, vNameLeftSpace, vProfile, vRecommendDelete, vSchedule, vSpace, vTranslate,
          vTranslateLeftSpace, vTranslateRightSpace);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so the
    // name ends with id/ followed by the failed id, for example id/clChallengeTitle in the case
    // traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks that a field declared non-null would otherwise have been left
    // empty; the message carries the resource name so the missing id can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
