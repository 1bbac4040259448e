/*
 * Wraps the item_topic_type_group layout. It exposes the ConstraintLayout root both as rootView
 * and as clMain, plus the RecyclerView rvMain. The inflate overloads hand the new root to bind.
 * bind casts the root, looks up rvMain, and throws with the id's resource name if it is missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTopicTypeGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    /**
     * Only a reference. Nothing here sets an adapter or a layout manager, so the caller must
     * configure both before the list shows items.
     */
    @NonNull
    public final RecyclerView rvMain;

    private ItemTopicTypeGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull RecyclerView rvMain) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.rvMain = rvMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicTypeGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_topic_type_group, parent, false);
        // A true attachToParent requires a non-null parent. The root is added before bind, so a
        // missing rvMain leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicTypeGroupBinding bind(@NonNull View rootView) {
        // clMain is the root itself. The cast fails with ClassCastException before rvMain is
        // looked up if the root is not a ConstraintLayout.
        ConstraintLayout clMain = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            return new ItemTopicTypeGroupBinding((ConstraintLayout) rootView, clMain, rvMain);
        }
        // Only reached after the break, so id is R.id.rvMain here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
