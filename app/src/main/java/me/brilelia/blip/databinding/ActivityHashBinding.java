/*
 * Binds the activity_hash layout, whose one looked-up view is the EditText et under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which either returns the
 * binding or throws, naming the missing id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityHashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText et;

    private ActivityHashBinding(@NonNull final ConstraintLayout rootView_,
                                @NonNull final EditText et_) {
        this.rootView = rootView_;
        this.et = et_;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHashBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHashBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so the call returns the new root. Attaching, when requested,
        // is done through addView and needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_hash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHashBinding bind(@NonNull final View rootView) {
        final EditText et;

        // With only one lookup there is no labeled block, so a missing et throws at once.
        int id = R.id.et;
        et = ViewBindings.findChildViewById(rootView, id);
        if (et == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes last, so a root that is not a ConstraintLayout throws
        // ClassCastException only after et has been found.
        return new ActivityHashBinding((ConstraintLayout) rootView, et);
    }
}
