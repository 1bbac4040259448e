/*
 * Binds item_regit_member, whose root is also exposed as clParent. Below it sit a
 * FloatingActionButton field ivCheck, an image, a name text view and four plain views. inflate
 * creates the layout and hands the root to bind. bind finds the seven descendants by id in field
 * order and builds the binding only when all are present. The first id not found is reported
 * through a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;

/**
 * <p>The UI Model of the cell item {@code item_regit_member.xml}.
 */
public final class ItemRegitMemberBinding implements ViewBinding {
    /**
     * Root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * UI Model object. FloatingActionButton.
     */
    @NonNull
    public final FloatingActionButton ivCheck;

    /**
     * UI Model object. ImageView.
     */
    @NonNull
    public final ImageView ivMain;

    /**
     * UI Model object. TextView.
     */
    @NonNull
    public final TextView tvName;

    /**
     * UI Model object. View.
     */
    @NonNull
    public final View vBackground;

    /**
     * UI Model object. View.
     */
    @NonNull
    public final View vBg;

    /**
     * UI Model object. View.
     */
    @NonNull
    public final View vBorder;

    /**
     * UI Model object. View.
     */
    @NonNull
    public final View vCenter;

    /**
     * Private; only bind calls it, passing the root both as rootView and as clParent.
     */
    private ItemRegitMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull FloatingActionButton ivCheck,
            @NonNull ImageView ivMain, @NonNull TextView tvName, @NonNull View vBackground,
            @NonNull View vBg, @NonNull View vBorder, @NonNull View vCenter) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.ivCheck = ivCheck;
        this.ivMain = ivMain;
        this.tvName = tvName;
        this.vBackground = vBackground;
        this.vBg = vBg;
        this.vBorder = vBorder;
        this.vCenter = vCenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as clParent.
        return rootView;
    }

    @NonNull
    public static ItemRegitMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_* attributes unresolved and returns the view
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so only addView below attaches. It needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_regit_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitMemberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is used as clParent without a lookup, and the cast throws
            // ClassCastException for a non-ConstraintLayout root. id is first assigned on the next
            // lookup, and every break comes after an assignment.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.ivCheck;
            // ivCheck is requested as a FloatingActionButton, so the view with this id must be
            // one.
            FloatingActionButton ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vBackground;
            View vBackground = ViewBindings.findChildViewById(rootView, id);
            if (vBackground == null) {
                break missingId;
            }

            // vBg and vBackground are separate ids, each checked on its own; either one missing
            // stops the binding.
            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.vBorder;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            id = R.id.vCenter;
            View vCenter = ViewBindings.findChildViewById(rootView, id);
            if (vCenter == null) {
                break missingId;
            }

            // clParent and the root are the same instance, passed twice.
            return new ItemRegitMemberBinding((ConstraintLayout) rootView, clParent, ivCheck, ivMain,
                    tvName, vBackground, vBg, vBorder, vCenter);
        }
        // Only reached through a break. With several views missing, the earliest in lookup order,
        // for example ivMain before vCenter, is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
