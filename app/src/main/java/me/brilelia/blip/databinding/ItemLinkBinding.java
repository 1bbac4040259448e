/*
 * Binds the item_link layout: an ImageView and a plain View under a ConstraintLayout root. inflate
 * creates the tree and forwards it to bind. bind finds ivMain and then vMain, and throws a
 * NullPointerException naming the first one absent. No field aliases the root, and it is cast only
 * when the binding is finally built.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * View binding for item_link.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLinkBinding implements ViewBinding {
    /**
     * Reachable only through getRoot. Neither public field refers to the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final View vMain;

    private ItemLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMain,
            @NonNull View vMain) {
        this.rootView = rootView;
        this.ivMain = ivMain;
        this.vMain = vMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root. attachToParent with a
        // null parent fails at addView below.
        View root = inflater.inflate(R.layout.item_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivMain;
            // If ivMain and vMain are both missing, only ivMain is reported, because the break
            // happens here before vMain is looked up.
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.vMain;
            // As a plain View, vMain can fail only by being absent, never by type.
            View vMain = ViewBindings.findChildViewById(rootView, id);
            if (vMain == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a wrong root class shows
            // up as ClassCastException only when both children exist.
            return new ItemLinkBinding((ConstraintLayout) rootView, ivMain, vMain);
        }
        // id holds the id of the lookup that failed, and getResourceName renders it as a full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
