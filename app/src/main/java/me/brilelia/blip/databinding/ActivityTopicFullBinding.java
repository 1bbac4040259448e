/*
 * Binds the views of the activity_topic_full layout to typed fields along the same path: inflate
 * builds the layout and passes its root to bind, which looks up nine child views by id in a fixed
 * order. The first missing id stops the search and is reported by resource name in a
 * NullPointerException; otherwise the private constructor stores every view once. Unlike the
 * chat-detail binding, no public field stands for the root itself.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class ActivityTopicFullBinding implements ViewBinding {
    /**
     * Returned by getRoot and held privately; every public field is a descendant that bind found
     * by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ContentMarkToastView cmtv;

    @NonNull
    public final FloatingActionButton fabWrite;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivWrite;

    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvHeaderCount;

    @NonNull
    public final View vHeader;

    @NonNull
    public final View vHeaderLine;

    private ActivityTopicFullBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentMarkToastView cmtv, @NonNull FloatingActionButton fabWrite,
            @NonNull ImageView ivBack, @NonNull ImageView ivWrite, @NonNull RecyclerView rvMain,
            @NonNull TextView tvHeader, @NonNull TextView tvHeaderCount, @NonNull View vHeader,
            @NonNull View vHeaderLine) {
        this.rootView = rootView;
        this.cmtv = cmtv;
        this.fabWrite = fabWrite;
        this.ivBack = ivBack;
        this.ivWrite = ivWrite;
        this.rvMain = rvMain;
        this.tvHeader = tvHeader;
        this.tvHeaderCount = tvHeaderCount;
        this.vHeader = vHeader;
        this.vHeaderLine = vHeaderLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the root itself and parent
        // only supplies layout params; attaching happens below when requested, and that step needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_topic_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in declaration order; a layout missing both fabWrite and rvMain
     * reports only fabWrite, since the search stops at the first gap.
     */
    @NonNull
    public static ActivityTopicFullBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // A view that carries the id but is of another class throws a ClassCastException at
            // this typed assignment instead of taking the missing-view path.
            id = R.id.cmtv;
            ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
            if (cmtv == null) {
                break missingId;
            }

            id = R.id.fabWrite;
            FloatingActionButton fabWrite = ViewBindings.findChildViewById(rootView, id);
            if (fabWrite == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivWrite;
            ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
            if (ivWrite == null) {
                break missingId;
            }

            id = R.id.rvMain;
            RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
            if (rvMain == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvHeaderCount;
            TextView tvHeaderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCount == null) {
                break missingId;
            }

            id = R.id.vHeader;
            View vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.vHeaderLine;
            View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderLine == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all nine lookups succeed, so a
            // root of another type fails with a ClassCastException only once every child was
            // found.
            return new ActivityTopicFullBinding((ConstraintLayout) rootView, cmtv, fabWrite, ivBack,
                    ivWrite, rvMain, tvHeader, tvHeaderCount, vHeader, vHeaderLine);
        }
        // id holds whichever lookup broke out of the block, and getResourceName turns it into a
        // name that ends in id/tvHeader when, for example, tvHeader is the first view absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
