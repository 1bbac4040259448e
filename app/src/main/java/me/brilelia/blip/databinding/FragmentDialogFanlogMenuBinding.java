/*
 * Binds the views of fragment_dialog_fanlog_menu: three ConstraintLayout rows, each with an image
 * and a label, plus extra text views and a line view. inflate creates the tree from the layout and
 * optionally attaches it to a parent before bind runs. bind looks up each child by id and builds
 * the instance only if all are found. Otherwise it throws with the name of the first missing id.
 * The root is a ConstraintLayout and is not itself one of the public fields.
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

/**
 * Created only through bind, so any instance a caller holds has all 13 views present.
 */
public final class FragmentDialogFanlogMenuBinding implements ViewBinding {
    /**
     * The inflated root, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSetting;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final ConstraintLayout clSkin;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivSkin;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMark;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSkin;

    @NonNull
    public final TextView tvStanningRecord;

    @NonNull
    public final View vLine;

    /**
     * Private, and invoked by bind only after every lookup has succeeded. This keeps each public
     * field non-null.
     */
    private FragmentDialogFanlogMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clShare,
            @NonNull ConstraintLayout clSkin, @NonNull ImageView ivSetting, @NonNull ImageView ivShare,
            @NonNull ImageView ivSkin, @NonNull TextView tvContent, @NonNull TextView tvMark,
            @NonNull TextView tvSetting, @NonNull TextView tvShare, @NonNull TextView tvSkin,
            @NonNull TextView tvStanningRecord, @NonNull View vLine) {
        this.rootView = rootView;
        this.clSetting = clSetting;
        this.clShare = clShare;
        this.clSkin = clSkin;
        this.ivSetting = ivSetting;
        this.ivShare = ivShare;
        this.ivSkin = ivSkin;
        this.tvContent = tvContent;
        this.tvMark = tvMark;
        this.tvSetting = tvSetting;
        this.tvShare = tvShare;
        this.tvSkin = tvSkin;
        this.tvStanningRecord = tvStanningRecord;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view originally passed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentDialogFanlogMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving it to the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogFanlogMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false means LayoutInflater never attaches the root. The explicit addView below does that
        // only when asked.
        View root = inflater.inflate(R.layout.fragment_dialog_fanlog_menu, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the 13 required children in order and breaks out at the first null. The typed
     * locals make a view of the wrong class throw ClassCastException instead.
     */
    @NonNull
    public static FragmentDialogFanlogMenuBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the id of the first missing view.
        int id;
        // Success returns from inside this block, so the code after it runs only after a break.
        missingId: {
            id = R.id.clSetting;
            ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
            if (clSetting == null) {
                break missingId;
            }

            id = R.id.clShare;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.clSkin;
            ConstraintLayout clSkin = ViewBindings.findChildViewById(rootView, id);
            if (clSkin == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivSkin;
            ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
            if (ivSkin == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvMark;
            TextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvSkin;
            TextView tvSkin = ViewBindings.findChildViewById(rootView, id);
            if (tvSkin == null) {
                break missingId;
            }

            id = R.id.tvStanningRecord;
            TextView tvStanningRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvStanningRecord == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException even though every child was found.
            return new FragmentDialogFanlogMenuBinding((ConstraintLayout) rootView, clSetting, clShare, clSkin,
                    ivSetting, ivShare, ivSkin, tvContent, tvMark, tvSetting, tvShare, tvSkin, tvStanningRecord, vLine);
        }
        // id still holds the last id tried, which is the missing one. A missing tvMark, for
        // example, gives a message ending in ":id/tvMark".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
