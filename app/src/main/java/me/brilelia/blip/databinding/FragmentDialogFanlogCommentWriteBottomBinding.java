/*
 * Binds the views of fragment_dialog_fanlog_comment_write_bottom, whose root is a RelativeLayout
 * rather than a ConstraintLayout. The flow matches the other bindings: inflate creates the tree
 * and may attach it, then bind resolves each required child by id. bind returns a fully populated
 * instance or throws with the resource name of the first missing view. The root doubles as rlMain,
 * and the fields never change after the private constructor sets them.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.SelectionEditText;

/**
 * Exposes the views as public final fields. Only the static factories below can create it.
 */
public final class FragmentDialogFanlogCommentWriteBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clComment;

    @NonNull
    public final ConstraintLayout clCommentChildren;

    @NonNull
    public final ConstraintLayout clTag;

    @NonNull
    public final SelectionEditText etDesc;

    @NonNull
    public final ImageView ivCommentChildrenClose;

    @NonNull
    public final ImageView ivEnter;

    /**
     * The root RelativeLayout itself, assigned in bind by a cast rather than a lookup.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final TextView tvCommentChildrenName;

    @NonNull
    public final View vCommentOtherClose;

    @NonNull
    public final View vSpace;

    /**
     * Called solely from bind once each lookup has found its view, so none of these arguments is
     * null.
     */
    private FragmentDialogFanlogCommentWriteBottomBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clComment,
            @NonNull ConstraintLayout clCommentChildren, @NonNull ConstraintLayout clTag,
            @NonNull SelectionEditText etDesc, @NonNull ImageView ivCommentChildrenClose,
            @NonNull ImageView ivEnter, @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvTag,
            @NonNull TextView tvCommentChildrenName, @NonNull View vCommentOtherClose, @NonNull View vSpace) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clComment = clComment;
        this.clCommentChildren = clCommentChildren;
        this.clTag = clTag;
        this.etDesc = etDesc;
        this.ivCommentChildrenClose = ivCommentChildrenClose;
        this.ivEnter = ivEnter;
        this.rlMain = rlMain;
        this.rvTag = rvTag;
        this.tvCommentChildrenName = tvCommentChildrenName;
        this.vCommentOtherClose = vCommentOtherClose;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same object as rlMain, typed as RelativeLayout so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentDialogFanlogCommentWriteBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's layout_* attributes are not applied until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogFanlogCommentWriteBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred by passing false, while a non-null parent still shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_dialog_fanlog_comment_write_bottom, parent, false);
        // A true attachToParent with a null parent fails inside addView, so the two arguments must
        // agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the 11 required children in declaration order through
     * ViewBindings.findChildViewById. The first null ends the search, and a child of an unexpected
     * class fails with ClassCastException at the typed assignment.
     */
    @NonNull
    public static FragmentDialogFanlogCommentWriteBottomBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the id of the first missing view.
        int id;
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

            id = R.id.clTag;
            ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
            if (clTag == null) {
                break missingId;
            }

            id = R.id.etDesc;
            SelectionEditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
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

            // The root is taken as rlMain directly, so id is left unchanged here. A root that is
            // not a RelativeLayout fails at this cast with ClassCastException.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.rvTag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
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

            id = R.id.vSpace;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            // Reached only if none of the 11 lookups broke out of the block.
            return new FragmentDialogFanlogCommentWriteBottomBinding((RelativeLayout) rootView, clBottom, clComment,
                    clCommentChildren, clTag, etDesc, ivCommentChildrenClose, ivEnter, rlMain, rvTag,
                    tvCommentChildrenName, vCommentOtherClose, vSpace);
        }
        // Turns the numeric id left by the failed step into a readable name. If etDesc is missing,
        // for example, the message ends in ":id/etDesc".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
