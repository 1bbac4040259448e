/*
 * Binds the two text views of fragment_dialog_grill_open_graph, named for copy and share, to typed
 * fields under a ConstraintLayout root. inflate creates the tree and optionally attaches it, then
 * bind resolves both ids and either returns the binding or throws.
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
 * Instances exist only after bind has found both views.
 */
public final class FragmentDialogGrillOpenGraphBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvShare;

    private FragmentDialogGrillOpenGraphBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCopy,
            @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogGrillOpenGraphBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogGrillOpenGraphBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_grill_open_graph, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries tvCopy, then tvShare, and stops at the first one that is missing.
     */
    @NonNull
    public static FragmentDialogGrillOpenGraphBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvCopy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The cast requires the root to be a
            // ConstraintLayout.
            return new FragmentDialogGrillOpenGraphBinding((ConstraintLayout) rootView, tvCopy, tvShare);
        }
        // If only tvShare is absent, id holds R.id.tvShare and the message ends in ":id/tvShare".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
