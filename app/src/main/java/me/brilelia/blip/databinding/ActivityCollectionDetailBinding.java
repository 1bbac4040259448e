/*
 * Holds final references to the views of the activity_collection_detail layout, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by ID in a fixed order. On the first one not found it throws a
 * NullPointerException naming that ID; otherwise it passes all of them to the private constructor,
 * which only stores them. The root must be a ConstraintLayout, and clMain refers to that same root
 * object rather than to a child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

/**
 * 상세보기 레이아웃
 */
public final class ActivityCollectionDetailBinding implements ViewBinding {

    /**
     * Kept private and handed out through getRoot; it is the very object passed to bind, so in
     * this class it and clMain are one and the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** Main 레이아웃 */
    @NonNull
    public final ConstraintLayout clMain;

    /** 저장 토스트 뷰 */
    @NonNull
    public final ContentMarkToastView cmtv;

    /** 뒤로가기 버튼 */
    @NonNull
    public final ImageView ivBack;

    /** 댓글 버튼 */
    @NonNull
    public final ImageView ivComment;

    /** 좋아요 버튼 */
    @NonNull
    public final ImageView ivLike;

    /** 저장하기 버튼 */
    @NonNull
    public final ImageView ivMark;

    /** 더보기 버튼 */
    @NonNull
    public final ImageView ivMore;

    /** 공유하기 버튼 */
    @NonNull
    public final ImageView ivShare;

    /** 번역 버튼 */
    @NonNull
    public final ImageView ivTranslate;

    /** 위젯으로 보기 버튼 */
    @NonNull
    public final ImageView ivWidget;

    /** 댓글 애니메이션 */
    @NonNull
    public final LottieAnimationView lavComment;

    /** 좋아요 애니메이션 */
    @NonNull
    public final LottieAnimationView lavLike;

    /** 가운데 좋아요 애니메이션 */
    @NonNull
    public final LottieAnimationView lavLikeCenter;

    /** 저장하기 애니메이션 */
    @NonNull
    public final LottieAnimationView lavMark;

    /** 메인 리사이클러뷰 */
    @NonNull
    public final RecyclerView rvMain;

    /** 댓글 카운트 텍스트뷰 */
    @NonNull
    public final TextView tvCommentCount;

    /** 좋아요 카운트 텍스트뷰 */
    @NonNull
    public final TextView tvLikeCount;

    /** 댓글쓰기 버튼 */
    @NonNull
    public final TextView tvWrite;

    /** 하단 라인 */
    @NonNull
    public final View vBottomLine;

    /** 댓글 클릭 */
    @NonNull
    public final View vComment;

    /** 하단 범위 */
    @NonNull
    public final View vCommentBottom;

    /** 헤더 클릭 */
    @NonNull
    public final View vHeader;

    /** 헤더 하단 라인 */
    @NonNull
    public final View vHeaderLine;

    /** 좋아요 클릭 */
    @NonNull
    public final View vLike;

    /** 저장하기 클릭 */
    @NonNull
    public final View vMark;

    /** 저장하기 클릭영역 */
    @NonNull
    public final View vMarkSpace;

    /** 저장하기 클릭영역 임시 */
    @NonNull
    public final View vMarkSpaceTmp;

    /** 헤더 상태바 */
    @NonNull
    public final View vStatus;

    /** 상단 영역 */
    @NonNull
    public final View vTop;

