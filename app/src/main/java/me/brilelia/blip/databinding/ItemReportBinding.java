/*
 * Binds item_report, a ConstraintLayout root holding a check image and a text view. inflate
 * creates the layout and calls bind, which finds both children by id and returns a binding or
 * throws naming the first missing one.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * <p>The UI Model of the cell item {@code item_report.xml}.
 */
public final class ItemReportBinding implements ViewBinding {
    /**
     * The view passed to bind, which getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model Object. ImageView.
     */
    @NonNull
    public final ImageView ivCheck;

    /**
     * UI Model Object. TextView.
     */
    @NonNull
    public final TextView tvText;

    /**
     * Private; bind creates the instance only after both lookups succeed.
     */
    private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes are not resolved and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater; with attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.item_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportBinding bind(@NonNull View rootView) {
        int id;
        // ivCheck is searched first, so if both views are absent ivCheck's id is reported.
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemReportBinding((ConstraintLayout) rootView, ivCheck, tvText);
        }
        // Reached only through a break, with id naming the view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
