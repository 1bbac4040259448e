/*
 * Turns the item_fanlog_listview_image_2 layout into an object whose final fields point straight
 * at the views inside it, so callers read views by field instead of searching by id each time.
 * Control runs from either inflate overload, through the layout inflater, into bind, which looks
 * up every required view under the root and hands them all to the private constructor in one call.
 * bind stops at the first id it cannot find and throws, so a returned instance never holds a null
 * view. The root must be a ConstraintLayout, since bind casts it to one.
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

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.textview.NoUnderlineTextView;

/**
 * Holds one reference per named view of the layout; once built, nothing is reassigned, because
 * every field is final and only the private constructor writes them.
 */
public final class ItemFanlogListviewImage2Binding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and reached through getRoot; the same object is also
   * exposed as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once construction finishes, since bind throws before building
   * anything when a lookup comes back empty.
   */
  @NonNull
  public final ConstraintLayout clChallenge;

  @NonNull
  public final ConstraintLayout clChallengeTitle;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not found by id: bind fills it with the root itself cast to ConstraintLayout, so clParent and
   * getRoot() return the same view and a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clScheduleData;

  @NonNull
  public final CardView cvChallengeAdd;

  /**
   * Declared as MaterialCardView, so the view under this id must be a MaterialCardView; cvMain and
   * cvParent accept any CardView, which includes a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cvChallengeTitleAdd;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final MaterialCardView cvQuestTitle;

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
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeMore;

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
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as the app's NoUnderlineTextView, so the view under tvDesc in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final NoUnderlineTextView tvDesc;

  @NonNull
  public final TextView tvDisplayTime;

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
  public final TextView tvQuestTitle;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Typed only as View, so any view class under these ids satisfies the lookup, and callers get
   * just the base View methods such as visibility and click listeners.
   */
  @NonNull
  public final View vComment;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vSchedule;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Private, so instances come only through bind, which supplies each argument after checking it
   * is non-null; rootView and clParent arrive as the same object.
   */
  private ItemFanlogListviewImage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChallenge, @NonNull ConstraintLayout clChallengeTitle,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clPrivate,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout clScheduleData,
      @NonNull CardView cvChallengeAdd, @NonNull MaterialCardView cvChallengeTitleAdd,
      @NonNull CardView cvMain, @NonNull CardView cvParent,
      @NonNull MaterialCardView cvQuestTitle, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCategory, @NonNull ImageView ivChallengeMain,
      @NonNull ImageView ivComment, @NonNull ImageView ivEmoji, @NonNull ImageView ivLike,
      @NonNull ImageView ivLikeMore, @NonNull ImageView ivMainLeftBottom,
      @NonNull ImageView ivMainLeftTop, @NonNull ImageView ivMainRightBottom,
      @NonNull ImageView ivMainRightTop, @NonNull ImageView ivMore,
      @NonNull TextView tvChallengeTitle, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull NoUnderlineTextView tvDesc,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvImageCount, @NonNull TextView tvKeep,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMember, @NonNull TextView tvMore,
      @NonNull TextView tvQuestTitle, @NonNull TextView tvQuestion, @NonNull TextView tvTitle,
      @NonNull TextView tvTranslate, @NonNull View vComment, @NonNull View vLike,
      @NonNull View vSchedule, @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
      @NonNull View vTranslateRightSpace) {
    // Plain field copies with no checks; the non-null guarantee rests entirely on bind having
    // rejected missing views first.
    this.rootView = rootView;
    this.clChallenge = clChallenge;
    this.clChallengeTitle = clChallengeTitle;
    this.clLeft = clLeft;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clPrivate = clPrivate;
    this.clRight = clRight;
    this.clScheduleData = clScheduleData;
    this.cvChallengeAdd = cvChallengeAdd;
    this.cvChallengeTitleAdd = cvChallengeTitleAdd;
    this.cvMain = cvMain;
    this.cvParent = cvParent;
    this.cvQuestTitle = cvQuestTitle;
    this.ivArrow = ivArrow;
    this.ivCategory = ivCategory;
    this.ivChallengeMain = ivChallengeMain;
    this.ivComment = ivComment;
    this.ivEmoji = ivEmoji;
    this.ivLike = ivLike;
    this.ivLikeMore = ivLikeMore;
    this.ivMainLeftBottom = ivMainLeftBottom;
    this.ivMainLeftTop = ivMainLeftTop;
    this.ivMainRightBottom = ivMainRightBottom;
    this.ivMainRightTop = ivMainRightTop;
    this.ivMore = ivMore;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDisplayTime = tvDisplayTime;
    this.tvImageCount = tvImageCount;
    this.tvKeep = tvKeep;
    this.tvLikeCount = tvLikeCount;
    this.tvMember = tvMember;
    this.tvMore = tvMore;
    this.tvQuestTitle = tvQuestTitle;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.vComment = vComment;
    this.vLike = vLike;
    this.vSchedule = vSchedule;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters from the XML are
   * not resolved against any container; a caller that knows the parent should use the
   * three-argument overload instead.
   */
  @NonNull
  public static ItemFanlogListviewImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ItemFanlogListviewImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; handing parent in still lets
    // the inflater build layout parameters that fit that parent's type, while the actual add stays
    // under this method's control.
    View root = inflater.inflate(R.layout.item_fanlog_listview_image_2, parent, false);
    // The add happens before bind, so a failed lookup in bind leaves the already-added root inside
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogListviewImage2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a break leaves the block, it still holds the id
    // that failed.
    int id;
    // A labeled block instead of a loop: every break jumps past the return to the throw below, and
    // the block can never simply run off its end because its last statement returns.
    missingId: {
      id = R.id.clChallenge;
      // Each lookup returns the found view already typed as the declared local, so no explicit
      // cast is written; a view of an unrelated class under this id would raise a
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout clChallenge = ViewBindings.findChildViewById(rootView, id);
      if (clChallenge == null) {
        break missingId;
      }

      id = R.id.clChallengeTitle;
      ConstraintLayout clChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChallengeTitle == null) {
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

      // The root itself fills clParent with no lookup; this cast throws a ClassCastException if
      // the root is not a ConstraintLayout, and because it sits after the clMain check, a root
      // missing clChallenge, clChallengeTitle, clLeft or clMain reports that missing id first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clPrivate;
      ConstraintLayout clPrivate = ViewBindings.findChildViewById(rootView, id);
      if (clPrivate == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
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

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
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

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLikeMore;
      ImageView ivLikeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeMore == null) {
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

      id = R.id.vSchedule;
      View vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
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

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as clParent, and the argument order must match the constructor's parameter order
      // exactly, since many neighbouring parameters share a type and a swap would still compile
      // yet wire the wrong views.
      return new ItemFanlogListviewImage2Binding((ConstraintLayout) rootView, clChallenge,
          clChallengeTitle, clLeft, clMain, clParent, clPrivate, clRight, clScheduleData,
          cvChallengeAdd, cvChallengeTitleAdd, cvMain, cvParent, cvQuestTitle, ivArrow, ivCategory,
          ivChallengeMain, ivComment, ivEmoji, ivLike, ivLikeMore, ivMainLeftBottom, ivMainLeftTop,
          ivMainRightBottom, ivMainRightTop, ivMore, tvChallengeTitle, tvCommentCount, tvCount,
          tvDate, tvDesc, tvDisplayTime, tvImageCount, tvKeep, tvLikeCount, tvMember, tvMore,
          tvQuestTitle, tvQuestion, tvTitle, tvTranslate, vComment, vLike, vSchedule, vTranslate,
          vTranslateLeftSpace, vTranslateRightSpace);
    }
    // Reached only through a break, so id is always a real R.id value. getResourceName turns it
    // into a readable name of the form "package:id/entry", for example
    // "me.brilelia.blip:id/tvDesc".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so neither inflate overload
    // declares it, and it propagates out through whichever overload was called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
