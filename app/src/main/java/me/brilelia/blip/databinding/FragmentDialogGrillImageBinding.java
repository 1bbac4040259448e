/*
 * Binds the three text views of fragment_dialog_grill_image, named for copy, reply and report, to
 * typed fields. inflate creates and optionally attaches the layout, then bind checks each id. bind
 * either returns the binding or throws naming the first absent view.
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
 * Only bind creates instances, so every field is non-null.
 */
public final class FragmentDialogGrillImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvReport;

    private FragmentDialogGrillImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCopy,
            @NonNull TextView tvReply, @NonNull TextView tvReport) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvReply = tvReply;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogGrillImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogGrillImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dialog_grill_image, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tvCopy, tvReply and tvReport in that order. If tvReply is missing, id ends as
     * R.id.tvReply and the message ends in ":id/tvReply".
     */
    @NonNull
    public static FragmentDialogGrillImageBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tvCopy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvReply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentDialogGrillImageBinding((ConstraintLayout) rootView, tvCopy, tvReply, tvReport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
