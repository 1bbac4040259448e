/*
 * Binds the item_today_sns_schedule layout: a ConstraintLayout root plus four required child
 * views, each held in a final field. Both inflate overloads inflate the layout and then call bind.
 * bind reaches the private constructor only once every child has been found, so an instance never
 * holds a null view.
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

public final class ItemTodaySnsScheduleBinding implements ViewBinding {

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    public final ConstraintLayout clMain;
    private final ConstraintLayout rootView;

    public final ImageView ivArrow;

    public final TextView tvTime;

    public final TextView tvTitle;

    public final View vMain;

    private ItemTodaySnsScheduleBinding(ConstraintLayout rootView, ConstraintLayout clMain,
            ImageView ivArrow, TextView tvTime, TextView tvTitle, View vMain) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivArrow = ivArrow;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vMain = vMain;
    }

    public static ItemTodaySnsScheduleBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup, so the first null result falls through the nested
        // ifs to the throw with that id; if ivArrow and tvTime exist but tvTitle does not, the
        // message names the tvTitle resource.
        missingId: {
            ConstraintLayout clMain = (ConstraintLayout) rootView;
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = R.id.tvTime;
                TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                if (tvTime != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.vMain;
                        View vMain = ViewBindings.findChildViewById(rootView, id);
                        if (vMain != null) {
                            return new ItemTodaySnsScheduleBinding((ConstraintLayout) rootView,
                                    clMain, ivArrow, tvTime, tvTitle, vMain);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemTodaySnsScheduleBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is passed only so the inflater can build layout params, and attaching is done
        // by hand afterwards; viewGroup must therefore be non-null when attachToRoot is true.
        View view = inflater.inflate(R.layout.item_today_sns_schedule, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemTodaySnsScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
