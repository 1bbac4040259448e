/*
 * Wraps the fragment_topic_talk_share layout's root and nine of its views in one object of final
 * fields. inflate builds the tree from that layout and passes it to bind. bind looks up eight
 * children by ID, takes the root itself as clParent and then calls the private constructor. A
 * missing child ends bind with a NullPointerException naming the first absent ID in lookup order.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * 토픽 | 톡 공유하기
 **/
@SuppressWarnings("all")
public final class FragmentTopicTalkShareBinding implements ViewBinding {

    /**
     * Same object as clParent; kept private and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clBg;
    @NonNull
    public final View clLine;
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final CardView cvMain;
    @NonNull
    public final CardView cvTalkType;
    @NonNull
    public final ImageView ivMain;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final ImageView ivTalk;
    @NonNull
    public final TextView tvTalkType;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null here.
     */
    private FragmentTopicTalkShareBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clBg,
        @NonNull View clLine,
        @NonNull ConstraintLayout clParent,
        @NonNull CardView cvMain,
        @NonNull CardView cvTalkType,
        @NonNull ImageView ivMain,
        @NonNull ImageView ivTag,
        @NonNull ImageView ivTalk,
        @NonNull TextView tvTalkType
    ) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.clLine = clLine;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.cvTalkType = cvTalkType;
        this.ivMain = ivMain;
        this.ivTag = ivTag;
        this.ivTalk = ivTalk;
        this.tvTalkType = tvTalkType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicTalkShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML are not applied, since
        // there is no container to generate them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicTalkShareBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is never left to the inflater; attachToParent only decides whether addView
        // runs next, and a true value needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic_talk_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicTalkShareBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the code after the block can name it.
        int id;
        missingId: {
            id = R.id.clBg;
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }

            id = R.id.clLine;
            View clLine = ViewBindings.findChildViewById(rootView, id);
            if (clLine == null) {
                break missingId;
            }

            // cvMain and cvTalkType are found by search, but clParent is the root cast directly; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.cvTalkType;
            CardView cvTalkType = ViewBindings.findChildViewById(rootView, id);
            if (cvTalkType == null) {
                break missingId;
            }

            id = R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = R.id.ivTag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.ivTalk;
            ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
            if (ivTalk == null) {
                break missingId;
            }

            id = R.id.tvTalkType;
            TextView tvTalkType = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkType == null) {
                break missingId;
            }

            // Returned only if all eight lookups passed; on any null, the break skips straight to
            // the throw below.
            return new FragmentTopicTalkShareBinding(
                (ConstraintLayout) rootView,
                clBg,
                clLine,
                clParent,
                cvMain,
                cvTalkType,
                ivMain,
                ivTag,
                ivTalk,
                tvTalkType
            );
        }
        // If, say, ivTag is absent, id still equals R.id.ivTag here and the message carries that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
