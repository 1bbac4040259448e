/*
 * Binds the item_laboratory_sns_follower_empty layout: a ConstraintLayout root with a description
 * and a title text view. inflate creates the tree and calls bind. bind aliases the root as clMain
 * and resolves tvDesc and then tvTitle. The first one absent aborts construction with a
 * NullPointerException naming its id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * View binding for item_laboratory_sns_follower_empty.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratorySnsFollowerEmptyBinding implements ViewBinding {
    /**
     * The root that getRoot hands out. It is the same object as clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private ItemLaboratorySnsFollowerEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratorySnsFollowerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratorySnsFollowerEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is what gets bound. Attaching, when
        // requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_laboratory_sns_follower_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratorySnsFollowerEmptyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast first, so a root of the wrong class throws ClassCastException
            // before any text view is searched for.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // This lookup is reached only after tvDesc was found, so tvDesc wins the report if
            // both are absent.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemLaboratorySnsFollowerEmptyBinding((ConstraintLayout) rootView, clMain,
                    tvDesc, tvTitle);
        }
        // id is left at the failed lookup's value, and getResourceName turns it into a full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
