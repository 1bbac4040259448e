/*
 * Binds one inflated item_common_title layout, exposing its ConstraintLayout root as clMain and a
 * single TextView as tvTitle. The inflate overloads inflate the layout and pass the root to bind.
 * bind casts the root and finds tvTitle by ID. It either returns a complete binding or throws,
 * naming the missing ID.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommonTitleBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final android.widget.TextView tvTitle;

    private ItemCommonTitleBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                   @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
                                   @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams for the root; attachment, when requested, happens
        // through addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_common_title, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemCommonTitleBinding bind(@NonNull View rootView) {
        int id;
        // A root that is not a ConstraintLayout throws ClassCastException here, before tvTitle is
        // searched for.
        androidx.constraintlayout.widget.ConstraintLayout clMain = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        // The labeled block lets a failed lookup jump straight to the throw below, with id still
        // set to R.id.tvTitle for the message.
        missingId:
        {
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemCommonTitleBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clMain, tvTitle);
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
