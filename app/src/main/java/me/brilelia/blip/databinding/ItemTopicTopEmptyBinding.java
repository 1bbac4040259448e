/*
 * Wraps the item_topic_top_empty layout. It exposes the ConstraintLayout root both as rootView and
 * as clMain, plus vpTop, a ContentViewPager found beneath the root. The inflate overloads feed
 * bind, which casts the root, then looks up vpTop and throws with the missing id's resource name
 * if it is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class ItemTopicTopEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    /**
     * Typed as ContentViewPager. The view under this id must be that class or a subclass, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ContentViewPager vpTop;

    private ItemTopicTopEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ContentViewPager vpTop) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.vpTop = vpTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicTopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no LayoutParams from its layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicTopEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_topic_top_empty, parent, false);
        // When attachToParent is true, parent must be non-null. The root is added before bind, so
        // a failed bind leaves it already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicTopEmptyBinding bind(@NonNull View rootView) {
        // clMain is the root itself. The cast fails before vpTop is looked up if the root is not a
        // ConstraintLayout.
        ConstraintLayout clMain = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.vpTop;
            ContentViewPager vpTop = ViewBindings.findChildViewById(rootView, id);
            if (vpTop == null) {
                break missingId;
            }

            return new ItemTopicTopEmptyBinding((ConstraintLayout) rootView, clMain, vpTop);
        }
        // Only reached after the break, when id is R.id.vpTop. Its resource name becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
