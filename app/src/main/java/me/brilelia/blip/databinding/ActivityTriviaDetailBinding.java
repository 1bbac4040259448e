/*
 * Builds a holder for the activity_trivia_detail layout in the same way. The inflate methods
 * create the view tree and hand its root to bind. bind resolves fifty required child views by id,
 * in the order the fields are declared, and passes them with the root to a private constructor.
 * The result is a set of public final fields that callers read instead of repeating findViewById.
 * The first id that cannot be found aborts construction with a NullPointerException that names it,
 * so no binding is ever returned with a null field.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

/**
 * The private constructor leaves bind as the only way to get an instance. Every field is final, so
 * each binding refers to exactly one inflated tree for its whole lifetime. Callers that inflate
 * again receive a separate binding.
 */
public final class ActivityTriviaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first of seven ConstraintLayout references, clComment through clSymbol. Each is
   * found below the root by its own id and is distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentDesc;

  @NonNull
  public final ConstraintLayout clCommentMore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clSymbol;

  /**
   * The declared type is the project's own view class, ContentMarkToastView. The lookup for cmtv
   * therefore fails with a ClassCastException if a view with this id has some other class.
   */
  @NonNull
  public final ContentMarkToastView cmtv;

  /**
   * This is the first of twelve ImageView fields, ivBack through ivTranslateHot. Each is resolved
   * in this order in bind, so a maintainer adding one should keep field, constructor parameter and
   * lookup positions aligned.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentMore;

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
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivTranslateHot;

  /**
   * Four fields, lavComment through lavMark, are typed as LottieAnimationView from the
   * com.airbnb.lottie library. The layout must declare them with that class, or their lookups fail
   * at the assignment in bind.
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
  public final NestedScrollView nsv;

  /**
   * Two RecyclerView references are stored, rvComment and rvMain. This binding only hands them out
   * and attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * This is the first of eleven TextView fields, tvCommentCount through tvWrite. Any view whose
   * class extends TextView also satisfies its lookup.
   */
  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWrite;

  /**
   * Twelve fields, vBg through vTranslateHot, are typed as plain View. For these, only absence of
   * the id can make bind fail, since every view class matches.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vCommentBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vTranslateHot;

  private ActivityTriviaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clCommentDesc,
      @NonNull ConstraintLayout clCommentMore, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clHot, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clSymbol, @NonNull ContentMarkToastView cmtv,
      @NonNull ImageView ivBack, @NonNull ImageView ivComment, @NonNull ImageView ivCommentMore,
      @NonNull ImageView ivLike, @NonNull ImageView ivMark, @NonNull ImageView ivMore,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivShare, @NonNull ImageView ivTranslate,
      @NonNull ImageView ivTranslateHot, @NonNull LottieAnimationView lavComment,
      @NonNull LottieAnimationView lavLike, @NonNull LottieAnimationView lavLikeCenter,
      @NonNull LottieAnimationView lavMark, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvMain,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentMore,
      @NonNull TextView tvDesc, @NonNull TextView tvHotTitle, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName, @NonNull TextView tvSuggest, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvType, @NonNull TextView tvWrite,
      @NonNull View vBg, @NonNull View vBottomLine, @NonNull View vBottomSpace,
      @NonNull View vComment, @NonNull View vCommentBottom, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vLike, @NonNull View vMark, @NonNull View vProfile,
      @NonNull View vProfileSpace, @NonNull View vTranslateHot) {
    // Each argument is assigned to the field of the same name, in declaration order. No null
    // checks are needed, because bind reaches this constructor only after each of the fifty
    // lookups has returned a view.
    this.rootView = rootView;
    this.clComment = clComment;
    this.clCommentDesc = clCommentDesc;
    this.clCommentMore = clCommentMore;
    this.clContent = clContent;
    this.clHot = clHot;
    this.clMain = clMain;
    this.clSymbol = clSymbol;
    this.cmtv = cmtv;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivCommentMore = ivCommentMore;
    this.ivLike = ivLike;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivShare = ivShare;
    this.ivTranslate = ivTranslate;
    this.ivTranslateHot = ivTranslateHot;
    this.lavComment = lavComment;
    this.lavLike = lavLike;
    this.lavLikeCenter = lavLikeCenter;
    this.lavMark = lavMark;
    this.nsv = nsv;
    this.rvComment = rvComment;
    this.rvMain = rvMain;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentMore = tvCommentMore;
    this.tvDesc = tvDesc;
    this.tvHotTitle = tvHotTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvSuggest = tvSuggest;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
    this.tvWrite = tvWrite;
    this.vBg = vBg;
    this.vBottomLine = vBottomLine;
    this.vBottomSpace = vBottomSpace;
    this.vComment = vComment;
    this.vCommentBottom = vCommentBottom;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLike = vLike;
    this.vMark = vMark;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vTranslateHot = vTranslateHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind after it has been cast to ConstraintLayout. This is the view
    // a caller attaches or sets as content, not one of the fifty children.
    return rootView;
  }

  @NonNull
  public static ActivityTriviaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is inflated detached and gets no LayoutParams
    // from a parent. The caller is then responsible for placing getRoot() in a window or view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriviaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment, when requested, happens through
    // addView below. Passing attachToParent as true with a null parent reaches addView on null and
    // throws a NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_trivia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriviaDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block, which skips the return and lands on the
    // throw. Trace: if clComment through ivBack resolve but ivComment does not, id is
    // R.id.ivComment and the message ends with a name of the form package:id/ivComment. Later
    // views are never looked up.
    missingId: {
      id = R.id.clComment;
      // findChildViewById is generic, so the returned view is cast to the local variable's
      // declared type. A view with this id but the wrong class raises a ClassCastException here
      // rather than reaching the missing-id path.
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

      id = R.id.clSymbol;
      ConstraintLayout clSymbol = ViewBindings.findChildViewById(rootView, id);
      if (clSymbol == null) {
        break missingId;
      }

      id = R.id.cmtv;
      // cmtv is the only lookup typed as a class from this project. Renaming or moving that class
      // requires the layout and this declaration to change together.
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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
      // The three lookups after this one also expect LottieAnimationView. They run in field order,
      // so of several missing Lottie views only the first is reported.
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

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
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

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.vBg;
      // Only missing ids can fail from here to the last lookup, because a plain View accepts every
      // view subclass. Type mismatches in the layout do not surface for these twelve.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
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

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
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

      id = R.id.vTranslateHot;
      View vTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateHot == null) {
        // This is the last of the fifty checks. Reaching the return below means every local holds
        // a non-null view.
        break missingId;
      }

      // The root is cast only now, after all lookups succeed. A layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view error.
      return new ActivityTriviaDetailBinding((ConstraintLayout) rootView, clComment, clCommentDesc,
          clCommentMore, clContent, clHot, clMain, clSymbol, cmtv, ivBack, ivComment, ivCommentMore,
          ivLike, ivMark, ivMore, ivOfficial, ivProfile, ivProfileFrame, ivShare, ivTranslate,
          ivTranslateHot, lavComment, lavLike, lavLikeCenter, lavMark, nsv, rvComment, rvMain,
          tvCommentCount, tvCommentMore, tvDesc, tvHotTitle, tvLikeCount, tvName, tvSuggest,
          tvTitle, tvTotal, tvType, tvWrite, vBg, vBottomLine, vBottomSpace, vComment,
          vCommentBottom, vHeader, vHeaderLine, vLike, vMark, vProfile, vProfileSpace,
          vTranslateHot);
    }
    // This line is reached only through a break, and id then holds the first unresolved id in
    // lookup order. getResourceName turns it into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
