/*
 * Binds the views of the activity_grill_comment_detail layout resource to typed final fields, so
 * callers can reach each view without looking it up again. Both inflate overloads lead to
 * inflate(inflater, parent, attachToParent), which inflates the layout and hands the inflated root
 * to bind. bind looks up every listed ID below that root in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names it. When every lookup succeeds,
 * bind casts the root to ConstraintLayout and passes it and all the found views to the private
 * constructor, which stores them once in final fields.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.SelectionEditText;

/**
 * An instance exists only after bind has found a non-null view for every field, so callers can use
 * any field without a null check; the fields never change, so an instance stays tied to the one
 * inflated view tree it was built from.
 */
public final class ActivityGrillCommentDetailBinding implements ViewBinding {
  /**
   * Holds the top-level view that bind received, already cast to ConstraintLayout; it is private
   * and reached only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomNotJoin;

  @NonNull
  public final ConstraintLayout clBottomReply;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentChildren;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clNewMessage;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ConstraintLayout clType;

  /**
   * The two CardView fields are typed as CardView because bind assigns each lookup result to a
   * CardView variable, so the views with these IDs in the layout must be CardViews or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView cvCommentChildren;

  @NonNull
  public final CardView cvNewMessage;

  /**
   * Typed as the app's own SelectionEditText, so callers get that class's members directly; the
   * layout must declare this ID with that class or a subclass, since bind assigns the lookup
   * result to a SelectionEditText variable.
   */
  @NonNull
  public final SelectionEditText etDesc;

  /**
   * The ImageView fields up to ivTime only expose the views; nothing in this class sets images,
   * listeners or visibility on them, so callers do that after binding.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBannerBlip;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseFull;

  @NonNull
  public final ImageView ivCommentChildren;

  @NonNull
  public final ImageView ivCommentChildrenClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivGrill;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMessageTime;

  @NonNull
  public final ImageView ivNewMessage;

  @NonNull
  public final ImageView ivNewMessageArrow;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivShare2;

  @NonNull
  public final ImageView ivTime;

  /**
   * Typed as Lottie's LottieAnimationView, so the caller gets the animation API without a cast;
   * this class neither loads nor starts an animation on it.
   */
  @NonNull
  public final LottieAnimationView lav;

  /**
   * The RecyclerView fields from here to rvTag come with no adapter or layout manager set by this
   * class; callers must attach those before the lists can show items.
   */
  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvTag;

  /**
   * The TextView fields from here to tvType are stored as TextView, so callers get text-setting
   * methods without casting; a subclass of TextView declared in the layout also satisfies bind's
   * assignment.
   */
  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvBannerDescTmp;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvCommentChildrenMessage;

  @NonNull
  public final TextView tvCommentChildrenName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvNotJoinSubTitle;

  @NonNull
  public final TextView tvNotJoinTitle;

  @NonNull
  public final TextView tvTest1;

  @NonNull
  public final TextView tvTest2;

  @NonNull
  public final TextView tvTest3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * The fields from here to vShadow are typed as plain View, so only the base View API is
   * available on them without a cast; any view class in the layout satisfies bind for these IDs.
   */
  @NonNull
  public final View vArrow;

  @NonNull
  public final View vArrowSpace;

  @NonNull
  public final View vBannerClose;

  @NonNull
  public final View vBannerCloseSpace;

  @NonNull
  public final View vBannerLine;

  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vCommentOtherClose;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vHeaderSpace;

  @NonNull
  public final View vHeaderTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMessageBottomSpace;

  @NonNull
  public final View vNewMessage;

  @NonNull
  public final View vShadow;

