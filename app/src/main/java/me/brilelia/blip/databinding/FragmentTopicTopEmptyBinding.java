/*
 * Gives typed access to the twenty-two views of the fragment_topic_top_empty layout, whose root
 * must be a ConstraintLayout. Either inflate overload produces the view tree, bind resolves
 * twenty-one children by ID in declaration order and reuses the root as clParent, and the private
 * constructor stores the results. Any lookup that returns null ends bind with a
 * NullPointerException that names the first missing ID, so a returned binding never has an empty
 * field. Unlike the poll and talk share bindings in this package, this one has no clBg field.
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
 * 토픽 | 톱(빈 화면)
 **/
@SuppressWarnings("all")
public final class FragmentTopicTopEmptyBinding implements ViewBinding {

    /**
     * The root of the bound tree; bind stores the same object here and in clParent.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View clLine;
    /**
     * Set from the root view by cast rather than by ID search.
     */
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivProfile;
    @NonNull
    public final TextView tvBadge;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvCountTmp;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameTmp;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBg;
    @NonNull
    public final View vComment;
    @NonNull
    public final View vLike;

    /**
     * Arguments line up one to one with the field declarations. Swapping two same-typed TextViews
     * would still compile but bind the wrong views, so keep this order in step with bind's call.
     */
    private FragmentTopicTopEmptyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View clLine,
        @NonNull ConstraintLayout clParent,
        @NonNull CardView cvMain,
        @NonNull ImageView ivBadge,
        @NonNull ImageView ivComment,
        @NonNull ImageView ivLike,
        @NonNull ImageView ivProfile,
        @NonNull TextView tvBadge,
        @NonNull TextView tvCommentCount,
        @NonNull TextView tvCount,
        @NonNull TextView tvCountTmp,
        @NonNull TextView tvDate,
        @NonNull TextView tvDay,
        @NonNull TextView tvDesc,
        @NonNull TextView tvLikeCount,
        @NonNull TextView tvName,
        @NonNull TextView tvNameTmp,
        @NonNull TextView tvSubTitle,
        @NonNull TextView tvTitle,
        @NonNull View vBg,
        @NonNull View vComment,
        @NonNull View vLike
    ) {
        this.rootView = rootView;
        this.clLine = clLine;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.ivBadge = ivBadge;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivProfile = ivProfile;
        this.tvBadge = tvBadge;
        this.tvCommentCount = tvCommentCount;
        this.tvCount = tvCount;
        this.tvCountTmp = tvCountTmp;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvDesc = tvDesc;
        this.tvLikeCount = tvLikeCount;
        this.tvName = tvName;
        this.tvNameTmp = tvNameTmp;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
        this.vComment = vComment;
        this.vLike = vLike;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root, the view to insert into a hierarchy or hand to the ViewBinding
        // caller.
        return rootView;
    }

    @NonNull
    public static FragmentTopicTopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, the only combination of the
        // three-argument form that needs no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicTopEmptyBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passes false to the inflater in every case; parent, when present, only supplies layout
        // parameters for the root here.
        View root = inflater.inflate(R.layout.fragment_topic_top_empty, parent, false);
        // True with a null parent throws a NullPointerException at addView, before any binding is
        // done.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on a tree inflated from fragment_topic_top_empty by other means, as long as every
     * required ID appears below the root.
     */
    @NonNull
    public static FragmentTopicTopEmptyBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so it always names the view being searched for when a
        // break happens.
        int id;
        // The labeled block lets each null check leave with one break instead of nesting
        // twenty-one ifs; control cannot fall off its end, because the block ends in a return.
        missingId: {
            // clLine is looked up as a plain View, so a view of any type with that ID satisfies
            // this check.
            id = R.id.clLine;
            View clLine = ViewBindings.findChildViewById(rootView, id);
            if (clLine == null) {
                break missingId;
            }

            // Taken from rootView itself, since the child search does not test the root's own ID.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivBadge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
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

            id = R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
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

            // tvCountTmp is required like every other field; dropping it from the layout makes
            // bind throw rather than leave the field null.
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

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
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

            id = R.id.tvNameTmp;
            TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTmp == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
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

            // Reached only after all twenty-one lookups returned views; rootView is cast again
            // here for the private root field.
            return new FragmentTopicTopEmptyBinding(
                (ConstraintLayout) rootView,
                clLine,
                clParent,
                cvMain,
                ivBadge,
                ivComment,
                ivLike,
                ivProfile,
                tvBadge,
                tvCommentCount,
                tvCount,
                tvCountTmp,
                tvDate,
                tvDay,
                tvDesc,
                tvLikeCount,
                tvName,
                tvNameTmp,
                tvSubTitle,
                tvTitle,
                vBg,
                vComment,
                vLike
            );
        }
        // For instance, with tvDay absent the earlier lookups pass, id holds R.id.tvDay at the
        // break, and this yields that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with the resource name in the message; nothing is partly bound, because no
        // object was built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
