/*
 * Binds the item_today_trivia_quotation layout, whose ConstraintLayout root holds five required
 * descendants looked up by id. inflate creates the view and delegates to bind, which either builds
 * an instance with every field set or throws naming the first missing id. getRoot and the public
 * clParent give the same root view, while clMain is a separate child found by id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayTriviaQuotationBinding implements ViewBinding {

    public final ConstraintLayout clMain;
    /**
     * Same object as rootView; bind takes it from a cast of the root, not from a lookup.
     */
    public final ConstraintLayout clParent;
    private final ConstraintLayout rootView;

    public final ImageView ivQuotes;

    public final ImageView ivShare;

    public final TextView tvDesc;

    public final TextView tvTitle;

    private ItemTodayTriviaQuotationBinding(ConstraintLayout rootView, ConstraintLayout clMain,
            ConstraintLayout clParent, ImageView ivQuotes, ImageView ivShare, TextView tvDesc,
            TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.clParent = clParent;
        this.ivQuotes = ivQuotes;
        this.ivShare = ivShare;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public static ItemTodayTriviaQuotationBinding bind(View rootView) {
        int id;
        // Lookups run in the order clMain, ivQuotes, ivShare, tvDesc, tvTitle, and id is set just
        // before each one. A null at any step falls through the nested ifs to the throw with that
        // step's id, so a layout lacking only ivShare reports the ivShare resource.
        missingId: {
            id = R.id.clMain;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain != null) {
                // A root that is not a ConstraintLayout fails here with ClassCastException, after
                // clMain has been found.
                ConstraintLayout clParent = (ConstraintLayout) rootView;
                id = R.id.ivQuotes;
                ImageView ivQuotes = ViewBindings.findChildViewById(rootView, id);
                if (ivQuotes != null) {
                    id = R.id.ivShare;
                    ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                    if (ivShare != null) {
                        id = R.id.tvDesc;
                        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                        if (tvDesc != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                return new ItemTodayTriviaQuotationBinding((ConstraintLayout) rootView,
                                        clMain, clParent, ivQuotes, ivShare, tvDesc, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemTodayTriviaQuotationBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot false keeps the inflater from attaching while the parent still supplies
        // layout params; addView attaches afterwards when asked, which needs a non-null viewGroup.
        View view = inflater.inflate(R.layout.item_today_trivia_quotation, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemTodayTriviaQuotationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
