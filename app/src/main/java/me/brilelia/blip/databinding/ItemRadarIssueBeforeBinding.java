/*
 * Gives typed, non-null access to the views of the item_radar_issue_before layout. inflate builds
 * the view tree and passes its root to bind, which casts the root to ConstraintLayout, looks up
 * each required child by id in a fixed order and builds the binding only when all were found. If a
 * lookup fails, bind throws a NullPointerException naming the first missing id instead of
 * returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemRadarIssueBeforeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Is the root view itself, not a looked-up child, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivTranslate;

    /**
     * bind only finds this RecyclerView; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final TextView tvLastWeek;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYesterday;

    @NonNull
    public final View vTranslate;

    private ItemRadarIssueBeforeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate,
            @NonNull RecyclerView rvMain, @NonNull TextView tvLastWeek, @NonNull TextView tvTitle,
            @NonNull TextView tvYesterday, @NonNull View vTranslate) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivTranslate = ivTranslate;
        this.rvMain = rvMain;
        this.tvLastWeek = tvLastWeek;
        this.tvTitle = tvTitle;
        this.tvYesterday = tvYesterday;
        this.vTranslate = vTranslate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadarIssueBeforeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadarIssueBeforeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the root is added only by the addView call below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_radar_issue_before, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadarIssueBeforeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this block past the return, and id still holds the id that
        // failed.
        missingId: {
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // Lookups run in this order, so when several children are absent only the first one
            // checked is reported.
            id = R.id.ivTranslate;
            ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
            if (ivTranslate == null) {
                break missingId;
            }

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.tvLastWeek;
            TextView tvLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvLastWeek == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvYesterday;
            TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterday == null) {
                break missingId;
            }

            id = R.id.vTranslate;
            View vTranslate = ViewBindings.findChildViewById(rootView, id);
            if (vTranslate == null) {
                break missingId;
            }

            return new ItemRadarIssueBeforeBinding((ConstraintLayout) rootView, clMain, ivTranslate,
                    rvMain, tvLastWeek, tvTitle, tvYesterday, vTranslate);
        }
        // getResourceName gives the full package:type/entry name of the failing id for the
        // message, and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
