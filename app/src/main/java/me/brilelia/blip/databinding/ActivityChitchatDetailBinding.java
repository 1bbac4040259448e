/*
 * Binds R.layout.activity_chitchat_detail to typed, non-null view references. inflate builds the
 * view tree and hands its root to bind. bind looks up every required child by ID and passes them
 * all to the private constructor. The root ConstraintLayout is held twice: as rootView for getRoot
 * and as the public clMain. bind either returns a fully populated object or throws, so callers
 * never receive a partly filled binding; the object holds nothing beyond references into that one
 * inflated tree.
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

public final class ActivityChitchatDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores this same object in clMain as
     * well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root view itself rather than a child: bind casts rootView for it instead of searching by
     * ID, so clMain == getRoot().
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clToolTip;

    @NonNull
    public final ContentMarkToastView cmtv;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivTranslate;

    @NonNull
    public final LottieAnimationView lavComment;

    @NonNull
    public final LottieAnimationView lavLike;

    @NonNull
    public final LottieAnimationView lavLikeCenter;

    @NonNull
    public final LottieAnimationView lavMark;

    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvWrite;

    @NonNull
    public final View vBottomLine;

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

    private ActivityChitchatDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clToolTip,
            @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
            @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivMark,
            @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull ImageView ivTranslate,
            @NonNull LottieAnimationView lavComment, @NonNull LottieAnimationView lavLike,
            @NonNull LottieAnimationView lavLikeCenter, @NonNull LottieAnimationView lavMark,
            @NonNull RecyclerView rvMain, @NonNull TextView tvCommentCount,
            @NonNull TextView tvLikeCount, @NonNull TextView tvMessage, @NonNull TextView tvWrite,
            @NonNull View vBottomLine, @NonNull View vComment, @NonNull View vCommentBottom,
            @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vLike,
            @NonNull View vMark) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clToolTip = clToolTip;
        this.cmtv = cmtv;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivMark = ivMark;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivTranslate = ivTranslate;
        this.lavComment = lavComment;
        this.lavLike = lavLike;
        this.lavLikeCenter = lavLikeCenter;
        this.lavMark = lavMark;
        this.rvMain = rvMain;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvMessage = tvMessage;
        this.tvWrite = tvWrite;
        this.vBottomLine = vBottomLine;
        this.vComment = vComment;
        this.vCommentBottom = vCommentBottom;
        this.vHeader = vHeader;
        this.vHeaderLine = vHeaderLine;
        this.vLike = vLike;
        this.vMark = vMark;
    }

    /**
     * Implements ViewBinding by returning the same ConstraintLayout instance exposed as clMain.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false); with no parent, the inflater has no container
     * to build layout params from, so the root's layout_ attributes are ignored until it is
     * attached somewhere.
     */
    @NonNull
    public static ActivityChitchatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false even when attaching, because LayoutInflater.inflate returns the
     * parent instead of the new root when it attaches itself. Adding the root by hand keeps root
     * pointing at the layout's own top view for bind, while the non-null parent still supplies
     * layout params.
     */
    @NonNull
    public static ActivityChitchatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chitchat_detail, parent, false);
        // attachToParent true needs a non-null parent; with parent null, this addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Builds a binding over an already inflated tree whose root must be a ConstraintLayout and
     * whose listed IDs must each resolve to a descendant of the declared type. Lookups run in a
     * fixed order and stop at the first missing ID. A view of the wrong type instead fails with
     * ClassCastException at its assignment, because findChildViewById is generic and the cast
     * happens where its result is stored.
     */
    @NonNull
    public static ActivityChitchatDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any null lookup jump straight to the error path with break, while
        // the success path returns from inside it. Reaching the code after the block therefore
        // always means a lookup failed.
        missingId: {
            // A root of any other type throws ClassCastException here, before any ID is checked.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // id is set before each lookup so that on break it still holds the ID that failed;
            // setting it after the lookup would report the previous view's ID instead.
            id = R.id.clToolTip;
            // Searches the root's descendants, not the root itself, and yields null when nothing
            // in the tree carries this ID.
            ConstraintLayout clToolTip = ViewBindings.findChildViewById(rootView, id);
            if (clToolTip == null) {
                break missingId;
            }

            id = R.id.cmtv;
            ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
            if (cmtv == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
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

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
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

            // Reached only when every lookup found a view; rootView is passed twice because it
            // fills both rootView and clMain.
            return new ActivityChitchatDetailBinding((ConstraintLayout) rootView, clMain,
                    clToolTip, cmtv, ivArrow, ivBack, ivComment, ivLike, ivMark, ivMore, ivShare,
                    ivTranslate, lavComment, lavLike, lavLikeCenter, lavMark, rvMain,
                    tvCommentCount, tvLikeCount, tvMessage, tvWrite, vBottomLine, vComment,
                    vCommentBottom, vHeader, vHeaderLine, vLike, vMark);
        }
        // Only reachable through break, with id holding the first failed lookup; getResourceName
        // gives the package:type/entry form, so a missing ivBack shows up ending in id/ivBack.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning a binding with a null field, keeps every public
        // field's @NonNull promise.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