  /**
   * Private, so bind is the only way to build an instance, and the checks bind runs always come
   * first. Many parameters share a type, so bind's argument list must keep the same order as this
   * parameter list: swapping two ConstraintLayout arguments would still compile but bind the wrong
   * view to a field.
   */
  private ActivityGrillCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clBottomNotJoin, @NonNull ConstraintLayout clBottomReply,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clCommentChildren,
      @NonNull ConstraintLayout clFull, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainFull,
      @NonNull ConstraintLayout clMember, @NonNull ConstraintLayout clMessage,
      @NonNull ConstraintLayout clNewMessage, @NonNull ConstraintLayout clTag,
      @NonNull ConstraintLayout clTest, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clTimer, @NonNull ConstraintLayout clType,
      @NonNull CardView cvCommentChildren, @NonNull CardView cvNewMessage,
      @NonNull SelectionEditText etDesc, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBannerBlip, @NonNull ImageView ivBannerClose,
      @NonNull ImageView ivBottomShadow, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseFull, @NonNull ImageView ivCommentChildren,
      @NonNull ImageView ivCommentChildrenClose, @NonNull ImageView ivEnter,
      @NonNull ImageView ivGrill, @NonNull ImageView ivLogo, @NonNull ImageView ivMessageTime,
      @NonNull ImageView ivNewMessage, @NonNull ImageView ivNewMessageArrow,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivShare2, @NonNull ImageView ivTime,
      @NonNull LottieAnimationView lav, @NonNull RecyclerView rvImageFull,
      @NonNull RecyclerView rvMain, @NonNull RecyclerView rvMember, @NonNull RecyclerView rvTag,
      @NonNull TextView tvBannerDesc, @NonNull TextView tvBannerDescTmp,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvCommentChildrenMessage,
      @NonNull TextView tvCommentChildrenName, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvHeader, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvJoin, @NonNull TextView tvJoinName, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageTime, @NonNull TextView tvNewMessage,
      @NonNull TextView tvNotJoinSubTitle, @NonNull TextView tvNotJoinTitle,
      @NonNull TextView tvTest1, @NonNull TextView tvTest2, @NonNull TextView tvTest3,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull View vArrow,
      @NonNull View vArrowSpace, @NonNull View vBannerClose, @NonNull View vBannerCloseSpace,
      @NonNull View vBannerLine, @NonNull View vBottomSpace, @NonNull View vCommentOtherClose,
      @NonNull View vHeader, @NonNull View vHeaderFull, @NonNull View vHeaderLine,
      @NonNull View vHeaderSpace, @NonNull View vHeaderTitle, @NonNull View vLine,
      @NonNull View vMessageBottomSpace, @NonNull View vNewMessage, @NonNull View vShadow) {
    // The root is kept separately from the child fields; it is the same object bind received, now
    // typed as ConstraintLayout.
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clBottom = clBottom;
    this.clBottomNotJoin = clBottomNotJoin;
    this.clBottomReply = clBottomReply;
    this.clComment = clComment;
    this.clCommentChildren = clCommentChildren;
    this.clFull = clFull;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clMainFull = clMainFull;
    this.clMember = clMember;
    this.clMessage = clMessage;
    this.clNewMessage = clNewMessage;
    this.clTag = clTag;
    this.clTest = clTest;
    this.clTime = clTime;
    this.clTimer = clTimer;
    this.clType = clType;
    // The assignments simply copy each parameter to the field of the same name; no view is
    // changed, configured or checked here, since bind has already done the null checks.
    this.cvCommentChildren = cvCommentChildren;
    this.cvNewMessage = cvNewMessage;
    this.etDesc = etDesc;
    this.ivArrow = ivArrow;
    this.ivBannerBlip = ivBannerBlip;
    this.ivBannerClose = ivBannerClose;
    this.ivBottomShadow = ivBottomShadow;
    this.ivClose = ivClose;
    this.ivCloseFull = ivCloseFull;
    this.ivCommentChildren = ivCommentChildren;
    this.ivCommentChildrenClose = ivCommentChildrenClose;
    this.ivEnter = ivEnter;
    this.ivGrill = ivGrill;
    this.ivLogo = ivLogo;
    this.ivMessageTime = ivMessageTime;
    this.ivNewMessage = ivNewMessage;
    this.ivNewMessageArrow = ivNewMessageArrow;
    this.ivPhoto = ivPhoto;
    this.ivShare2 = ivShare2;
    this.ivTime = ivTime;
    this.lav = lav;
    this.rvImageFull = rvImageFull;
    this.rvMain = rvMain;
    this.rvMember = rvMember;
    this.rvTag = rvTag;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerDescTmp = tvBannerDescTmp;
    this.tvBannerTitle = tvBannerTitle;
    this.tvCommentChildrenMessage = tvCommentChildrenMessage;
    this.tvCommentChildrenName = tvCommentChildrenName;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvJoin = tvJoin;
    this.tvJoinName = tvJoinName;
    this.tvMessage = tvMessage;
    this.tvMessageTime = tvMessageTime;
    this.tvNewMessage = tvNewMessage;
    this.tvNotJoinSubTitle = tvNotJoinSubTitle;
    this.tvNotJoinTitle = tvNotJoinTitle;
    this.tvTest1 = tvTest1;
    this.tvTest2 = tvTest2;
    this.tvTest3 = tvTest3;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vArrow = vArrow;
    this.vArrowSpace = vArrowSpace;
    this.vBannerClose = vBannerClose;
    this.vBannerCloseSpace = vBannerCloseSpace;
    this.vBannerLine = vBannerLine;
    this.vBottomSpace = vBottomSpace;
    this.vCommentOtherClose = vCommentOtherClose;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vHeaderLine = vHeaderLine;
    this.vHeaderSpace = vHeaderSpace;
    this.vHeaderTitle = vHeaderTitle;
    this.vLine = vLine;
    this.vMessageBottomSpace = vMessageBottomSpace;
    this.vNewMessage = vNewMessage;
    this.vShadow = vShadow;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers that need
   * the root's layout type can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a new view, so repeated calls hand back the same object.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot build
   * layout params for the root from its layout attributes, so this overload suits callers that set
   * the root as a whole content view rather than placing it inside another container.
   */
  @NonNull
  public static ActivityGrillCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the branch that calls parent.addView never runs
    // on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * parent.addView on it directly. When parent is given but attachToParent is false, the parent
   * still serves the inflater for layout params but the view is not added.
   */
  @NonNull
  public static ActivityGrillCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false as the attach flag, so LayoutInflater returns the inflated root
    // itself rather than the parent; that returned root is what bind needs. Passing parent still
    // lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_grill_comment_detail, parent, false);
    // The attaching is done by hand after inflation, so the returned binding is rooted at the
    // inflated view in both cases and only the parent's child list differs.
    if (attachToParent) {
      // addView uses the layout params the inflater assigned from parent, so the root keeps its
      // declared sizing inside that container.
      parent.addView(root);
    }
    // The binding is built from the freshly inflated root, so if this layout lacks any expected ID
    // the call throws from bind instead of returning.
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere, as long as it is the root of this layout.
   * The view must be a ConstraintLayout and must contain every ID looked up below, or the call
   * ends in an exception rather than returning a partial binding.
   */
  @NonNull
  public static ActivityGrillCommentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // The labeled block makes each break skip the return and fall through to the throw after the
    // block. Because id is set just before each lookup, id at that point holds the ID that failed.
    // Example: if clBanner and clBottom are found but clBottomNotJoin is not, the break leaves id
    // equal to R.id.clBottomNotJoin and the message names that view.
    missingId: {
      id = R.id.clBanner;
      // findChildViewById searches the views below rootView for the ID. The order of lookups
      // decides which ID is reported: if several views are absent, only the first in this sequence
      // appears in the exception.
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomNotJoin;
      ConstraintLayout clBottomNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNotJoin == null) {
        break missingId;
      }

      id = R.id.clBottomReply;
      ConstraintLayout clBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (clBottomReply == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clCommentChildren;
      ConstraintLayout clCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (clCommentChildren == null) {
        break missingId;
      }

      id = R.id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMainFull;
      ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
      if (clMainFull == null) {
        break missingId;
      }

      id = R.id.clMember;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

      id = R.id.clMessage;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.clNewMessage;
      ConstraintLayout clNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (clNewMessage == null) {
        break missingId;
      }

      id = R.id.clTag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.clTest;
      ConstraintLayout clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.clTimer;
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.clType;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      // The lookup method is generic, so the cast to CardView happens at this assignment; a view
      // of another class with this ID throws ClassCastException here instead of taking the
      // missing-view path.
      id = R.id.cvCommentChildren;
      CardView cvCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (cvCommentChildren == null) {
        break missingId;
      }

      id = R.id.cvNewMessage;
      CardView cvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvNewMessage == null) {
        break missingId;
      }

      id = R.id.etDesc;
      // A view found under this ID that is not a SelectionEditText fails at this assignment with
      // ClassCastException, which escapes bind directly and is not turned into the missing-view
      // exception.
      SelectionEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      // The ImageView lookups run one after another; any one that returns null ends the search
      // there, so the lookups after it are never attempted.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBannerBlip;
      ImageView ivBannerBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBlip == null) {
        break missingId;
      }

      id = R.id.ivBannerClose;
      ImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.ivBottomShadow;
      ImageView ivBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow == null) {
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

      id = R.id.ivCommentChildren;
      ImageView ivCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentChildren == null) {
        break missingId;
      }

      id = R.id.ivCommentChildrenClose;
      ImageView ivCommentChildrenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentChildrenClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivGrill;
      ImageView ivGrill = ViewBindings.findChildViewById(rootView, id);
      if (ivGrill == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMessageTime;
      ImageView ivMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTime == null) {
        break missingId;
      }

      id = R.id.ivNewMessage;
      ImageView ivNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMessage == null) {
        break missingId;
      }

      id = R.id.ivNewMessageArrow;
      ImageView ivNewMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMessageArrow == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivShare2;
      ImageView ivShare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShare2 == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.lav;
      // Located like the others by ID alone; bind does not check or set anything on the animation
      // view beyond finding it.
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.rvImageFull;
      // The four RecyclerView lookups from here on require those IDs to be RecyclerViews in the
      // layout, because each result is assigned to a RecyclerView variable.
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      // The TextView lookups accept any TextView subclass, since Java allows assigning a subclass
      // to a TextView variable.
      id = R.id.tvBannerDesc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tvBannerDescTmp;
      TextView tvBannerDescTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDescTmp == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvCommentChildrenMessage;
      TextView tvCommentChildrenMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildrenMessage == null) {
        break missingId;
      }

      id = R.id.tvCommentChildrenName;
      TextView tvCommentChildrenName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildrenName == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvJoinName;
      TextView tvJoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvNewMessage;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tvNotJoinSubTitle;
      TextView tvNotJoinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotJoinSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNotJoinTitle;
      TextView tvNotJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotJoinTitle == null) {
        break missingId;
      }

      id = R.id.tvTest1;
      TextView tvTest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest1 == null) {
        break missingId;
      }

      id = R.id.tvTest2;
      TextView tvTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest2 == null) {
        break missingId;
      }

      id = R.id.tvTest3;
      TextView tvTest3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTest3 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // From here on the results are plain View, so these lookups can fail only through a missing
      // ID, never through a class mismatch.
      id = R.id.vArrow;
      View vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      id = R.id.vArrowSpace;
      View vArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArrowSpace == null) {
        break missingId;
      }

      id = R.id.vBannerClose;
      View vBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (vBannerClose == null) {
        break missingId;
      }

      id = R.id.vBannerCloseSpace;
      View vBannerCloseSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBannerCloseSpace == null) {
        break missingId;
      }

      id = R.id.vBannerLine;
      View vBannerLine = ViewBindings.findChildViewById(rootView, id);
      if (vBannerLine == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.vCommentOtherClose;
      View vCommentOtherClose = ViewBindings.findChildViewById(rootView, id);
      if (vCommentOtherClose == null) {
        break missingId;
      }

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

      id = R.id.vHeaderSpace;
      View vHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderSpace == null) {
        break missingId;
      }

      id = R.id.vHeaderTitle;
      View vHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vMessageBottomSpace;
      View vMessageBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vMessageBottomSpace == null) {
        break missingId;
      }

      id = R.id.vNewMessage;
      View vNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (vNewMessage == null) {
        break missingId;
      }

      // This is the last check; reaching the lines after it means every lookup above found a
      // non-null view.
      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child lookup has
      // succeeded, so a root of another type surfaces as a ClassCastException here, after the full
      // search. The argument order must match the constructor's parameter order.
      return new ActivityGrillCommentDetailBinding((ConstraintLayout) rootView, clBanner, clBottom,
          clBottomNotJoin, clBottomReply, clComment, clCommentChildren, clFull, clHeader, clMain,
          clMainFull, clMember, clMessage, clNewMessage, clTag, clTest, clTime, clTimer, clType,
          cvCommentChildren, cvNewMessage, etDesc, ivArrow, ivBannerBlip, ivBannerClose,
          ivBottomShadow, ivClose, ivCloseFull, ivCommentChildren, ivCommentChildrenClose, ivEnter,
          ivGrill, ivLogo, ivMessageTime, ivNewMessage, ivNewMessageArrow, ivPhoto, ivShare2, ivTime,
          lav, rvImageFull, rvMain, rvMember, rvTag, tvBannerDesc, tvBannerDescTmp, tvBannerTitle,
          tvCommentChildrenMessage, tvCommentChildrenName, tvConfirm, tvDesc, tvHeader,
          tvHeaderTitle, tvJoin, tvJoinName, tvMessage, tvMessageTime, tvNewMessage,
          tvNotJoinSubTitle, tvNotJoinTitle, tvTest1, tvTest2, tvTest3, tvTime, tvType, vArrow,
          vArrowSpace, vBannerClose, vBannerCloseSpace, vBannerLine, vBottomSpace,
          vCommentOtherClose, vHeader, vHeaderFull, vHeaderLine, vHeaderSpace, vHeaderTitle, vLine,
          vMessageBottomSpace, vNewMessage, vShadow);
    }
    // Turns the failing numeric ID into its resource name, so the message names the view by ID
    // instead of a bare number; id always holds an R.id constant set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent view, which is what lets
    // every field be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
