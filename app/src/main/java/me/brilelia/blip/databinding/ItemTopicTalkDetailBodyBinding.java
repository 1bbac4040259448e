/*
 * Holds direct references to the views of the item_topic_talk_detail_body layout, so callers reach
 * each of its twenty-four public view fields without repeated id lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. Callers that already have an inflated root can
 * call bind directly. bind resolves the ids in a fixed order and builds an instance only when
 * every lookup succeeds; otherwise it throws, naming the first id it could not find. The root must
 * be a ConstraintLayout, and bind stores it twice, as rootView and as clMain.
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
 * Instances only hold references. Every field is final and set once by the private constructor, so
 * a binding always refers to the one view tree it was bound from.
 */
public final class ItemTopicTalkDetailBodyBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as clMain, because bind passes the cast root for
     * both constructor arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout cl3;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clImage;

    /**
     * Not looked up by id: bind fills it with the root view itself, so anything set through clMain
     * also applies to getRoot().
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final CardView cvMain1;

    @NonNull
    public final CardView cvMain2;

    @NonNull
    public final CardView cvMain3;

    @NonNull
    public final CardView cvTalkType;

    @NonNull
    public final ImageView ivMain1;

    @NonNull
    public final ImageView ivMain2;

    @NonNull
    public final ImageView ivMain3;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTalkType;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVoteMessage;

    @NonNull
    public final View vBottomSpace;

    @NonNull
    public final View vMore1;

    @NonNull
    public final View vMore2;

    @NonNull
    public final View vMore3;

    @NonNull
    public final View vMoreBg;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument is non-null. The constructor copies references and does no lookups.
     */
    private ItemTopicTalkDetailBodyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clMain, @NonNull CardView cvMain1,
            @NonNull CardView cvMain2, @NonNull CardView cvMain3, @NonNull CardView cvTalkType,
            @NonNull ImageView ivMain1, @NonNull ImageView ivMain2, @NonNull ImageView ivMain3,
            @NonNull ImageView ivTag, @NonNull TextView tvDesc, @NonNull TextView tvMore,
            @NonNull TextView tvTalkType, @NonNull TextView tvTitle, @NonNull TextView tvVoteMessage,
            @NonNull View vBottomSpace, @NonNull View vMore1, @NonNull View vMore2, @NonNull View vMore3,
            @NonNull View vMoreBg) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.clContent = clContent;
        this.clImage = clImage;
        this.clMain = clMain;
        this.cvMain1 = cvMain1;
        this.cvMain2 = cvMain2;
        this.cvMain3 = cvMain3;
        this.cvTalkType = cvTalkType;
        this.ivMain1 = ivMain1;
        this.ivMain2 = ivMain2;
        this.ivMain3 = ivMain3;
        this.ivTag = ivTag;
        this.tvDesc = tvDesc;
        this.tvMore = tvMore;
        this.tvTalkType = tvTalkType;
        this.tvTitle = tvTitle;
        this.tvVoteMessage = tvVoteMessage;
        this.vBottomSpace = vBottomSpace;
        this.vMore1 = vMore1;
        this.vMore2 = vMore2;
        this.vMore3 = vMore3;
        this.vMoreBg = vMoreBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams
     * until some later code adds it to a ViewGroup. Use the three-argument overload when the
     * parent is known.
     */
    @NonNull
    public static ItemTopicTalkDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to LayoutInflater only so the root gets matching LayoutParams.
     * Attaching is done separately below. If attachToParent is true, parent must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static ItemTopicTalkDetailBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.item_topic_talk_detail_body, parent, false);
        // The root is added before bind runs, so if a required view is missing the exception is
        // thrown after the root is already inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs in a fixed order beneath rootView. The labelled block lets any failed
     * lookup jump straight to the error path after it, with id still holding the id of that
     * lookup. For example, if cl1, cl2 and cl3 are found but clContent is not, id equals
     * R.id.clContent at the break and the exception names that resource.
     */
    @NonNull
    public static ItemTopicTalkDetailBodyBinding bind(@NonNull View rootView) {
        // Set just before each lookup and read only after a break, so at that point it always
        // identifies the lookup that returned null.
        int id;
        missingId: {
            id = R.id.cl1;
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.cl2;
            ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
            if (cl2 == null) {
                break missingId;
            }

            id = R.id.cl3;
            ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
            if (cl3 == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.clImage;
            ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            // clMain gets no lookup: the root itself is cast. A root that is not a
            // ConstraintLayout throws ClassCastException here, but only after cl1 through clImage
            // have all been found, so a missing earlier id is reported first.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.cvMain1;
            CardView cvMain1 = ViewBindings.findChildViewById(rootView, id);
            if (cvMain1 == null) {
                break missingId;
            }

            id = R.id.cvMain2;
            CardView cvMain2 = ViewBindings.findChildViewById(rootView, id);
            if (cvMain2 == null) {
                break missingId;
            }

            id = R.id.cvMain3;
            CardView cvMain3 = ViewBindings.findChildViewById(rootView, id);
            if (cvMain3 == null) {
                break missingId;
            }

            id = R.id.cvTalkType;
            CardView cvTalkType = ViewBindings.findChildViewById(rootView, id);
            if (cvTalkType == null) {
                break missingId;
            }

            id = R.id.ivMain1;
            ImageView ivMain1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMain1 == null) {
                break missingId;
            }

            id = R.id.ivMain2;
            ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMain2 == null) {
                break missingId;
            }

            id = R.id.ivMain3;
            ImageView ivMain3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMain3 == null) {
                break missingId;
            }

            id = R.id.ivTag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvTalkType;
            TextView tvTalkType = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkType == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVoteMessage;
            TextView tvVoteMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoteMessage == null) {
                break missingId;
            }

            id = R.id.vBottomSpace;
            View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (vBottomSpace == null) {
                break missingId;
            }

            id = R.id.vMore1;
            View vMore1 = ViewBindings.findChildViewById(rootView, id);
            if (vMore1 == null) {
                break missingId;
            }

            id = R.id.vMore2;
            View vMore2 = ViewBindings.findChildViewById(rootView, id);
            if (vMore2 == null) {
                break missingId;
            }

            id = R.id.vMore3;
            View vMore3 = ViewBindings.findChildViewById(rootView, id);
            if (vMore3 == null) {
                break missingId;
            }

            id = R.id.vMoreBg;
            View vMoreBg = ViewBindings.findChildViewById(rootView, id);
            if (vMoreBg == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The root is cast again for the
            // rootView argument, so rootView and clMain end up as the same object.
            return new ItemTopicTalkDetailBodyBinding((ConstraintLayout) rootView, cl1, cl2, cl3, clContent, clImage,
                    clMain, cvMain1, cvMain2, cvMain3, cvTalkType, ivMain1, ivMain2, ivMain3, ivTag, tvDesc, tvMore,
                    tvTalkType, tvTitle, tvVoteMessage, vBottomSpace, vMore1, vMore2, vMore3, vMoreBg);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
