/*
 * Holds direct references to the views of the item_topic_talk_image_all layout. These are its
 * ConstraintLayout root, exposed both as rootView and as clMain, two ImageViews and a TextView.
 * Both inflate overloads end in bind. bind casts the root first, then resolves ivMain, ivVideo and
 * tvNumber in that order, and throws with the name of the first missing id.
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

public final class ItemTopicTalkImageAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView tvNumber;

    /**
     * Private, so instances come only from bind, after all three child lookups have succeeded.
     */
    private ItemTopicTalkImageAllBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull ImageView ivMain, @NonNull ImageView ivVideo, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivMain = ivMain;
        this.ivVideo = ivVideo;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicTalkImageAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams unless attachToParent is true. In that case parent must be
     * non-null, and the root is added to it before bind runs.
     */
    @NonNull
    public static ItemTopicTalkImageAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_topic_talk_image_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicTalkImageAllBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException even when all three child ids are present.
        ConstraintLayout clMain = (ConstraintLayout) rootView;

        // Holds the id of the lookup in progress. After a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.ivVideo;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            return new ItemTopicTalkImageAllBinding((ConstraintLayout) rootView, clMain, ivMain, ivVideo, tvNumber);
        }
        // For example, with ivMain and ivVideo found but tvNumber absent, id is R.id.tvNumber
        // here, and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
