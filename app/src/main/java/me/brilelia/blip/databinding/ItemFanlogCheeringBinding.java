/*
 * Holds direct references to the 38 child views of the item_fanlog_cheering layout and to its
 * root, so callers can reach them without repeated lookups. A caller either calls inflate, which
 * inflates the layout and hands the new root to bind, or calls bind on a root it inflated some
 * other way. bind finds every child by id in a fixed order and builds the binding only when all of
 * them exist. It throws on the first absent id, so a returned binding never holds a null field.
 * The object keeps only these references and has no other state.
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

import me.brilelia.blip.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the layout's outer
 * ConstraintLayout.
 */
public final class ItemFanlogCheeringBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is kept private and exposed only through getRoot, and bind
   * fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authorLay;

  @NonNull
  public final ConstraintLayout cheeringLay;

  @NonNull
  public final ConstraintLayout clCover;

  /**
   * Found by its own id beneath the root, so it is a different view from rootView, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final ConstraintLayout clRightTop;

  @NonNull
  public final ConstraintLayout clScheduleData;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeMore;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStarAuthor;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvCheering;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDisplayTime;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vSchedule;

  @NonNull
  public final View vSpace;

  /**
   * Private, so instances come only from bind. It stores the given references as they are and
   * checks nothing, relying on bind to have rejected any null. The parameter order must stay in
   * step with the argument list in bind, because many neighbouring parameters share a type and a
   * swapped pair would still compile.
   */
  private ItemFanlogCheeringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorLay, @NonNull ConstraintLayout cheeringLay,
      @NonNull ConstraintLayout clCover, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clProfileEnd,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clScheduleData,
      @NonNull CardView cvMain, @NonNull CardView cvStar, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAuthor, @NonNull ImageView ivBlip, @NonNull ImageView ivCategory,
      @NonNull ImageView ivLike, @NonNull ImageView ivLikeMore, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivStar, @NonNull ImageView ivStarAuthor,
      @NonNull ImageView ivSuperBlip, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvCheering, @NonNull TextView tvDate,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvFollow, @NonNull TextView tvKeep,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMember, @NonNull TextView tvName,
      @NonNull TextView tvNickName, @NonNull TextView tvStarText, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vProfile, @NonNull View vSchedule, @NonNull View vSpace) {
    this.rootView = rootView;
    this.authorLay = authorLay;
    this.cheeringLay = cheeringLay;
    this.clCover = clCover;
    this.clMain = clMain;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRightTop = clRightTop;
    this.clScheduleData = clScheduleData;
    this.cvMain = cvMain;
    this.cvStar = cvStar;
    this.ivArrow = ivArrow;
    this.ivAuthor = ivAuthor;
    this.ivBlip = ivBlip;
    this.ivCategory = ivCategory;
    this.ivLike = ivLike;
    this.ivLikeMore = ivLikeMore;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivStar = ivStar;
    this.ivStarAuthor = ivStarAuthor;
    this.ivSuperBlip = ivSuperBlip;
    this.ivTitle = ivTitle;
    this.textLay = textLay;
    this.tvCheering = tvCheering;
    this.tvDate = tvDate;
    this.tvDisplayTime = tvDisplayTime;
    this.tvFollow = tvFollow;
    this.tvKeep = tvKeep;
    this.tvLikeCount = tvLikeCount;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvStarText = tvStarText;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vProfile = vProfile;
    this.vSchedule = vSchedule;
    this.vSpace = vSpace;
  }

  /**
   * Returns the stored root, which is the same view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the layout_
   * attributes on the XML root are not applied. Use the three-argument form with a parent when
   * they matter.
   */
  @NonNull
  public static ItemFanlogCheeringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ItemFanlogCheeringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the new layout root rather
    // than the parent, while a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_fanlog_cheering, parent, false);
    // Attaching is done by hand after inflation, so the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown while
    // the root is already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means. rootView must be a ConstraintLayout or the final cast
   * throws ClassCastException, and that cast runs only after all 38 lookups have succeeded.
   */
  @NonNull
  public static ItemFanlogCheeringBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id set.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with break,
    // skipping the return. Control can leave the block normally only through that return.
    missingId: {
      // Each step stores its id in id before searching, which is what lets the code after the
      // block name the right view.
      id = R.id.authorLay;
      // findChildViewById returns null when no view under rootView has this id. The result is
      // taken as the declared type without a check, so a view of another class under the same id
      // throws ClassCastException here instead of reaching the missing-id message.
      ConstraintLayout authorLay = ViewBindings.findChildViewById(rootView, id);
      if (authorLay == null) {
        break missingId;
      }

      id = R.id.cheeringLay;
      ConstraintLayout cheeringLay = ViewBindings.findChildViewById(rootView, id);
      if (cheeringLay == null) {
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

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAuthor;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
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

      id = R.id.ivStarAuthor;
      ImageView ivStarAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivStarAuthor == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvCheering;
      TextView tvCheering = ViewBindings.findChildViewById(rootView, id);
      if (tvCheering == null) {
        break missingId;
      }

      // Lookups run in field order and the first failure ends the block: if both tvDate and vBg
      // are absent, only tvDate is reported and vBg is never searched.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDisplayTime;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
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

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vSchedule;
      View vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
        break missingId;
      }

      // Checked last, so vSpace is reported only when all 37 earlier ids were found.
      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView here is the last
      // point where bind can fail, with ClassCastException for a root of another type.
      return new ItemFanlogCheeringBinding((ConstraintLayout) rootView, authorLay, cheeringLay,
          clCover, clMain, clPrivate, clProfileEnd, clRightTop, clScheduleData, cvMain, cvStar,
          ivArrow, ivAuthor, ivBlip, ivCategory, ivLike, ivLikeMore, ivProfile, ivProfileFrame,
          ivStar, ivStarAuthor, ivSuperBlip, ivTitle, textLay, tvCheering, tvDate, tvDisplayTime,
          tvFollow, tvKeep, tvLikeCount, tvMember, tvName, tvNickName, tvStarText, tvTitle, vBg,
          vProfile, vSchedule, vSpace);
    }
    // id still holds the id of the failed lookup. getResourceName renders it as
    // package:type/entry, for example "me.brilelia.blip:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so the @NonNull return type holds for
    // every caller. No binding is built for a layout that matches only in part.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
