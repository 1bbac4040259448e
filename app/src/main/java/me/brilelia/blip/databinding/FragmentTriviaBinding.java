/*
 * Binds the fragment_trivia layout and exposes its RecyclerView and its swipe-refresh container as
 * final fields. inflate builds the tree, and bind finds both children by ID, throwing a
 * NullPointerException that names the first one absent. The root has no public field and is
 * reached only through getRoot.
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
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

@SuppressWarnings("all")
public final class FragmentTriviaBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvMain;
    @NonNull
    public final OnlyVerticalSwipeRefreshLayout srl;

    private FragmentTriviaBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvMain,
        @NonNull OnlyVerticalSwipeRefreshLayout srl
    ) {
        this.rootView = rootView;
        this.rvMain = rvMain;
        this.srl = srl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTriviaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTriviaBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Not attached by the inflater; a true attachToParent adds the root to parent afterwards
        // and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_trivia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTriviaBinding bind(@NonNull View rootView) {
        // Remembers which ID is being searched so the throw after the block can report it.
        int id;
        missingId: {
            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.srl;
            OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            // Built only when both lookups succeeded; the root is cast here, so a root that is not
            // a ConstraintLayout throws ClassCastException.
            return new FragmentTriviaBinding((ConstraintLayout) rootView, rvMain, srl);
        }
        // If rvMain is found but srl is not, id is R.id.srl and that resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
