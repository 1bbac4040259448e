/*
 * Binds the activity_image_crop layout, whose fields include seven numbered sets named clCrop,
 * ivCrop and tvCrop, plus header, menu, close, ivWrite, a CropView and two plain views. inflate
 * builds the tree and calls bind, which looks up each id in declaration order and casts the root
 * into clParent. bind then builds the binding, whose fields never change after that. The root can
 * be reached through both getRoot and clParent. The first id that is not found stops binding and
 * is reported in a NullPointerException, so nothing partial is returned.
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

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.editor.crop.view.CropView;

/**
 * Fields are final and set once by the private constructor, which is reached only through bind
 * after every view has been found.
 */
public final class ActivityImageCropBinding implements ViewBinding {
    /**
     * Same object as clParent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCrop1;

    @NonNull
    public final ConstraintLayout clCrop2;

    @NonNull
    public final ConstraintLayout clCrop3;

    @NonNull
    public final ConstraintLayout clCrop4;

    @NonNull
    public final ConstraintLayout clCrop5;

    @NonNull
    public final ConstraintLayout clCrop6;

    @NonNull
    public final ConstraintLayout clCrop7;

    /**
     * Here clMain is a child found by lookup, unlike in the guide binding; the root is clParent.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clMenu;

    /**
     * Holds the root view, which bind fills by a cast rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCrop1;

    @NonNull
    public final ImageView ivCrop2;

    @NonNull
    public final ImageView ivCrop3;

    @NonNull
    public final ImageView ivCrop4;

    @NonNull
    public final ImageView ivCrop5;

    @NonNull
    public final ImageView ivCrop6;

    @NonNull
    public final ImageView ivCrop7;

    /**
     * Declared as a TextView, and bind looks it up with that type. The view with id ivWrite must
     * therefore be a TextView or a subclass, or that assignment throws ClassCastException.
     */
    @NonNull
    public final TextView ivWrite;

    @NonNull
    public final TextView tvCrop1;

    @NonNull
    public final TextView tvCrop2;

    @NonNull
    public final TextView tvCrop3;

    @NonNull
    public final TextView tvCrop4;

    @NonNull
    public final TextView tvCrop5;

    @NonNull
    public final TextView tvCrop6;

    @NonNull
    public final TextView tvCrop7;

    @NonNull
    public final TextView tvHeader;

    /**
     * The one field whose type comes from the app's own package. bind looks it up the same way as
     * the others.
     */
    @NonNull
    public final CropView ucv;

    @NonNull
    public final View vBlock;

    @NonNull
    public final View vHeader;

    /**
     * Parameters follow field declaration order, after the root, for thirty-one in all. Many share
     * a type, so swapping two of them, such as clCrop2 and clCrop3, still compiles; the call in
     * bind must be kept aligned with this list.
     */
    private ActivityImageCropBinding(@NonNull final ConstraintLayout rootView_,
                                     @NonNull final ConstraintLayout clCrop1_,
                                     @NonNull final ConstraintLayout clCrop2_,
                                     @NonNull final ConstraintLayout clCrop3_,
                                     @NonNull final ConstraintLayout clCrop4_,
                                     @NonNull final ConstraintLayout clCrop5_,
                                     @NonNull final ConstraintLayout clCrop6_,
                                     @NonNull final ConstraintLayout clCrop7_,
                                     @NonNull final ConstraintLayout clMain_,
                                     @NonNull final ConstraintLayout clMenu_,
                                     @NonNull final ConstraintLayout clParent_,
                                     @NonNull final ImageView ivClose_,
                                     @NonNull final ImageView ivCrop1_,
                                     @NonNull final ImageView ivCrop2_,
                                     @NonNull final ImageView ivCrop3_,
                                     @NonNull final ImageView ivCrop4_,
                                     @NonNull final ImageView ivCrop5_,
                                     @NonNull final ImageView ivCrop6_,
                                     @NonNull final ImageView ivCrop7_,
                                     @NonNull final TextView ivWrite_,
                                     @NonNull final TextView tvCrop1_,
                                     @NonNull final TextView tvCrop2_,
                                     @NonNull final TextView tvCrop3_,
                                     @NonNull final TextView tvCrop4_,
                                     @NonNull final TextView tvCrop5_,
                                     @NonNull final TextView tvCrop6_,
                                     @NonNull final TextView tvCrop7_,
                                     @NonNull final TextView tvHeader_,
                                     @NonNull final CropView ucv_,
                                     @NonNull final View vBlock_,
                                     @NonNull final View vHeader_) {
        this.rootView = rootView_;
        this.clCrop1 = clCrop1_;
        this.clCrop2 = clCrop2_;
        this.clCrop3 = clCrop3_;
        this.clCrop4 = clCrop4_;
        this.clCrop5 = clCrop5_;
        this.clCrop6 = clCrop6_;
        this.clCrop7 = clCrop7_;
        this.clMain = clMain_;
        this.clMenu = clMenu_;
        this.clParent = clParent_;
        this.ivClose = ivClose_;
        this.ivCrop1 = ivCrop1_;
        this.ivCrop2 = ivCrop2_;
        this.ivCrop3 = ivCrop3_;
        this.ivCrop4 = ivCrop4_;
        this.ivCrop5 = ivCrop5_;
        this.ivCrop6 = ivCrop6_;
        this.ivCrop7 = ivCrop7_;
        this.ivWrite = ivWrite_;
        this.tvCrop1 = tvCrop1_;
        this.tvCrop2 = tvCrop2_;
        this.tvCrop3 = tvCrop3_;
        this.tvCrop4 = tvCrop4_;
        this.tvCrop5 = tvCrop5_;
        this.tvCrop6 = tvCrop6_;
        this.tvCrop7 = tvCrop7_;
        this.tvHeader = tvHeader_;
        this.ucv = ucv_;
        this.vBlock = vBlock_;
        this.vHeader = vHeader_;
    }

