/*
 * Holds typed references to the views of the item_laboratory_music_ranking layout, so callers can
 * reach them without searching by id again. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up the indicator, the empty view and the view pager in a fixed order and
 * throws a NullPointerException naming the first one that is absent. clMain is the root itself,
 * not a separate child.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.scollingindicator.ScrollingPagerIndicator;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

/**
 * View binding for item_laboratory_music_ranking.xml.
 */
@SuppressWarnings("ALL")
public final class ItemLaboratoryMusicRankingBinding implements ViewBinding {
    /**
     * The inflated root that getRoot returns. bind always sets it to the same object as clMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ScrollingPagerIndicator spi;

    @NonNull
    public final View vEmpty;

    @NonNull
    public final ContentViewPager vpTop;

    private ItemLaboratoryMusicRankingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMain, @NonNull ScrollingPagerIndicator spi,
            @NonNull View vEmpty, @NonNull ContentViewPager vpTop) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.spi = spi;
        this.vEmpty = vEmpty;
        this.vpTop = vpTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLaboratoryMusicRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are built from the root's layout attributes and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaboratoryMusicRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested, because inflate would then
        // return the parent instead of the new root. The root is added by hand just below, so bind
        // still receives the inflated view. parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_laboratory_music_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLaboratoryMusicRankingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException
            // before any child lookup runs.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.spi;
            // findChildViewById is generic, so the assignment target sets the expected type. A
            // view with this id but another class fails with ClassCastException rather than the
            // missing-view error.
            ScrollingPagerIndicator spi = ViewBindings.findChildViewById(rootView, id);
            if (spi == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            id = R.id.vpTop;
            ContentViewPager vpTop = ViewBindings.findChildViewById(rootView, id);
            if (vpTop == null) {
                break missingId;
            }

            return new ItemLaboratoryMusicRankingBinding((ConstraintLayout) rootView, clMain, spi, vEmpty, vpTop);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        // getResourceName turns it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
