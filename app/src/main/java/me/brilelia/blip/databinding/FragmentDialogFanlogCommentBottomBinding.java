/*
 * Holds typed references to the views of the fragment_dialog_fanlog_comment_bottom layout, so
 * callers don't repeat id lookups. inflate builds the view tree, may add it to a parent, and then
 * hands the root to bind. bind finds each required child by id and either builds the binding or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout and also
 * serves as clParent. After construction the binding keeps no state beyond its final fields.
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

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.SelectionEditText;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentDialogFanlogCommentBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clComment;

    @NonNull
    public final ConstraintLayout clCommentChildren;

    @NonNull
    public final ConstraintLayout clCommentHeight;

    /**
     * Holds the root object itself, not a child, because bind assigns it from rootView without a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clTag;

    @NonNull
    public final ContentViewPager cvp;

    @NonNull
    public final SelectionEditText etDesc;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCommentChildrenClose;

    @NonNull
    public final ImageView ivEnter;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TabLayout tlMainReverse;

    @NonNull
    public final TextView tvCommentChildrenName;

    @NonNull
    public final View vCommentOtherClose;

    @NonNull
    public final View vHeaderLine;

    @NonNull
    public final View vSpace;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
     * for the life of the binding.
     */
    private FragmentDialogFanlogCommentBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clComment,
            @NonNull ConstraintLayout clCommentChildren, @NonNull ConstraintLayout clCommentHeight,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTag, @NonNull ContentViewPager cvp,
            @NonNull SelectionEditText etDesc, @NonNull ImageView ivClose,
            @NonNull ImageView ivCommentChildrenClose, @NonNull ImageView ivEnter, @NonNull RecyclerView rvTag,
            @NonNull TabLayout tlMainReverse, @NonNull TextView tvCommentChildrenName,
            @NonNull View vCommentOtherClose, @NonNull View vHeaderLine, @NonNull View vSpace) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clComment = clComment;
        this.clCommentChildren = clCommentChildren;
        this.clCommentHeight = clCommentHeight;
        this.clParent = clParent;
        this.clTag = clTag;
        this.cvp = cvp;
        this.etDesc = etDesc;
        this.ivClose = ivClose;
        this.ivCommentChildrenClose = ivCommentChildrenClose;
        this.ivEnter = ivEnter;
        this.rvTag = rvTag;
        this.tlMainReverse = tlMainReverse;
        this.tvCommentChildrenName = tvCommentChildrenName;
        this.vCommentOtherClose = vCommentOtherClose;
        this.vHeaderLine = vHeaderLine;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was handed to bind, which is also clParent.
        return rootView;
    }

    @NonNull
    public static FragmentDialogFanlogCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater does not turn the root's layout_* attributes into
        // LayoutParams; the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogFanlogCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops LayoutInflater from attaching the root. A non-null parent still
        // supplies the root's LayoutParams, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_dialog_fanlog_comment_bottom, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Looks up every required child below rootView in a fixed order and stops at the first one
     * that is absent. The generic result of findChildViewById is assigned to a typed local, so a
     * view of the wrong class fails with ClassCastException, not null.
     */
    @NonNull
    public static FragmentDialogFanlogCommentBottomBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the id of the first missing view.
        int id;
        // A failed lookup breaks out of this labeled block to the error code after it, while
        // success returns from inside, so the throw is reached only through a break.
        missingId: {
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

            id = R.id.clCommentChildren;
            ConstraintLayout clCommentChildren = ViewBindings.findChildViewById(rootView, id);
            if (clCommentChildren == null) {
                break missingId;
            }

            id = R.id.clCommentHeight;
            ConstraintLayout clCommentHeight = ViewBindings.findChildViewById(rootView, id);
            if (clCommentHeight == null) {
                break missingId;
            }

            // No lookup happens here and id is not updated. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast, before the later checks run.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.clTag;
            ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
            if (clTag == null) {
                break missingId;
            }

            id = R.id.cvp;
            ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
            if (cvp == null) {
                break missingId;
            }

            id = R.id.etDesc;
            SelectionEditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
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

            id = R.id.rvTag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.tlMainReverse;
            TabLayout tlMainReverse = ViewBindings.findChildViewById(rootView, id);
            if (tlMainReverse == null) {
                break missingId;
            }

            id = R.id.tvCommentChildrenName;
            TextView tvCommentChildrenName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentChildrenName == null) {
                break missingId;
            }

            id = R.id.vCommentOtherClose;
            View vCommentOtherClose = ViewBindings.findChildViewById(rootView, id);
            if (vCommentOtherClose == null) {
                break missingId;
            }

            id = R.id.vHeaderLine;
            View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderLine == null) {
                break missingId;
            }

            id = R.id.vSpace;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            // Reached only when all 16 lookups returned a view. rootView is passed twice: once as
            // the private root and once as clParent.
            return new FragmentDialogFanlogCommentBottomBinding((ConstraintLayout) rootView, clBottom, clComment,
                    clCommentChildren, clCommentHeight, clParent, clTag, cvp, etDesc, ivClose, ivCommentChildrenClose,
                    ivEnter, rvTag, tlMainReverse, tvCommentChildrenName, vCommentOtherClose, vHeaderLine, vSpace);
        }
        // getResourceName gives "package:type/entry". If cvp is absent but every earlier view is
        // present, id still holds R.id.cvp and the message ends in ":id/cvp".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
