/*
 * Binds the item_laboratory_sns_follower layout: a ConstraintLayout root with one RecyclerView
 * child. inflate builds the tree and routes it into bind. bind treats the root as clMain, looks up
 * rvMain, and throws a NullPointerException naming rvMain when it is absent.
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

/**
 * View binding for item_laboratory_sns_follower.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratorySnsFollowerBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind makes it the same instance as clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final RecyclerView rvMain;

    private ItemLaboratorySnsFollowerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain) {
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
    public static ItemLaboratorySnsFollowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratorySnsFollowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // No attaching happens during inflation, so the root rather than the parent is bound. A
        // requested attach with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_laboratory_sns_follower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratorySnsFollowerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root doubles as clMain. A root of another class throws ClassCastException before
            // rvMain is looked up.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.rvMain;
            // Typed by its assignment target, so a non-RecyclerView with this id throws
            // ClassCastException instead of the missing-view error.
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            return new ItemLaboratorySnsFollowerBinding((ConstraintLayout) rootView, clMain, rvMain);
        }
        // Only a missing rvMain reaches this point, so the message always names rvMain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
