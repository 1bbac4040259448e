/*
 * Binds one inflated item_common_member_group layout and exposes its ConstraintLayout root plus an
 * ImageView, a RecyclerView and a plain View as final fields. Both inflate overloads inflate the
 * layout and pass the root to bind. bind casts the root and then looks up the three children in
 * order. The result is a complete binding, or an exception naming the first child ID that was not
 * found under the root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommonMemberGroupBinding implements ViewBinding {

    /**
     * Same object as clMain, since bind passes the one cast root for both parameters.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final android.widget.ImageView ivAdd;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMember;

    @NonNull
    public final android.view.View vAdd;

    private ItemCommonMemberGroupBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                         @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
                                         @NonNull android.widget.ImageView ivAdd,
                                         @NonNull androidx.recyclerview.widget.RecyclerView rvMember,
                                         @NonNull android.view.View vAdd) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivAdd = ivAdd;
        this.rvMember = rvMember;
        this.vAdd = vAdd;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonMemberGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonMemberGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent, when given, is used only to create the root's LayoutParams. Attaching is
        // left to addView below. A true attachToParent with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_common_member_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonMemberGroupBinding bind(@NonNull View rootView) {
        int id;
        // A root that is not a ConstraintLayout fails here with ClassCastException, before the
        // children are searched.
        androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        // Because id is set before each lookup, a break leaves it naming the missing view. For
        // example, if ivAdd is found but rvMember is not, the exception reports R.id.rvMember, and
        // vAdd is never searched.
        missingId:
        {
            id = R.id.ivAdd;
            android.widget.ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.rvMember;
            androidx.recyclerview.widget.RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.vAdd;
            android.view.View vAdd = ViewBindings.findChildViewById(rootView, id);
            if (vAdd == null) {
                break missingId;
            }

            return new ItemCommonMemberGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clMain,
                    ivAdd, rvMember, vAdd);
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
