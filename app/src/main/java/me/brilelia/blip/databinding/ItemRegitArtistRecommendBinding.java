/*
 * Holds the views of item_regit_artist_recommend: a card, a profile image, two artist-name text
 * views and a background view inside an inner ConstraintLayout. inflate creates the layout and
 * passes its root to bind. bind finds six descendants by id and builds the binding. clParent is
 * not looked up; it is the root itself. A binding is returned only when every lookup succeeds;
 * otherwise bind throws and names the first id it could not find.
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
 * <p>The UI Model of the cell item {@code item_regit_artist_recommend.xml}.
 */
public final class ItemRegitArtistRecommendBinding implements ViewBinding {
    /**
     * Root view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clMain;

    /**
     * UI Model object. ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clParent;

    /**
     * UI Model object. CardView.
     */
    @NonNull
    public final CardView cvMain;

    /**
     * UI Model object. ImageView.
     */
    @NonNull
    public final ImageView ivProfile;

    /**
     * UI Model object. TextView.
     */
    @NonNull
    public final TextView tvArtistName;

    /**
     * UI Model object. TextView.
     */
    @NonNull
    public final TextView tvArtistNameOri;

    /**
     * UI Model object. View.
     */
    @NonNull
    public final View vBg;

    /**
     * Private, so only bind creates instances, after every view has been found; rootView and
     * clParent receive the same object.
     */
    private ItemRegitArtistRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
            @NonNull CardView cvMain, @NonNull ImageView ivProfile,
            @NonNull TextView tvArtistName, @NonNull TextView tvArtistNameOri, @NonNull View vBg) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clParent = clParent;
        this.cvMain = cvMain;
        this.ivProfile = ivProfile;
        this.tvArtistName = tvArtistName;
        this.tvArtistNameOri = tvArtistNameOri;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as clParent, since bind passes the root for both.
        return rootView;
    }

    @NonNull
    public static ItemRegitArtistRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_* attributes unresolved, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegitArtistRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself because false is always passed. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_regit_artist_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegitArtistRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed, which the code after the block turns
        // into the error message.
        missingId: {
            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            // The root serves as clParent. The cast throws ClassCastException for a
            // non-ConstraintLayout root. id is not changed here, so a failure at cvMain still
            // reports cvMain's id.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tvArtistName;
            TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistName == null) {
                break missingId;
            }

            id = R.id.tvArtistNameOri;
            TextView tvArtistNameOri = ViewBindings.findChildViewById(rootView, id);
            if (tvArtistNameOri == null) {
                break missingId;
            }

            id = R.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // clParent is passed twice, once as the root and once for the clParent field.
            return new ItemRegitArtistRecommendBinding(clParent, clMain, clParent, cvMain,
                    ivProfile, tvArtistName, tvArtistNameOri, vBg);
        }
        // Only reached through a break. The message carries the resource name rather than the raw
        // integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
