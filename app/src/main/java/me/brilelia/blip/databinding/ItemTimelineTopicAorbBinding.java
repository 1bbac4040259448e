/*
 * Gives typed, direct access to every view in the item_timeline_topic_aorb layout so callers can
 * reach them without repeated id lookups. Callers get an instance from either inflate overload,
 * which inflates the layout resource and may attach it to a parent, or from bind, which takes a
 * root that is already inflated. Both paths end in bind, which resolves each id under the root in
 * a fixed order and hands the results to the private constructor. bind throws a
 * NullPointerException naming the first id it cannot find, so no field of a returned instance is
 * ever null. Instances hold no state beyond these final references, which are set once and never
 * changed.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot without
 * knowing the concrete binding type.
 */
public final class ItemTimelineTopicAorbBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * supplied root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the descendant that bind found under the R.id of the same name.
   * The declared type must match the view's class in the layout, because a mismatch surfaces as a
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout balloonLay;

  @NonNull
  public final ConstraintLayout bottomLay;

  /**
   * clA through clADesc and clB through clBDesc form two matching sets, one per side; bind looks
   * up each id on its own, so every one of them must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clAChoice;

  @NonNull
  public final ConstraintLayout clAChoiceResult;

  @NonNull
  public final ConstraintLayout clADesc;

  @NonNull
  public final ConstraintLayout clB;

  @NonNull
  public final ConstraintLayout clBChoice;

  @NonNull
  public final ConstraintLayout clBChoiceResult;

  @NonNull
  public final ConstraintLayout clBDesc;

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
   * cvA, cvB and cvStar are the only CardView fields; the layout must declare these ids with
   * CardView or a subclass of it.
   */
  @NonNull
  public final CardView cvA;

  @NonNull
  public final CardView cvB;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ConstraintLayout firstLay;

  /**
   * The image fields follow the same A and B pairing as the layouts above, with ivAChoice,
   * ivAChoiceResult, ivADesc and ivAZoom matched by their B counterparts.
   */
  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivAChoice;

  @NonNull
  public final ImageView ivAChoiceResult;

  @NonNull
  public final ImageView ivADesc;

  @NonNull
  public final ImageView ivAZoom;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivBChoice;

  @NonNull
  public final ImageView ivBChoiceResult;

  @NonNull
  public final ImageView ivBDesc;

  @NonNull
  public final ImageView ivBZoom;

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
   * pbA and pbB are the only ProgressBar fields, one for each of the A and B sides.
   */
  @NonNull
  public final ProgressBar pbA;

  @NonNull
  public final ProgressBar pbB;

  @NonNull
  public final ConstraintLayout textLay;

  /**
   * The count and percent text fields come in A and B pairs as well, so each side has its own
   * tvXChoiceResultCount and tvXChoiceResultPercent.
   */
  @NonNull
  public final TextView tvAChoiceResultCount;

  @NonNull
  public final TextView tvAChoiceResultPercent;

  @NonNull
  public final TextView tvADesc;

  @NonNull
  public final TextView tvBChoiceResultCount;

  @NonNull
  public final TextView tvBChoiceResultPercent;

  @NonNull
  public final TextView tvBDesc;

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
   * Fields declared as plain View accept any view class in the layout, so changing the XML tag
   * behind these ids cannot break the cast in bind.
   */
  @NonNull
  public final View vABorder;

  @NonNull
  public final View vAChoice;

  @NonNull
  public final View vAMain;

  @NonNull
  public final View vAZoom;

  @NonNull
  public final View vAZoomSpace;

  @NonNull
  public final View vBBorder;

  @NonNull
  public final View vBChoice;

  @NonNull
  public final View vBMain;

  @NonNull
  public final View vBZoom;

  @NonNull
  public final View vBZoomSpace;

  /**
   * vBg is resolved like every other id; being plain View, its only requirement is that the id
   * exists somewhere under the root.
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
   * Private, so bind is the only way to construct an instance. It stores each argument as given
   * with no null checks of its own, relying on bind to have rejected missing views first. Many
   * parameters share a type, so the argument order at the call in bind must match this list
   * exactly; a swap would still compile and would bind fields to the wrong views.
   */
  private ItemTimelineTopicAorbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balloonLay, @NonNull ConstraintLayout bottomLay,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clAChoice,
      @NonNull ConstraintLayout clAChoiceResult, @NonNull ConstraintLayout clADesc,
      @NonNull ConstraintLayout clB, @NonNull ConstraintLayout clBChoice,
      @NonNull ConstraintLayout clBChoiceResult, @NonNull ConstraintLayout clBDesc,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clProfileEnd,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clType, @NonNull CardView cvA, @NonNull CardView cvB,
      @NonNull CardView cvStar, @NonNull ConstraintLayout firstLay, @NonNull ImageView ivA,
      @NonNull ImageView ivAChoice, @NonNull ImageView ivAChoiceResult, @NonNull ImageView ivADesc,
      @NonNull ImageView ivAZoom, @NonNull ImageView ivArrow, @NonNull ImageView ivB,
      @NonNull ImageView ivBChoice, @NonNull ImageView ivBChoiceResult, @NonNull ImageView ivBDesc,
      @NonNull ImageView ivBZoom, @NonNull ImageView ivComment, @NonNull ImageView ivFirst,
      @NonNull ImageView ivLike, @NonNull ImageView ivMore, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivShared, @NonNull ImageView ivStar,
      @NonNull ImageView ivSuperBlip, @NonNull ProgressBar pbA, @NonNull ProgressBar pbB,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvAChoiceResultCount,
      @NonNull TextView tvAChoiceResultPercent, @NonNull TextView tvADesc,
      @NonNull TextView tvBChoiceResultCount, @NonNull TextView tvBChoiceResultPercent,
      @NonNull TextView tvBDesc, @NonNull TextView tvCommentCount, @NonNull TextView tvDisplayTime,
      @NonNull TextView tvFirst, @NonNull TextView tvFollow, @NonNull TextView tvKeep,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvStarText,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslate, @NonNull View vABorder,
      @NonNull View vAChoice, @NonNull View vAMain, @NonNull View vAZoom,
      @NonNull View vAZoomSpace, @NonNull View vBBorder, @NonNull View vBChoice,
      @NonNull View vBMain, @NonNull View vBZoom, @NonNull View vBZoomSpace, @NonNull View vBg,
      @NonNull View vComment, @NonNull View vLike, @NonNull View vProfile, @NonNull View vSpace,
      @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
      @NonNull View vTranslateRightSpace) {
    // The root is stored apart from the children because it is returned by getRoot rather than
    // exposed as a public field.
    this.rootView = rootView;
    this.balloonLay = balloonLay;
    this.bottomLay = bottomLay;
    this.clA = clA;
    this.clAChoice = clAChoice;
    this.clAChoiceResult = clAChoiceResult;
    this.clADesc = clADesc;
    this.clB = clB;
    this.clBChoice = clBChoice;
    this.clBChoiceResult = clBChoiceResult;
    this.clBDesc = clBDesc;
    this.clContent = clContent;
    this.clCover = clCover;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRightTop = clRightTop;
    this.clTitle = clTitle;
    this.clType = clType;
    this.cvA = cvA;
    this.cvB = cvB;
    this.cvStar = cvStar;
    this.firstLay = firstLay;
    this.ivA = ivA;
    this.ivAChoice = ivAChoice;
    this.ivAChoiceResult = ivAChoiceResult;
    this.ivADesc = ivADesc;
    this.ivAZoom = ivAZoom;
    this.ivArrow = ivArrow;
    this.ivB = ivB;
    this.ivBChoice = ivBChoice;
    this.ivBChoiceResult = ivBChoiceResult;
    this.ivBDesc = ivBDesc;
    this.ivBZoom = ivBZoom;
    this.ivComment = ivComment;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivShared = ivShared;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.pbA = pbA;
    this.pbB = pbB;
    this.textLay = textLay;
    this.tvAChoiceResultCount = tvAChoiceResultCount;
    this.tvAChoiceResultPercent = tvAChoiceResultPercent;
    this.tvADesc = tvADesc;
    this.tvBChoiceResultCount = tvBChoiceResultCount;
    this.tvBChoiceResultPercent = tvBChoiceResultPercent;
    this.tvBDesc = tvBDesc;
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
    this.vABorder = vABorder;
    this.vAChoice = vAChoice;
    this.vAMain = vAMain;
    this.vAZoom = vAZoom;
    this.vAZoomSpace = vAZoomSpace;
    this.vBBorder = vBBorder;
    this.vBChoice = vBChoice;
    this.vBMain = vBMain;
    this.vBZoom = vBZoom;
    this.vBZoomSpace = vBZoomSpace;
    this.vBg = vBg;
    this.vComment = vComment;
    this.vLike = vLike;
    this.vProfile = vProfile;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    // The last assignment completes the object; after construction nothing reassigns any field,
    // since all are final.
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  /**
   * Returns the same view that was passed to bind. For the one-argument inflate this root has no
   * parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent; the
   * layout_ attributes on the XML root are ignored until the caller adds the view to a container.
   */
  @NonNull
  public static ItemTimelineTopicAorbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout params even when attachToParent is false, so the
   * layout_ attributes on the XML root take effect. If attachToParent is true, parent must not be
   * null, because addView is then called on it.
   */
  @NonNull
  public static ItemTimelineTopicAorbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned view is the layout's own
    // root and not the parent. Passing true here would make LayoutInflater return the parent, and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_timeline_topic_aorb, parent, false);
    // Attachment is done by hand after inflation, which keeps root pointing at the layout's top
    // view whatever the caller chose.
    if (attachToParent) {
      // With a null parent and attachToParent true, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // Runs after any attachment; the lookups search only below root, so the parent's other
    // children never take part.
    return bind(root);
  }

  /**
   * Works on any view whose subtrees contain all the listed ids, for example a root inflated
   * elsewhere or recycled from a list. A root that is not a ConstraintLayout fails with a
   * ClassCastException, but only after every lookup succeeds. A missing id ends in a
   * NullPointerException that names it.
   */
  @NonNull
  public static ItemTimelineTopicAorbBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The labeled block gives every failed check one shared exit. The only ways out are the return
    // at the end, reached when all views are found, or a break that drops through to the error
    // code after the block.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both balloonLay and tvTitle are absent, the message names balloonLay, because it is
      // checked first and the break skips every later check.
      id = R.id.balloonLay;
      // findChildViewById returns null at once when the root is not a ViewGroup. Otherwise it
      // searches each direct child's subtree in child order and never tests the root itself, so if
      // two subtrees share an id, the view in the earlier child is the one bound.
      ConstraintLayout balloonLay = ViewBindings.findChildViewById(rootView, id);
      if (balloonLay == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      ConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.clA;
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      if (clA == null) {
        break missingId;
      }

      id = R.id.clAChoice;
      ConstraintLayout clAChoice = ViewBindings.findChildViewById(rootView, id);
      if (clAChoice == null) {
        break missingId;
      }

      id = R.id.clAChoiceResult;
      ConstraintLayout clAChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (clAChoiceResult == null) {
        break missingId;
      }

      id = R.id.clADesc;
      ConstraintLayout clADesc = ViewBindings.findChildViewById(rootView, id);
      if (clADesc == null) {
        break missingId;
      }

      id = R.id.clB;
      ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
      if (clB == null) {
        break missingId;
      }

      id = R.id.clBChoice;
      ConstraintLayout clBChoice = ViewBindings.findChildViewById(rootView, id);
      if (clBChoice == null) {
        break missingId;
      }

      id = R.id.clBChoiceResult;
      ConstraintLayout clBChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (clBChoiceResult == null) {
        break missingId;
      }

      id = R.id.clBDesc;
      ConstraintLayout clBDesc = ViewBindings.findChildViewById(rootView, id);
      if (clBDesc == null) {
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

      // From here the lookups assign to CardView locals; the unchecked generic result is cast at
      // each assignment, so a wrongly typed view fails here and not at first use.
      id = R.id.cvA;
      CardView cvA = ViewBindings.findChildViewById(rootView, id);
      if (cvA == null) {
        break missingId;
      }

      id = R.id.cvB;
      CardView cvB = ViewBindings.findChildViewById(rootView, id);
      if (cvB == null) {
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

      // The image lookups run in the same order as the field declarations, so the reported id for
      // a missing image view follows that listing.
      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivAChoice;
      ImageView ivAChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAChoice == null) {
        break missingId;
      }

      id = R.id.ivAChoiceResult;
      ImageView ivAChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAChoiceResult == null) {
        break missingId;
      }

      id = R.id.ivADesc;
      ImageView ivADesc = ViewBindings.findChildViewById(rootView, id);
      if (ivADesc == null) {
        break missingId;
      }

      id = R.id.ivAZoom;
      ImageView ivAZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivAZoom == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivBChoice;
      ImageView ivBChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivBChoice == null) {
        break missingId;
      }

      id = R.id.ivBChoiceResult;
      ImageView ivBChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (ivBChoiceResult == null) {
        break missingId;
      }

      id = R.id.ivBDesc;
      ImageView ivBDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivBDesc == null) {
        break missingId;
      }

      id = R.id.ivBZoom;
      ImageView ivBZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivBZoom == null) {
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

      // The two ProgressBar lookups sit between the image and text groups; a layout without pbA is
      // reported here only if every earlier id was found.
      id = R.id.pbA;
      ProgressBar pbA = ViewBindings.findChildViewById(rootView, id);
      if (pbA == null) {
        break missingId;
      }

      id = R.id.pbB;
      ProgressBar pbB = ViewBindings.findChildViewById(rootView, id);
      if (pbB == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      // The text lookups come next; as with the other groups, each one stops at the first null
      // without checking the rest.
      id = R.id.tvAChoiceResultCount;
      TextView tvAChoiceResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAChoiceResultCount == null) {
        break missingId;
      }

      id = R.id.tvAChoiceResultPercent;
      TextView tvAChoiceResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAChoiceResultPercent == null) {
        break missingId;
      }

      id = R.id.tvADesc;
      TextView tvADesc = ViewBindings.findChildViewById(rootView, id);
      if (tvADesc == null) {
        break missingId;
      }

      id = R.id.tvBChoiceResultCount;
      TextView tvBChoiceResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBChoiceResultCount == null) {
        break missingId;
      }

      id = R.id.tvBChoiceResultPercent;
      TextView tvBChoiceResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBChoiceResultPercent == null) {
        break missingId;
      }

      id = R.id.tvBDesc;
      TextView tvBDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBDesc == null) {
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

      // The plain View lookups need no cast beyond View itself, so for these ids only a missing
      // view can stop the binding.
      id = R.id.vABorder;
      View vABorder = ViewBindings.findChildViewById(rootView, id);
      if (vABorder == null) {
        break missingId;
      }

      id = R.id.vAChoice;
      View vAChoice = ViewBindings.findChildViewById(rootView, id);
      if (vAChoice == null) {
        break missingId;
      }

      id = R.id.vAMain;
      View vAMain = ViewBindings.findChildViewById(rootView, id);
      if (vAMain == null) {
        break missingId;
      }

      id = R.id.vAZoom;
      View vAZoom = ViewBindings.findChildViewById(rootView, id);
      if (vAZoom == null) {
        break missingId;
      }

      id = R.id.vAZoomSpace;
      View vAZoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vAZoomSpace == null) {
        break missingId;
      }

      id = R.id.vBBorder;
      View vBBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBBorder == null) {
        break missingId;
      }

      id = R.id.vBChoice;
      View vBChoice = ViewBindings.findChildViewById(rootView, id);
      if (vBChoice == null) {
        break missingId;
      }

      id = R.id.vBMain;
      View vBMain = ViewBindings.findChildViewById(rootView, id);
      if (vBMain == null) {
        break missingId;
      }

      id = R.id.vBZoom;
      View vBZoom = ViewBindings.findChildViewById(rootView, id);
      if (vBZoom == null) {
        break missingId;
      }

      id = R.id.vBZoomSpace;
      View vBZoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBZoomSpace == null) {
        break missingId;
      }

      // vBg is checked after both sets of side views, so an absent vBg is reported only when all
      // of those were found.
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

      // This is the last check; reaching the constructor call below means every lookup returned a
      // non-null view.
      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // The cast of rootView happens here, after every lookup, so a layout that is missing an id
      // reports the id rather than a ClassCastException even when the root class is wrong.
      return new ItemTimelineTopicAorbBinding((ConstraintLayout) rootView, balloonLay, bottomLay,
          clA, clAChoice, clAChoiceResult, clADesc, clB, clBChoice, clBChoiceResult, clBDesc,
          clContent, clCover, clPrivate, clProfileEnd, clRightTop, clTitle, clType, cvA, cvB,
          cvStar, firstLay, ivA, ivAChoice, ivAChoiceResult, ivADesc, ivAZoom, ivArrow, ivB,
          ivBChoice, ivBChoiceResult, ivBDesc, ivBZoom, ivComment, ivFirst, ivLike, ivMore,
          ivProfile, ivProfileFrame, ivShared, ivStar, ivSuperBlip, pbA, pbB, textLay,
          tvAChoiceResultCount, tvAChoiceResultPercent, tvADesc, tvBChoiceResultCount,
          tvBChoiceResultPercent, tvBDesc, tvCommentCount, tvDisplayTime, tvFirst, tvFollow, tvKeep,
          tvLikeCount, tvName, tvStarText, tvTitle, tvTranslate, vABorder, vAChoice, vAMain, vAZoom,
          vAZoomSpace, vBBorder, vBChoice, vBMain, vBZoom, vBZoomSpace, vBg, vComment, vLike,
          vProfile, vSpace, vTranslate, vTranslateLeftSpace, vTranslateRightSpace);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // turns it into the package:type/entry form, so the message names the id rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is always a NullPointerException, so code that catches a failed bind must catch
    // that type; concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
