/*
 * Holds typed references to the child views of the item_fanlog_list_text layout, so callers reach
 * them through fields instead of repeated ID lookups. Both inflate overloads end in bind, and bind
 * can also be called directly on an existing view. bind finds every required child under the root
 * and throws a NullPointerException naming the first absent ID. When all are found, it passes the
 * references to the private constructor. The result is a set of final fields fixed at bind time,
 * with the root exposed through getRoot, and bind is the only place an instance is made.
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
 * Implements ViewBinding so generic code can hold any binding and ask for its root; every other
 * member is specific to this one layout.
 */
public final class ItemFanlogListTextBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; bind casts the view to ConstraintLayout
   * before construction, so this is never null once a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never changes; it keeps pointing at
   * the same view object for the life of the binding, even if the view hierarchy is altered
   * afterwards.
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
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clRightTop;

  @NonNull
  public final ConstraintLayout clScheduleData;

  /**
   * The declared field types must match the view classes used under these IDs: cvChallengeAdd and
   * cvStar are plain CardView, while cvChallengeTitleAdd and cvQuestTitle are MaterialCardView;
   * changing one side without the other makes bind throw ClassCastException.
   */
  @NonNull
  public final CardView cvChallengeAdd;

  @NonNull
  public final MaterialCardView cvChallengeTitleAdd;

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
   * Only the RecyclerView reference is held here; nothing in this class sets an adapter or layout
   * manager on it, so callers must do that before it shows items.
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
   * Typed as the app's NoUnderlineTextView rather than TextView, so callers can use that class's
   * own members without casting; the layout must use that class under this ID.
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
   * The v-prefixed fields are typed as plain View, so bind accepts any view class under those IDs
   * and callers get only View members from them.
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

  private ItemFanlogListTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balloonLay, @NonNull ConstraintLayout clChallenge,
      @NonNull ConstraintLayout clChallengeTitle, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clPrivate,
      @NonNull ConstraintLayout clProfileEnd, @NonNull ConstraintLayout clRecommend,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clScheduleData,
      @NonNull CardView cvChallengeAdd, @NonNull MaterialCardView cvChallengeTitleAdd,
      @NonNull MaterialCardView cvQuestTitle, @NonNull CardView cvStar,
      @NonNull ConstraintLayout firstLay, @NonNull ImageView ivArrow, @NonNull ImageView ivCategory,
      @NonNull ImageView ivChallengeMain, @NonNull ImageView ivComment,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivFirst, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame,
      @NonNull ImageView ivRecommendDelete, @NonNull ImageView ivShared, @NonNull ImageView ivStar,
      @NonNull ImageView ivSuperBlip, @NonNull RecyclerView rvRecommend,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvChallengeTitle,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull NoUnderlineTextView tvDesc, @NonNull TextView tvDisplayTime,
      @NonNull TextView tvFirst, @NonNull TextView tvFollow, @NonNull TextView tvKeep,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMember, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvQuestTitle, @NonNull TextView tvQuestion,
      @NonNull TextView tvRecommend, @NonNull TextView tvStarText, @NonNull TextView tvTitle,
      @NonNull TextView tvTranslate, @NonNull View vBg, @NonNull View vComment,
      @NonNull View vLike, @NonNull View vMore, @NonNull View vProfile,
      @NonNull View vRecommendDelete, @NonNull View vSchedule, @NonNull View vSpace,
      @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
      @NonNull View vTranslateRightSpace) {
    // Stores the already cast root; getRoot hands back this exact object.
    this.rootView = rootView;
    this.balloonLay = balloonLay;
    this.clChallenge = clChallenge;
    this.clChallengeTitle = clChallengeTitle;
    this.clCover = clCover;
    this.clMain = clMain;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRecommend = clRecommend;
    this.clRightTop = clRightTop;
    this.clScheduleData = clScheduleData;
    this.cvChallengeAdd = cvChallengeAdd;
    this.cvChallengeTitleAdd = cvChallengeTitleAdd;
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
    this.vProfile = vProfile;
    this.vRecommendDelete = vRecommendDelete;
    this.vSchedule = vSchedule;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout through a covariant override, so
   * callers can use ConstraintLayout members on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater cannot turn the
   * root's layout attributes into layout parameters, so this overload suits callers that attach
   * the view themselves or set parameters later.
   */
  @NonNull
  public static ItemFanlogListTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters of the parent's type even when the
   * view is not attached. When attachToParent is true, parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static ItemFanlogListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return the parent instead
    // of the inflated root, and bind needs the root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_fanlog_list_text, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters the inflater built
      // from parent during inflation.
      parent.addView(root);
    }
    // Lookup failures in bind surface from here as a NullPointerException, and when attachToParent
    // was true the root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is the root of this layout or a hierarchy
   * with the same IDs and view classes; the root must also be a ConstraintLayout or the final cast
   * fails.
   */
  @NonNull
  public static ItemFanlogListTextBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code
    // below. id is declared outside the block so that code can still read which lookup failed.
    missingId: {
      // id is set before each lookup rather than after, so after a break it still holds the ID
      // whose lookup returned null. Example: if balloonLay exists but clChallenge does not, id
      // equals R.id.clChallenge when control leaves the block.
      id = R.id.balloonLay;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared local type at this assignment, so a view of another class
      // under this ID throws ClassCastException here instead of being reported as missing.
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
      MaterialCardView cvChallengeTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeTitleAdd == null) {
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

      // The lookups run in the same order as the constructor parameters, and only the first
      // missing ID is named. A layout lacking several IDs therefore reports them one at a time, in
      // this order, across successive runs.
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

      // Lookups declared as View accept any view class, so only an absent ID can make them fail.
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

      // This is the last required lookup; passing it means all sixty-one child views were found.
      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root of the wrong class
      // shows up as ClassCastException and never as a missing ID.
      return new ItemFanlogListTextBinding((ConstraintLayout) rootView, balloonLay, clChallenge,
          clChallengeTitle, clCover, clMain, clPrivate, clProfileEnd, clRecommend, clRightTop,
          clScheduleData, cvChallengeAdd, cvChallengeTitleAdd, cvQuestTitle, cvStar, firstLay,
          ivArrow, ivCategory, ivChallengeMain, ivComment, ivEmoji, ivFirst, ivLike, ivMore,
          ivProfile, ivProfileFrame, ivRecommendDelete, ivShared, ivStar, ivSuperBlip, rvRecommend,
          textLay, tvChallengeTitle, tvCommentCount, tvCount, tvDate, tvDesc, tvDisplayTime, tvFirst,
          tvFollow, tvKeep, tvLikeCount, tvMember, tvMore, tvName, tvQuestTitle, tvQuestion,
          tvRecommend, tvStarText, tvTitle, tvTranslate, vBg, vComment, vLike, vMore, vProfile,
          vRecommendDelete, vSchedule, vSpace, vTranslate, vTranslateLeftSpace,
          vTranslateRightSpace);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // if the ID is not a known resource, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller either gets a complete binding with
    // all fields set or an exception; a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
