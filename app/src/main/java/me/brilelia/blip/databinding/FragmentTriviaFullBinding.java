/*
 * Binds the fragment_trivia_full layout: its ConstraintLayout root, also exposed as clParent, plus
 * a ContentMarkToastView, a RecyclerView and a SwipeRefreshLayout. Callers inflate or bind a tree,
 * bind checks three children by ID in that order, and the private constructor stores them. The
 * first missing child ends bind with a NullPointerException carrying that resource name.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

@SuppressWarnings("all")
public final class FragmentTriviaFullBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final ContentMarkToastView cmtv;
    @NonNull
    public final RecyclerView rvMain;
    @NonNull
    public final SwipeRefreshLayout srl;

    private FragmentTriviaFullBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clParent,
        @NonNull ContentMarkToastView cmtv,
        @NonNull RecyclerView rvMain,
        @NonNull SwipeRefreshLayout srl
    ) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.cmtv = cmtv;
        this.rvMain = rvMain;
        this.srl = srl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTriviaFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps no layout parameters from a container; pass one through
        // the three-argument form if they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTriviaFullBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached; the attach step below runs only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_trivia_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTriviaFullBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block, skipping the constructor call and landing on
        // the throw.
        missingId: {
            // The cast runs first and outside any ID check, so a root of another type throws
            // ClassCastException before any child is searched.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cmtv;
            ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
            if (cmtv == null) {
                break missingId;
            }

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.srl;
            SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            // rootView and clParent refer to one object, passed once as the private root and once
            // as the public field.
            return new FragmentTriviaFullBinding(
                (ConstraintLayout) rootView,
                clParent,
                cmtv,
                rvMain,
                srl
            );
        }
        // With cmtv present but rvMain absent, id holds R.id.rvMain and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
