/*
 * Wraps the view tree of the activity_topic_aorb_detail layout in one object that holds a typed
 * reference to each view the class lists by id. Callers start from either inflate overload, which
 * builds the tree from the layout resource and hands its root to bind; bind can also be called on
 * a tree that already exists. bind looks up each id under the root in a fixed order, stops at the
 * first lookup that returns null and throws with that id's resource name, and otherwise passes
 * every found view to the private constructor. The resulting object never changes: each reference
 * is final and getRoot returns the tree's top ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

/**
 * Implements ViewBinding so code that accepts any binding can call getRoot on it. The constructor
 * is private, so instances come only from bind, and bind builds one only after every lookup has
 * returned a view; that is why each field can be non-null from the moment the object exists.
 */
public final class ActivityTopicAorbDetailBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and reachable only through getRoot. bind casts the view it
   * is given to ConstraintLayout before storing it here, so the top element of the layout must be
   * a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields such as this one can be read directly but never reassigned; the view each
   * one points to can still be changed freely, for example through setVisibility or setText. Each
   * holds the view that bind found under the R.id entry of the same name.
   */
  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clAChoice;

  @NonNull
  public final ConstraintLayout clAChoiceResult;

  @NonNull
  public final ConstraintLayout clADesc;

  /**
   * The B-named containers from here match the A-named ones above name for name (clB with clA,
   * clBChoice with clAChoice, clBChoiceResult with clAChoiceResult, clBDesc with clADesc). bind
   * checks both sets the same way, so an id missing on either side fails the whole bind.
   */
  @NonNull
  public final ConstraintLayout clB;

  @NonNull
  public final ConstraintLayout clBChoice;

  @NonNull
  public final ConstraintLayout clBChoiceResult;

  @NonNull
  public final ConstraintLayout clBDesc;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentDesc;

  @NonNull
  public final ConstraintLayout clCommentMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ConstraintLayout clVoteLottie;

  /**
   * Declared with the app's own ContentMarkToastView type, so the view under R.id.cmtv must be an
   * instance of that class or a subclass of it. A view of any other class with that id makes the
   * assignment in bind throw ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public final ContentMarkToastView cmtv;

  /**
   * The two CardView references. Changing either element in the layout to another class breaks
   * bind at that lookup, because the declared type is checked when the found view is assigned.
   */
  @NonNull
  public final CardView cvA;

  @NonNull
  public final CardView cvB;

  @NonNull
  public final ConstraintLayout firstLay;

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

  /**
   * ivAll sorts after ivAZoom because the names are ordered by character code, with uppercase
   * before lowercase. bind runs its lookups in this same field order, so this is the point in the
   * sequence where ivAll is searched, right before ivB.
   */
  @NonNull
  public final ImageView ivAll;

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
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseFull;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivTranslateHot;

  /**
   * LottieAnimationView references. bind only locates them; which animation each one holds, and
   * whether it plays, comes from its layout attributes or from whatever the caller sets on it
   * afterwards.
   */
  @NonNull
  public final LottieAnimationView lavComment;

  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final LottieAnimationView lavLikeCenter;

  @NonNull
  public final LottieAnimationView lavMark;

  @NonNull
  public final LottieAnimationView lavVote;

  /**
   * The NestedScrollView under R.id.nsv. It is found from rootView like every other view, since
   * the lookup in bind reaches views at any depth below the root, not only its direct children.
   */
  @NonNull
  public final NestedScrollView nsv;

  /**
   * The two ProgressBar references. bind sets neither their maximum nor their progress, so each
   * one starts at whatever values the layout gives it until a caller changes them.
   */
  @NonNull
  public final ProgressBar pbA;

  @NonNull
  public final ProgressBar pbB;

  /**
   * RecyclerView references. The binding attaches no adapter or layout manager to any of them;
   * until a caller sets both, the list shows no rows.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * TextView references. bind leaves their text untouched, so each one shows the text from the
   * layout until a caller sets new text.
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
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmFab;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNowPage;

  @NonNull
  public final TextView tvNowPageTmp;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final TextView tvVoteMessage;

  @NonNull
  public final TextView tvWrite;

  /**
   * Plain View fields. Any view class fits the View type, so for these fields bind checks only
   * that something with the id exists; this is the one group whose layout element can change class
   * without making bind fail.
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

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vCommentBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vHeight;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTotalPageSpace;

  @NonNull
  public final View vTranslateHot;

  /**
   * Stores each found view in the field of the same name. Many parameters share a type, so passing
   * two ConstraintLayouts, ImageViews or TextViews in swapped positions would still compile while
   * wiring the wrong views; the argument list in bind has to follow this parameter order exactly.
   */
  private ActivityTopicAorbDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clAChoice,
      @NonNull ConstraintLayout clAChoiceResult, @NonNull ConstraintLayout clADesc,
      @NonNull ConstraintLayout clB, @NonNull ConstraintLayout clBChoice,
      @NonNull ConstraintLayout clBChoiceResult, @NonNull ConstraintLayout clBDesc,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clCommentDesc, @NonNull ConstraintLayout clCommentMore,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFull,
      @NonNull ConstraintLayout clHot, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMainFull, @NonNull ConstraintLayout clTimer,
      @NonNull ConstraintLayout clVoteLottie, @NonNull ContentMarkToastView cmtv,
      @NonNull CardView cvA, @NonNull CardView cvB, @NonNull ConstraintLayout firstLay,
      @NonNull ImageView ivA, @NonNull ImageView ivAChoice, @NonNull ImageView ivAChoiceResult,
      @NonNull ImageView ivADesc, @NonNull ImageView ivAZoom, @NonNull ImageView ivAll,
      @NonNull ImageView ivB, @NonNull ImageView ivBChoice, @NonNull ImageView ivBChoiceResult,
      @NonNull ImageView ivBDesc, @NonNull ImageView ivBZoom, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseFull, @NonNull ImageView ivComment,
      @NonNull ImageView ivCommentMore, @NonNull ImageView ivDown, @NonNull ImageView ivFirst,
      @NonNull ImageView ivLike, @NonNull ImageView ivMark, @NonNull ImageView ivMore,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivShare, @NonNull ImageView ivTimer,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivTranslateHot,
      @NonNull LottieAnimationView lavComment, @NonNull LottieAnimationView lavLike,
      @NonNull LottieAnimationView lavLikeCenter, @NonNull LottieAnimationView lavMark,
      @NonNull LottieAnimationView lavVote, @NonNull NestedScrollView nsv, @NonNull ProgressBar pbA,
      @NonNull ProgressBar pbB, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvImageFull,
      @NonNull RecyclerView rvMain, @NonNull TextView tvAChoiceResultCount,
      @NonNull TextView tvAChoiceResultPercent, @NonNull TextView tvADesc,
      @NonNull TextView tvBChoiceResultCount, @NonNull TextView tvBChoiceResultPercent,
      @NonNull TextView tvBDesc, @NonNull TextView tvCommentCount, @NonNull TextView tvCommentMore,
      @NonNull TextView tvConfirm, @NonNull TextView tvConfirmFab, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDate, @NonNull TextView tvFirst,
      @NonNull TextView tvHotTitle, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvNowPage, @NonNull TextView tvNowPageTmp, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvTotalPage,
      @NonNull TextView tvVoteMessage, @NonNull TextView tvWrite, @NonNull View vABorder,
      @NonNull View vAChoice, @NonNull View vAMain, @NonNull View vAZoom, @NonNull View vAZoomSpace,
      @NonNull View vBBorder, @NonNull View vBChoice, @NonNull View vBMain, @NonNull View vBZoom,
      @NonNull View vBZoomSpace, @NonNull View vBg, @NonNull View vBottomLine,
      @NonNull View vComment, @NonNull View vCommentBottom, @NonNull View vHeader,
      @NonNull View vHeaderFull, @NonNull View vHeaderLine, @NonNull View vHeight,
      @NonNull View vLike, @NonNull View vMark, @NonNull View vMore, @NonNull View vProfile,
      @NonNull View vProfileSpace, @NonNull View vShareSpace, @NonNull View vTotalPageSpace,
      @NonNull View vTranslateHot) {
    // Plain assignments with no checks. The @NonNull annotations are not enforced at run time; the
    // fields hold no nulls only because bind throws before this point if any lookup comes back
    // null.
    this.rootView = rootView;
    this.clA = clA;
    this.clAChoice = clAChoice;
    this.clAChoiceResult = clAChoiceResult;
    this.clADesc = clADesc;
    this.clB = clB;
    this.clBChoice = clBChoice;
    this.clBChoiceResult = clBChoiceResult;
    this.clBDesc = clBDesc;
    this.clBottom = clBottom;
    this.clComment = clComment;
    this.clCommentDesc = clCommentDesc;
    this.clCommentMore = clCommentMore;
    this.clContent = clContent;
    this.clFull = clFull;
    this.clHot = clHot;
    this.clMain = clMain;
    this.clMainFull = clMainFull;
    this.clTimer = clTimer;
    this.clVoteLottie = clVoteLottie;
    this.cmtv = cmtv;
    this.cvA = cvA;
    this.cvB = cvB;
    this.firstLay = firstLay;
    this.ivA = ivA;
    this.ivAChoice = ivAChoice;
    this.ivAChoiceResult = ivAChoiceResult;
    this.ivADesc = ivADesc;
    this.ivAZoom = ivAZoom;
    this.ivAll = ivAll;
    this.ivB = ivB;
    this.ivBChoice = ivBChoice;
    this.ivBChoiceResult = ivBChoiceResult;
    this.ivBDesc = ivBDesc;
    this.ivBZoom = ivBZoom;
    this.ivBack = ivBack;
    this.ivCloseFull = ivCloseFull;
    this.ivComment = ivComment;
    this.ivCommentMore = ivCommentMore;
    this.ivDown = ivDown;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivShare = ivShare;
    this.ivTimer = ivTimer;
    this.ivTranslate = ivTranslate;
    this.ivTranslateHot = ivTranslateHot;
    this.lavComment = lavComment;
    this.lavLike = lavLike;
    this.lavLikeCenter = lavLikeCenter;
    this.lavMark = lavMark;
    this.lavVote = lavVote;
    this.nsv = nsv;
    this.pbA = pbA;
    this.pbB = pbB;
    this.rvComment = rvComment;
    this.rvImageFull = rvImageFull;
    this.rvMain = rvMain;
    this.tvAChoiceResultCount = tvAChoiceResultCount;
    this.tvAChoiceResultPercent = tvAChoiceResultPercent;
    this.tvADesc = tvADesc;
    this.tvBChoiceResultCount = tvBChoiceResultCount;
    this.tvBChoiceResultPercent = tvBChoiceResultPercent;
    this.tvBDesc = tvBDesc;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentMore = tvCommentMore;
    this.tvConfirm = tvConfirm;
    this.tvConfirmFab = tvConfirmFab;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDate = tvDate;
    this.tvFirst = tvFirst;
    this.tvHotTitle = tvHotTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvNowPage = tvNowPage;
    this.tvNowPageTmp = tvNowPageTmp;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPage = tvTotalPage;
    this.tvVoteMessage = tvVoteMessage;
    this.tvWrite = tvWrite;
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
    this.vBottomLine = vBottomLine;
    this.vComment = vComment;
    this.vCommentBottom = vCommentBottom;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vHeaderLine = vHeaderLine;
    this.vHeight = vHeight;
    this.vLike = vLike;
    this.vMark = vMark;
    this.vMore = vMore;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vShareSpace = vShareSpace;
    this.vTotalPageSpace = vTotalPageSpace;
    this.vTranslateHot = vTranslateHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object on every call, typed as ConstraintLayout rather
    // than View so callers need no cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to turn them into
   * LayoutParams, and the root is attached to nothing. The caller has to add getRoot() to a window
   * or a parent itself.
   */
  @NonNull
  public static ActivityTopicAorbDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static ActivityTopicAorbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, because with true LayoutInflater returns the
    // parent instead of the new root. parent is still passed so the root's layout_* attributes
    // become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_topic_aorb_detail, parent, false);
    // Adding by hand after inflation puts the root at the end of parent's children. Example:
    // inflate(inflater, container, true) with a container that already holds two children leaves
    // the new root at index 2, and getRoot() on the returned binding is that same view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree in both branches, so a layout lacking any listed id fails here
    // right after inflation. When attachToParent was true, addView has already run, so the root
    // stays inside parent even though the exception replaces the return value.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one this class inflated. The tree is
   * only searched, never changed, so calling bind twice on the same root gives two bindings that
   * point at the same views.
   */
  @NonNull
  public static ActivityTopicAorbDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    // The labeled block keeps all the found views local: none of them can be used outside the
    // block, and the only way past its end without a break is the return at its bottom.
    missingId: {
      // Lookups stop at the first failure. Example: a layout lacking both ivB and tvDate passes
      // every check from clA through ivAll, breaks at ivB, and reports only ivB; tvDate is never
      // searched, so its absence shows up only on a later run after ivB is added.
      id = R.id.clA;
      // findChildViewById searches the descendants of rootView and returns a generic type, which
      // the assignment casts to ConstraintLayout. A view with this id but another class therefore
      // throws ClassCastException at this line rather than reaching the missing-view error.
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id; the break skips every later lookup and
      // the constructor call.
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

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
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

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clHot;
      ConstraintLayout clHot = ViewBindings.findChildViewById(rootView, id);
      if (clHot == null) {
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

      id = R.id.clTimer;
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.clVoteLottie;
      ConstraintLayout clVoteLottie = ViewBindings.findChildViewById(rootView, id);
      if (clVoteLottie == null) {
        break missingId;
      }

      // The lookup passes only if the view with this id is a ContentMarkToastView; this is the one
      // lookup typed with the app's own class rather than a framework or library class.
      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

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

      id = R.id.firstLay;
      ConstraintLayout firstLay = ViewBindings.findChildViewById(rootView, id);
      if (firstLay == null) {
        break missingId;
      }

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

      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseFull;
      ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFull == null) {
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

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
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

      id = R.id.ivMark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ivTranslateHot;
      ImageView ivTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateHot == null) {
        break missingId;
      }

      id = R.id.lavComment;
      LottieAnimationView lavComment = ViewBindings.findChildViewById(rootView, id);
      if (lavComment == null) {
        break missingId;
      }

      id = R.id.lavLike;
      LottieAnimationView lavLike = ViewBindings.findChildViewById(rootView, id);
      if (lavLike == null) {
        break missingId;
      }

      id = R.id.lavLikeCenter;
      LottieAnimationView lavLikeCenter = ViewBindings.findChildViewById(rootView, id);
      if (lavLikeCenter == null) {
        break missingId;
      }

      id = R.id.lavMark;
      LottieAnimationView lavMark = ViewBindings.findChildViewById(rootView, id);
      if (lavMark == null) {
        break missingId;
      }

      id = R.id.lavVote;
      LottieAnimationView lavVote = ViewBindings.findChildViewById(rootView, id);
      if (lavVote == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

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

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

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

      id = R.id.tvCommentMore;
      TextView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirmFab;
      TextView tvConfirmFab = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFab == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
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

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.tvVoteMessage;
      TextView tvVoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteMessage == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // From here the locals are declared as View, so each of these checks tests only that the id
      // is present; the cast that comes with the assignment cannot fail.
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

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vComment;
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
        break missingId;
      }

      id = R.id.vCommentBottom;
      View vCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBottom == null) {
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

      id = R.id.vHeight;
      View vHeight = ViewBindings.findChildViewById(rootView, id);
      if (vHeight == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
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

      id = R.id.vProfileSpace;
      View vProfileSpace = ViewBindings.findChildViewById(rootView, id);
      if (vProfileSpace == null) {
        break missingId;
      }

      id = R.id.vShareSpace;
      View vShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (vShareSpace == null) {
        break missingId;
      }

      id = R.id.vTotalPageSpace;
      View vTotalPageSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTotalPageSpace == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every id was found, which is what lets
      // each field of the new object be non-null.
      id = R.id.vTranslateHot;
      View vTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateHot == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups have passed, so a root of the wrong
      // class throws ClassCastException here instead of the missing-view error. The arguments line
      // up with the constructor's parameters position by position, in the same order as the
      // lookups above.
      return new ActivityTopicAorbDetailBinding((ConstraintLayout) rootView, clA, clAChoice,
          clAChoiceResult, clADesc, clB, clBChoice, clBChoiceResult, clBDesc, clBottom, clComment,
          clCommentDesc, clCommentMore, clContent, clFull, clHot, clMain, clMainFull, clTimer,
          clVoteLottie, cmtv, cvA, cvB, firstLay, ivA, ivAChoice, ivAChoiceResult, ivADesc, ivAZoom,
          ivAll, ivB, ivBChoice, ivBChoiceResult, ivBDesc, ivBZoom, ivBack, ivCloseFull, ivComment,
          ivCommentMore, ivDown, ivFirst, ivLike, ivMark, ivMore, ivOfficial, ivProfile,
          ivProfileFrame, ivShare, ivTimer, ivTranslate, ivTranslateHot, lavComment, lavLike,
          lavLikeCenter, lavMark, lavVote, nsv, pbA, pbB, rvComment, rvImageFull, rvMain,
          tvAChoiceResultCount, tvAChoiceResultPercent, tvADesc, tvBChoiceResultCount,
          tvBChoiceResultPercent, tvBDesc, tvCommentCount, tvCommentMore, tvConfirm, tvConfirmFab,
          tvCount, tvCountTmp, tvDate, tvFirst, tvHotTitle, tvLikeCount, tvName, tvNowPage,
          tvNowPageTmp, tvTimer, tvTitle, tvTotal, tvTotalPage, tvVoteMessage, tvWrite, vABorder,
          vAChoice, vAMain, vAZoom, vAZoomSpace, vBBorder, vBChoice, vBMain, vBZoom, vBZoomSpace,
          vBg, vBottomLine, vComment, vCommentBottom, vHeader, vHeaderFull, vHeaderLine, vHeight,
          vLike, vMark, vMore, vProfile, vProfileSpace, vShareSpace, vTotalPageSpace,
          vTranslateHot);
    }
    // Reached only through a break from the block above. At that point id still holds the id of
    // the one lookup that failed, because each step sets id before it searches. getResourceName
    // turns the number into the "package:type/entry" form, so a missing clA reads as
    // "me.brilelia.blip:id/clA" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block; unless
    // something catches it, a layout that lacks one of these ids ends the call that built the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
