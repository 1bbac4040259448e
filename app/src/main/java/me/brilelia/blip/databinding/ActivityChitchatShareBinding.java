/*
 * Binds R.layout.activity_chitchat_share to typed references. inflate creates the tree and passes
 * its root to bind, which resolves each required child by ID in a fixed order and hands them to
 * the private constructor. The root ConstraintLayout is kept both as rootView for getRoot and as
 * the public clParent. bind returns only a complete binding; the first missing ID ends it with a
 * NullPointerException naming that ID.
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
import androidx.viewpager.widget.ViewPager;

import me.brilelia.blip.R;

public final class ActivityChitchatShareBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the object getRoot returns; clParent refers to the same
     * instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind takes it directly from the root by casting, so it is never a
     * separate child.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final ConstraintLayout clProfile;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final ConstraintLayout clShareChild;

    @NonNull
    public final ImageView ivEtc;

    @NonNull
    public final ImageView ivFacebook;

    @NonNull
    public final ImageView ivKakao;

    @NonNull
    public final ImageView ivLink;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivTwitter;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCountTmp;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameTmp;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBg;

    @NonNull
    public final ViewPager vp;

    /**
     * Only bind calls this, after every argument has passed its null check. Order is positional
     * and must match the call in bind; several neighbours share a type, so a swap would compile
     * silently.
     */
    private ActivityChitchatShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clProfile,
            @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clShareChild,
            @NonNull ImageView ivEtc, @NonNull ImageView ivFacebook, @NonNull ImageView ivKakao,
            @NonNull ImageView ivLink, @NonNull ImageView ivProfile, @NonNull ImageView ivTwitter,
            @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvCountTmp,
            @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvMessage,
            @NonNull TextView tvName, @NonNull TextView tvNameTmp, @NonNull TextView tvTitle,
            @NonNull View vBg, @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.clProfile = clProfile;
        this.clShare = clShare;
        this.clShareChild = clShareChild;
        this.ivEtc = ivEtc;
        this.ivFacebook = ivFacebook;
        this.ivKakao = ivKakao;
        this.ivLink = ivLink;
        this.ivProfile = ivProfile;
        this.ivTwitter = ivTwitter;
        this.tvConfirm = tvConfirm;
        this.tvCount = tvCount;
        this.tvCountTmp = tvCountTmp;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvNameTmp = tvNameTmp;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
        this.vp = vp;
    }

    /**
     * Returns the same instance as clParent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are dropped until it is placed
     * in a container.
     */
    @NonNull
    public static ActivityChitchatShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes attachToRoot false: attaching inside inflate would make it return parent, not
     * the layout's root, and bind needs the root. The parent is still handed over so the root gets
     * matching layout params.
     */
    @NonNull
    public static ActivityChitchatShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chitchat_share, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root; every other ID must be a descendant of the declared type.
     * A wrong type throws ClassCastException where the generic lookup result is assigned, and a
     * missing ID jumps to the error path after the block.
     */
    @NonNull
    public static ActivityChitchatShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Completing the block means returning from it, so control reaches the lines after it only
        // via break from a failed lookup.
        missingId: {
            // Cast of the root itself; a non-ConstraintLayout root fails here with
            // ClassCastException before any lookup.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            // Recording id before the lookup is what lets the error path name exactly this view if
            // it is absent.
            id = R.id.clProfile;
            // Looks only among descendants of rootView; null means no view in the tree has this
            // ID.
            ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
            if (clProfile == null) {
                break missingId;
            }

            id = R.id.clShare;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.clShareChild;
            ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
            if (clShareChild == null) {
                break missingId;
            }

            id = R.id.ivEtc;
            ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
            if (ivEtc == null) {
                break missingId;
            }

            id = R.id.ivFacebook;
            ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
            if (ivFacebook == null) {
                break missingId;
            }

            id = R.id.ivKakao;
            ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
            if (ivKakao == null) {
                break missingId;
            }

            id = R.id.ivLink;
            ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
            if (ivLink == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.ivTwitter;
            ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
            if (ivTwitter == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvCountTmp;
            TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvCountTmp == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNameTmp;
            TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTmp == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; rootView appears twice because it fills
            // both rootView and clParent.
            return new ActivityChitchatShareBinding((ConstraintLayout) rootView, clParent,
                    clProfile, clShare, clShareChild, ivEtc, ivFacebook, ivKakao, ivLink,
                    ivProfile, ivTwitter, tvConfirm, tvCount, tvCountTmp, tvDate, tvDesc,
                    tvMessage, tvName, tvNameTmp, tvTitle, vBg, vp);
        }
        // id still holds the first ID whose lookup failed, and getResourceName turns it into
        // package:type/entry form; for a missing tvDate, the name ends in id/tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here keeps the guarantee that no public field of a returned binding is ever
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
