/*
 * Holds typed references to the views of the item_fanlog_listview_image_1 layout, so a list item
 * can reach its views without repeated id lookups. Either inflate overload inflates that layout
 * and passes the root to bind. bind looks up each required child by id in a fixed order and builds
 * the binding only when every lookup succeeds. The root must itself be a ConstraintLayout: it is
 * kept privately for getRoot and is also exposed as clParent. A missing child stops the lookups at
 * once and throws a NullPointerException that names that id's resource.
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

public final class ItemFanlogListviewImage1Binding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; it is the same object that clParent refers
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChallenge;

  @NonNull
  public final ConstraintLayout clChallengeTitle;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not looked up by id: bind assigns the root view itself here, so clParent and getRoot() always
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clScheduleData;

  @NonNull
  public final CardView cvChallengeAdd;

  /**
   * Declared as MaterialCardView, unlike cvMain and cvParent, so the view with this id in the
   * layout must be a MaterialCardView or a subclass, or bind fails with a ClassCastException.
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
  public final ImageView ivMain;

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
   * Typed as the app's NoUnderlineTextView rather than TextView, so the layout must use that class
   * for tvDesc; a plain TextView with this id would fail the cast in bind.
   */
  @NonNull
  public final NoUnderlineTextView tvDesc;

  @NonNull
  public final TextView tvDisplayTime;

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
   * Typed as plain View, so any view class with this id satisfies the lookup; callers get only
   * View methods without a cast of their own.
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
   * Only bind calls this, after every view has been found. The arguments are positional and many
   * share a type, so swapping two TextViews or ImageViews in the call in bind would still compile
   * but would wire the wrong views to the fields.
   */
  private ItemFanlogListviewImage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChallenge, @NonNull ConstraintLayout clChallengeTitle,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clScheduleData,
      @NonNull CardView cvChallengeAdd, @NonNull MaterialCardView cvChallengeTitleAdd,
      @NonNull CardView cvMain, @NonNull CardView cvParent,
      @NonNull MaterialCardView cvQuestTitle, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCategory, @NonNull ImageView ivChallengeMain,
      @NonNull ImageView ivComment, @NonNull ImageView ivEmoji, @NonNull ImageView ivLike,
      @NonNull ImageView ivLikeMore, @NonNull ImageView ivMain, @NonNull ImageView ivMore,
      @NonNull TextView tvChallengeTitle, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull NoUnderlineTextView tvDesc,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvKeep, @NonNull TextView tvLikeCount,
      @NonNull TextView tvMember, @NonNull TextView tvMore, @NonNull TextView tvQuestTitle,
      @NonNull TextView tvQuestion, @NonNull TextView tvTitle, @NonNull TextView tvTranslate,
      @NonNull View vComment, @NonNull View vLike, @NonNull View vSchedule,
      @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
      @NonNull View vTranslateRightSpace) {
    this.rootView = rootView;
    this.clChallenge = clChallenge;
    this.clChallengeTitle = clChallengeTitle;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clPrivate = clPrivate;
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
    this.ivMain = ivMain;
    this.ivMore = ivMore;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDisplayTime = tvDisplayTime;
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

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, which bind guarantees by
   * casting the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent; the
   * caller must add the returned getRoot() to a container itself.
   */
  @NonNull
  public static ItemFanlogListviewImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the layout's root layout params be resolved against it even when
   * attachToParent is false, as RecyclerView and list adapters need. If attachToParent is true,
   * parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemFanlogListviewImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, so inflate always returns
    // the layout's own root and not the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.item_fanlog_listview_image_1, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so a missing view still throws only after the root is already
      // in parent.
      parent.addView(root);
    }
    // The binding's lookups run on the freshly inflated root, so the same id-check rules apply
    // whether views came from inflate or from a view supplied to bind directly.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated view, such as a recycled item view. rootView must be
   * a ConstraintLayout and must contain every required id below it; otherwise this throws
   * ClassCastException or NullPointerException and returns nothing.
   */
  @NonNull
  public static ItemFanlogListviewImage1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // The labeled block gives one exit for every failed lookup: break jumps past the return to the
    // error code, while the success path returns from inside the block.
    missingId: {
      id = R.id.clChallenge;
      // findChildViewById searches the children of rootView, and its generic result is cast on
      // assignment, so a view with the right id but an incompatible class throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout clChallenge = ViewBindings.findChildViewById(rootView, id);
      if (clChallenge == null) {
        break missingId;
      }

      id = R.id.clChallengeTitle;
      ConstraintLayout clChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChallengeTitle == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root has no id lookup and cannot be missing; this cast is where a root that is not a
      // ConstraintLayout fails, before any later lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clPrivate;
      ConstraintLayout clPrivate = ViewBindings.findChildViewById(rootView, id);
      if (clPrivate == null) {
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

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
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
      // Lookup order matters only for the message: if both tvDate and tvDesc were absent, id would
      // still hold R.id.tvDate when the block breaks, so only tvDate is reported.
      NoUnderlineTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDisplayTime;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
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

      // Reached only when every lookup above returned a non-null view, so each field of the new
      // binding is non-null, as the NonNull annotations state.
      return new ItemFanlogListviewImage1Binding((ConstraintLayout) rootView, clChallenge,
          clChallengeTitle, clMain, clParent, clPrivate, clScheduleData, cvChallengeAdd,
          cvChallengeTitleAdd, cvMain, cvParent, cvQuestTitle, ivArrow, ivCategory, ivChallengeMain,
          ivComment, ivEmoji, ivLike, ivLikeMore, ivMain, ivMore, tvChallengeTitle, tvCommentCount,
          tvCount, tvDate, tvDesc, tvDisplayTime, tvKeep, tvLikeCount, tvMember, tvMore,
          tvQuestTitle, tvQuestion, tvTitle, tvTranslate, vComment, vLike, vSchedule, vTranslate,
          vTranslateLeftSpace, vTranslateRightSpace);
    }
    // id holds the first id that was not found, because each step sets id before its lookup and
    // breaks right after a null result. getResourceName turns it into the package:type/entry form,
    // so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never get a partly
    // bound object and must ensure the layout defines every required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
