/*
 * Binds one inflated item_common_topic_aorb layout and exposes its ConstraintLayout root plus
 * seventeen descendant views as final fields: layouts, CardViews, ImageViews, TextViews and a
 * plain View. The inflate overloads inflate the layout and hand its root to bind. bind looks up
 * sixteen children one by one in a fixed order and also casts the root, partway through, to serve
 * as clMain. The binding is built only when every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first ID not found. Because the cast comes after the first three
 * lookups, which exception a broken layout produces depends on which part is wrong.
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

public final class ItemCommonTopicAorbBinding implements ViewBinding {

    /**
     * Same object as clMain, because bind passes the cast root for both constructor parameters.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * clA and clB, like the cvA/cvB, cvABg/cvBBg and ivA/ivB pairs below, are separate views found
     * under their own IDs. Nothing here links the members of a pair.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clA;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clB;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLeft;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final androidx.cardview.widget.CardView cvA;

    @NonNull
    public final androidx.cardview.widget.CardView cvABg;

    @NonNull
    public final androidx.cardview.widget.CardView cvB;

    @NonNull
    public final androidx.cardview.widget.CardView cvBBg;

    @NonNull
    public final android.widget.ImageView ivA;

    @NonNull
    public final android.widget.ImageView ivB;

    @NonNull
    public final android.widget.ImageView ivOfficial;

    @NonNull
    public final android.widget.ImageView ivRank;

    @NonNull
    public final android.widget.TextView tvArtist;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvRank;

    @NonNull
    public final android.view.View vLine;

    /**
     * The parameter order must match the argument order in bind. All parameters have the same few
     * types, so a swap would still compile and would silently put views in the wrong fields.
     */
    private ItemCommonTopicAorbBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                       @NonNull androidx.constraintlayout.widget.ConstraintLayout clA,
                                       @NonNull androidx.constraintlayout.widget.ConstraintLayout clB,
                                       @NonNull androidx.constraintlayout.widget.ConstraintLayout clLeft,
                                       @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
                                       @NonNull androidx.cardview.widget.CardView cvA,
                                       @NonNull androidx.cardview.widget.CardView cvABg,
                                       @NonNull androidx.cardview.widget.CardView cvB,
                                       @NonNull androidx.cardview.widget.CardView cvBBg,
                                       @NonNull android.widget.ImageView ivA,
                                       @NonNull android.widget.ImageView ivB,
                                       @NonNull android.widget.ImageView ivOfficial,
                                       @NonNull android.widget.ImageView ivRank,
                                       @NonNull android.widget.TextView tvArtist,
                                       @NonNull android.widget.TextView tvDesc,
                                       @NonNull android.widget.TextView tvName,
                                       @NonNull android.widget.TextView tvRank,
                                       @NonNull android.view.View vLine) {
        this.rootView = rootView;
        this.clA = clA;
        this.clB = clB;
        this.clLeft = clLeft;
        this.clMain = clMain;
        this.cvA = cvA;
        this.cvABg = cvABg;
        this.cvB = cvB;
        this.cvBBg = cvBBg;
        this.ivA = ivA;
        this.ivB = ivB;
        this.ivOfficial = ivOfficial;
        this.ivRank = ivRank;
        this.tvArtist = tvArtist;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonTopicAorbBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonTopicAorbBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches the view, so the root is what gets bound. addView below
        // attaches it when asked, and throws a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_common_topic_aorb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonTopicAorbBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so a break leaves it naming the view that was not found.
        int id;
        missingId:
        {
            // The first three lookups run before the root is cast. For example, if clB is missing,
            // bind throws a NullPointerException for R.id.clB even when the root is not a
            // ConstraintLayout.
            id = R.id.clA;
            androidx.constraintlayout.widget.ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
            if (clA == null) {
                break missingId;
            }

            id = R.id.clB;
            androidx.constraintlayout.widget.ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
            if (clB == null) {
                break missingId;
            }

            id = R.id.clLeft;
            androidx.constraintlayout.widget.ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
            if (clLeft == null) {
                break missingId;
            }

            // The root layout itself is clMain
            androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            // By this point the root has passed its cast, so any failure from here on is a missing
            // child. For example, if cvA and cvABg exist but cvB does not, id is R.id.cvB when the
            // loop of checks is left.
            id = R.id.cvA;
            androidx.cardview.widget.CardView cvA = ViewBindings.findChildViewById(rootView, id);
            if (cvA == null) {
                break missingId;
            }

            id = R.id.cvABg;
            androidx.cardview.widget.CardView cvABg = ViewBindings.findChildViewById(rootView, id);
            if (cvABg == null) {
                break missingId;
            }

            id = R.id.cvB;
            androidx.cardview.widget.CardView cvB = ViewBindings.findChildViewById(rootView, id);
            if (cvB == null) {
                break missingId;
            }

            id = R.id.cvBBg;
            androidx.cardview.widget.CardView cvBBg = ViewBindings.findChildViewById(rootView, id);
            if (cvBBg == null) {
                break missingId;
            }

            id = R.id.ivA;
            android.widget.ImageView ivA = ViewBindings.findChildViewById(rootView, id);
            if (ivA == null) {
                break missingId;
            }

            id = R.id.ivB;
            android.widget.ImageView ivB = ViewBindings.findChildViewById(rootView, id);
            if (ivB == null) {
                break missingId;
            }

            id = R.id.ivOfficial;
            android.widget.ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficial == null) {
                break missingId;
            }

            id = R.id.ivRank;
            android.widget.ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tvArtist;
            android.widget.TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvArtist == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRank;
            android.widget.TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.vLine;
            android.view.View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // clMain is passed twice, as rootView and as clMain, so getRoot and the clMain field
            // return one object.
            return new ItemCommonTopicAorbBinding(clMain, clA, clB,
                    clLeft, clMain, cvA, cvABg, cvB, cvBBg, ivA, ivB, ivOfficial, ivRank, tvArtist, tvDesc, tvName, tvRank,
                    vLine);
        }

        // getResourceName gives the full resource name of the failed ID for the message, taken
        // from the root's Resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
