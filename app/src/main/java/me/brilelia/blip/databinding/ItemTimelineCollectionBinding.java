/*
 * Wraps one inflated timeline collection item and gives typed access to its 42 child views, plus
 * the root, through public fields. Each inflate overload inflates
 * R.layout.item_timeline_collection and hands the root to bind. bind looks up every child id in a
 * fixed order and builds the object only when all of them are found. Otherwise it throws, naming
 * the first id that is missing. Instances hold only references into the view tree under the root,
 * so a binding is valid only for as long as that tree is in use.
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
import androidx.viewpager2.widget.ViewPager2;

import me.brilelia.blip.R;

public final class ItemTimelineCollectionBinding implements ViewBinding {
  /**
   * Root of the inflated item layout. It is kept private and handed out only through getRoot, and
   * every public field below refers to a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the private constructor. Since bind calls that
   * constructor only after all lookups succeed, none of these fields is ever null in a constructed
   * binding.
   */
  @NonNull
  public final ConstraintLayout balloonLay;

  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final ConstraintLayout clRightTop;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clType;

  /**
   * Typed as CardView, so the element with this id in the layout must be a CardView or a subclass.
   * If it is not, the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ConstraintLayout firstLay;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivComment;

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
  public final ImageView ivShared;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  /**
   * Declared as ViewPager2 even though it sits beside a RecyclerView field. Callers can use the
   * pager API on it directly, and the layout must supply a ViewPager2 under this id.
   */
  @NonNull
  public final ViewPager2 rvCollection;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvCommentCount;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  /**
   * The fields from here on are typed as plain View. Any view class under these ids satisfies the
   * lookup, but callers get only View methods without casting.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so the
   * argument order in bind must match this parameter order exactly. Swapping two ConstraintLayout
   * arguments would still compile but would bind the wrong views.
   */
  private ItemTimelineCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balloonLay, @NonNull ConstraintLayout bottomLay,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clProfileEnd,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clType, @NonNull CardView cvStar,
      @NonNull ConstraintLayout firstLay, @NonNull ImageView ivArrow, @NonNull ImageView ivComment,
      @NonNull ImageView ivFirst, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame, @NonNull ImageView ivShared,
      @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip,
      @NonNull ViewPager2 rvCollection, @NonNull RecyclerView rvIndicator,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDisplayTime, @NonNull TextView tvFirst, @NonNull TextView tvFollow,
      @NonNull TextView tvKeep, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvStarText, @NonNull TextView tvTitle, @NonNull TextView tvTranslate,
      @NonNull View vBg, @NonNull View vComment, @NonNull View vLike, @NonNull View vProfile,
      @NonNull View vSpace, @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
      @NonNull View vTranslateRightSpace) {
    // Only references are stored here. The views stay owned by the hierarchy under rootView, and
    // nothing is copied or detached.
    this.rootView = rootView;
    this.balloonLay = balloonLay;
    this.bottomLay = bottomLay;
    this.clContent = clContent;
    this.clCover = clCover;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRightTop = clRightTop;
    this.clTitle = clTitle;
    this.clType = clType;
    this.cvStar = cvStar;
    this.firstLay = firstLay;
    this.ivArrow = ivArrow;
    this.ivComment = ivComment;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivShared = ivShared;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.rvCollection = rvCollection;
    this.rvIndicator = rvIndicator;
    this.textLay = textLay;
    this.tvCommentCount = tvCommentCount;
    this.tvDisplayTime = tvDisplayTime;
    this.tvFirst = tvFirst;
    this.tvFollow = tvFollow;
    this.tvKeep = tvKeep;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.vBg = vBg;
    this.vComment = vComment;
    this.vLike = vLike;
    this.vProfile = vProfile;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  /**
   * Returns the exact view passed to bind, typed as ConstraintLayout rather than View. This is the
   * view to use as the item's itemView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root gets no layout params from a parent and
   * is returned detached, so the caller must add it to a container before it is shown.
   */
  @NonNull
  public static ItemTimelineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView. When parent is given but attachToParent is false, parent is used only to build the
   * root's layout params.
   */
  @NonNull
  public static ItemTimelineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated root itself rather than the parent.
    // bind needs the item root, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_timeline_collection, parent, false);
    // A null parent with attachToParent true reaches parent.addView(root) and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view, such as one recycled by an adapter, without inflating
   * anything. rootView must be the ConstraintLayout root of this layout, and every required child
   * id must be present below it.
   */
  @NonNull
  public static ItemTimelineCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check sets id before its lookup, so when a break leaves the block, id holds the view
    // that was not found. For example, if both clCover and tvName are absent, the exception names
    // clCover, because clCover is checked first.
    missingId: {
      id = R.id.balloonLay;
      // The lookup searches below rootView for the id and returns null when nothing is found. The
      // result is cast to the declared local type, so a view of the wrong class fails here with a
      // ClassCastException rather than taking the null path.
      ConstraintLayout balloonLay = ViewBindings.findChildViewById(rootView, id);
      if (balloonLay == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      ConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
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

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clType;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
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

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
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

      id = R.id.rvCollection;
      // The view found under this id must be a ViewPager2, otherwise this typed assignment throws.
      ViewPager2 rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.rvIndicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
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

      // This is the last check. Reaching the return below means all 42 lookups succeeded, and the
      // labeled block can then be left only through a break.
      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // The cast is why rootView must be a ConstraintLayout: any other root view type throws a
      // ClassCastException here, even if every child was found.
      return new ItemTimelineCollectionBinding((ConstraintLayout) rootView, balloonLay, bottomLay,
          clContent, clCover, clPrivate, clProfileEnd, clRightTop, clTitle, clType, cvStar,
          firstLay, ivArrow, ivComment, ivFirst, ivLike, ivMore, ivProfile, ivProfileFrame,
          ivShared, ivStar, ivSuperBlip, rvCollection, rvIndicator, textLay, tvCommentCount,
          tvDisplayTime, tvFirst, tvFollow, tvKeep, tvLikeCount, tvName, tvStarText, tvTitle,
          tvTranslate, vBg, vComment, vLike, vProfile, vSpace, vTranslate, vTranslateLeftSpace,
          vTranslateRightSpace);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, such as
    // me.brilelia.blip:id/clCover. This makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null. A layout that lacks a required view fails at bind time
    // instead of later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
