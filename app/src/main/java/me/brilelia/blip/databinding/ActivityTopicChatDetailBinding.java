/*
 * Binds the views of the activity_topic_chat_detail layout to typed fields, so callers need no
 * findViewById calls of their own. Callers get an instance in one of two ways: from inflate, which
 * builds the layout and hands its root to bind, or from bind directly on a view tree that already
 * exists. bind fetches twenty-five child views by id in a fixed order and stops at the first one
 * that is absent, throwing an exception that names that id. On success the private constructor
 * fills every field once, and the fields stay fixed for the life of the object.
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
 * Every public field is final and set to a found view, because the constructor is private and bind
 * calls it only after every lookup has returned a view.
 */
public final class ActivityTopicChatDetailBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot; it is the same object as clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind casts the root itself to ConstraintLayout and stores it here, so
     * any change made through clMain changes the root.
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

    private ActivityTopicChatDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clToolTip,
            @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivArrow,
            @NonNull ImageView ivBack, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
            @NonNull ImageView ivMark, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
            @NonNull LottieAnimationView lavComment, @NonNull LottieAnimationView lavLike,
            @NonNull LottieAnimationView lavLikeCenter, @NonNull LottieAnimationView lavMark,
            @NonNull RecyclerView rvMain, @NonNull TextView tvCommentCount,
            @NonNull TextView tvLikeCount, @NonNull TextView tvMessage, @NonNull TextView tvWrite,
            @NonNull View vBottomLine, @NonNull View vComment, @NonNull View vCommentBottom,
            @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vLike,
            @NonNull View vMark) {
        // Plain assignment of each argument; no view is checked or altered here, since bind has
        // already confirmed that each one exists.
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
     * Returns the view that was passed to bind, typed as ConstraintLayout; it is the top of the
     * tree whose descendants the public fields point to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent, so the root is built without parent-derived layout
     * params and is left unattached.
     */
    @NonNull
    public static ActivityTopicChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicChatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can derive layout params for the root from it, but always
        // with attachToRoot false, so the root view itself is returned rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_topic_chat_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout missing a required id throws
        // only after the root may already sit inside parent.
        return bind(root);
    }

    /**
     * Resolves each required child by id; the first absent one ends the search, so if several are
     * missing only the earliest in this order is reported.
     */
    @NonNull
    public static ActivityTopicChatDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump to the shared error path with id still
        // holding the id that failed, while the success path returns from inside the block.
        missingId: {
            // The root stands in for clMain with no lookup and no id recorded, so a root that is
            // not a ConstraintLayout fails here with a ClassCastException, before any child is
            // searched and without the missing-view message.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // findChildViewById returns null when no view under the root has the id; a view that
            // has the id but is of another class fails at this typed assignment with a
            // ClassCastException instead.
            id = R.id.clToolTip;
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

            // Reached only when all twenty-five lookups found a view; rootView is cast again and
            // passed alongside clMain, which is the same object.
            return new ActivityTopicChatDetailBinding((ConstraintLayout) rootView, clMain,
                    clToolTip, cmtv, ivArrow, ivBack, ivComment, ivLike, ivMark, ivMore, ivShare,
                    lavComment, lavLike, lavLikeCenter, lavMark, rvMain, tvCommentCount, tvLikeCount,
                    tvMessage, tvWrite, vBottomLine, vComment, vCommentBottom, vHeader, vHeaderLine,
                    vLike, vMark);
        }
        // Converts the numeric id into its resource name; for example, if clToolTip, cmtv and
        // ivArrow are found but ivBack is not, id still equals R.id.ivBack and the name ends in
        // id/ivBack.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, and the exception type is
        // NullPointerException even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