    /**
     * Returns the root ConstraintLayout, the same object as clParent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, which gives a detached root.
     */
    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root and not parent. A
        // given parent only supplies LayoutParams.
        final View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root whose descendants carry every listed id. findChildViewById
     * searches only below the root, so the root's own id is never matched by it.
     */
    @NonNull
    public static ActivityImageCropBinding bind(@NonNull final View rootView) {
        // Tracks the id of the current lookup, so that after a break it names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this block, which skips the rest of the lookups and the
        // return. Falling out of the block therefore always means a view was missing.
        missingId: {
            id = R.id.clCrop1;
            // The generic return type is inferred from the variable. A view with this id that is
            // not a ConstraintLayout throws ClassCastException at this assignment rather than
            // reaching the missing-view error.
            final ConstraintLayout clCrop1 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop1 == null) {
                break missingId;
            }

            id = R.id.clCrop2;
            final ConstraintLayout clCrop2 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop2 == null) {
                break missingId;
            }

            id = R.id.clCrop3;
            final ConstraintLayout clCrop3 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop3 == null) {
                break missingId;
            }

            id = R.id.clCrop4;
            final ConstraintLayout clCrop4 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop4 == null) {
                break missingId;
            }

            id = R.id.clCrop5;
            final ConstraintLayout clCrop5 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop5 == null) {
                break missingId;
            }

            id = R.id.clCrop6;
            final ConstraintLayout clCrop6 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop6 == null) {
                break missingId;
            }

            id = R.id.clCrop7;
            final ConstraintLayout clCrop7 = ViewBindings.findChildViewById(rootView, id);
            if (clCrop7 == null) {
                break missingId;
            }

            id = R.id.clMain;
            final ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.clMenu;
            final ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root of another class throws ClassCastException
            // here, after the nine ConstraintLayout lookups above have already passed.
            final ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.ivClose;
            final ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCrop1;
            final ImageView ivCrop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop1 == null) {
                break missingId;
            }

            id = R.id.ivCrop2;
            final ImageView ivCrop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop2 == null) {
                break missingId;
            }

            id = R.id.ivCrop3;
            final ImageView ivCrop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop3 == null) {
                break missingId;
            }

            id = R.id.ivCrop4;
            final ImageView ivCrop4 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop4 == null) {
                break missingId;
            }

            id = R.id.ivCrop5;
            final ImageView ivCrop5 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop5 == null) {
                break missingId;
            }

            id = R.id.ivCrop6;
            final ImageView ivCrop6 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop6 == null) {
                break missingId;
            }

            id = R.id.ivCrop7;
            final ImageView ivCrop7 = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop7 == null) {
                break missingId;
            }

            id = R.id.ivWrite;
            final TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
            if (ivWrite == null) {
                break missingId;
            }

            id = R.id.tvCrop1;
            final TextView tvCrop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop1 == null) {
                break missingId;
            }

            id = R.id.tvCrop2;
            final TextView tvCrop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop2 == null) {
                break missingId;
            }

            id = R.id.tvCrop3;
            final TextView tvCrop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop3 == null) {
                break missingId;
            }

            id = R.id.tvCrop4;
            final TextView tvCrop4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop4 == null) {
                break missingId;
            }

            id = R.id.tvCrop5;
            final TextView tvCrop5 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop5 == null) {
                break missingId;
            }

            id = R.id.tvCrop6;
            final TextView tvCrop6 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop6 == null) {
                break missingId;
            }

            id = R.id.tvCrop7;
            final TextView tvCrop7 = ViewBindings.findChildViewById(rootView, id);
            if (tvCrop7 == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            final TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.ucv;
            // Looked up as a CropView, so the view with id ucv must be that class or a subclass of
            // it.
            final CropView ucv = ViewBindings.findChildViewById(rootView, id);
            if (ucv == null) {
                break missingId;
            }

            id = R.id.vBlock;
            final View vBlock = ViewBindings.findChildViewById(rootView, id);
            if (vBlock == null) {
                break missingId;
            }

            id = R.id.vHeader;
            final View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            // clParent is passed twice, first as the root and again as the clParent field.
            // Example: with both ivCrop4 and vHeader absent, only ivCrop4 is reported, because the
            // lookups run in this order and stop at the first failure.
            return new ActivityImageCropBinding(clParent, clCrop1, clCrop2, clCrop3, clCrop4, clCrop5, clCrop6, clCrop7,
                    clMain, clMenu, clParent, ivClose, ivCrop1, ivCrop2, ivCrop3, ivCrop4, ivCrop5, ivCrop6, ivCrop7,
                    ivWrite, tvCrop1, tvCrop2, tvCrop3, tvCrop4, tvCrop5, tvCrop6, tvCrop7, tvHeader, ucv, vBlock,
                    vHeader);
        }
        // Resolves the id to package:type/entry form. For example, a missing ucv gives "Missing
        // required view with ID: me.brilelia.blip:id/ucv".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