    /**
     * Private, so instances come only from bind, which has already checked that each child lookup
     * found a view; the constructor keeps the references as given and does no further checking.
     */
    private ActivityCollectionDetailBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout clMain,
                                            @NonNull ContentMarkToastView cmtv,
                                            @NonNull ImageView ivBack,
                                            @NonNull ImageView ivComment,
                                            @NonNull ImageView ivLike,
                                            @NonNull ImageView ivMark,
                                            @NonNull ImageView ivMore,
                                            @NonNull ImageView ivShare,
                                            @NonNull ImageView ivTranslate,
                                            @NonNull ImageView ivWidget,
                                            @NonNull LottieAnimationView lavComment,
                                            @NonNull LottieAnimationView lavLike,
                                            @NonNull LottieAnimationView lavLikeCenter,
                                            @NonNull LottieAnimationView lavMark,
                                            @NonNull RecyclerView rvMain,
                                            @NonNull TextView tvCommentCount,
                                            @NonNull TextView tvLikeCount,
                                            @NonNull TextView tvWrite,
                                            @NonNull View vBottomLine,
                                            @NonNull View vComment,
                                            @NonNull View vCommentBottom,
                                            @NonNull View vHeader,
                                            @NonNull View vHeaderLine,
                                            @NonNull View vLike,
                                            @NonNull View vMark,
                                            @NonNull View vMarkSpace,
                                            @NonNull View vMarkSpaceTmp,
                                            @NonNull View vStatus,
                                            @NonNull View vTop
    ) {
        // Assignments follow the parameter order, and bind's constructor call must match that
        // order exactly; many parameters share the type View or ImageView, so swapping two
        // arguments would still compile but would point fields at the wrong views.
        this.rootView = rootView;
        this.clMain = clMain;
        this.cmtv = cmtv;
        this.ivBack = ivBack;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivMark = ivMark;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivTranslate = ivTranslate;
        this.ivWidget = ivWidget;
        this.lavComment = lavComment;
        this.lavLike = lavLike;
        this.lavLikeCenter = lavLikeCenter;
        this.lavMark = lavMark;
        this.rvMain = rvMain;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvWrite = tvWrite;
        this.vBottomLine = vBottomLine;
        this.vComment = vComment;
        this.vCommentBottom = vCommentBottom;
        this.vHeader = vHeader;
        this.vHeaderLine = vHeaderLine;
        this.vLike = vLike;
        this.vMark = vMark;
        this.vMarkSpace = vMarkSpace;
        this.vMarkSpaceTmp = vMarkSpaceTmp;
        this.vStatus = vStatus;
        this.vTop = vTop;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so a caller gets the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; with a null parent the layout root
     * gets no layout params generated from a parent until it is added somewhere.
     */
    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false, so LayoutInflater returns the layout's own root
        // instead of the parent, while a non-null parent still supplies generated layout params;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_collection_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly and a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception comes from bind
        // while the root is already attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionDetailBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so after a break it still holds the ID of the
        // first view that was not found.
        int id;
        // Labeled block: every missing view breaks out to the code after the block, and the only
        // normal way out is the return at its end, so the lines after the block run only on
        // failure.
        missingId: {
            // clMain is taken by casting the root rather than by lookup, since findChildViewById
            // searches only the descendants of rootView and never returns rootView itself; a root
            // that is not a ConstraintLayout throws ClassCastException here, before any child is
            // checked.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // findChildViewById walks the root's children in order and returns the first match
            // anywhere in their subtrees, so with a duplicated ID the earlier subtree wins; the
            // result type is inferred from the assignment, so a view of another class under this
            // ID throws ClassCastException instead of the missing-ID exception.
            id = R.id.cmtv;
            ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
            if (cmtv == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several views are missing only the first in
            // order is reported; for example, with both ivBack and vTop absent, the message names
            // ivBack.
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

            id = R.id.ivWidget;
            ImageView ivWidget = ViewBindings.findChildViewById(rootView, id);
            if (ivWidget == null) {
                break missingId;
            }

            // The animation views are stored exactly as found; nothing here loads, starts or
            // configures an animation.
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

            // The RecyclerView is stored without an adapter or layout manager; bind leaves it
            // exactly as the layout produced it.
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

            id = R.id.tvLikeCount;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvWrite;
            TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
            if (tvWrite == null) {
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

            id = R.id.vMarkSpace;
            View vMarkSpace = ViewBindings.findChildViewById(rootView, id);
            if (vMarkSpace == null) {
                break missingId;
            }

            // Required just like the other views: a layout without this ID fails bind at this
            // point even if every earlier view was present.
            id = R.id.vMarkSpaceTmp;
            View vMarkSpaceTmp = ViewBindings.findChildViewById(rootView, id);
            if (vMarkSpaceTmp == null) {
                break missingId;
            }

            id = R.id.vStatus;
            View vStatus = ViewBindings.findChildViewById(rootView, id);
            if (vStatus == null) {
                break missingId;
            }

            // Last lookup; getting past it means each required child was found.
            id = R.id.vTop;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; rootView is cast again only
            // to fit the parameter type, and this cast cannot fail here because the same cast
            // already succeeded for clMain.
            return new ActivityCollectionDetailBinding((ConstraintLayout) rootView, clMain, cmtv,
                    ivBack, ivComment, ivLike, ivMark, ivMore, ivShare, ivTranslate, ivWidget,
                    lavComment, lavLike, lavLikeCenter, lavMark, rvMain, tvCommentCount, tvLikeCount,
                    tvWrite, vBottomLine, vComment, vCommentBottom, vHeader, vHeaderLine, vLike,
                    vMark, vMarkSpace, vMarkSpaceTmp, vStatus, vTop);
        }
        // Reached only through a break; getResourceName turns the stored ID into its
        // package:type/entry form, so a missing ivLike yields a name ending in id/ivLike.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception instead of returning null means callers never receive a
        // binding with some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
