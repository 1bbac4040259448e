/*
 * Holds a typed reference to the single card view of the item_select_image_fanlog_empty layout.
 * Inflating passes the new root to bind, which looks up cvMain by ID and throws if it is absent,
 * so a returned binding holds both views.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemSelectImageFanlogEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMain;

    /**
     * Private; instances come only from bind after cvMain has been found.
     */
    private ItemSelectImageFanlogEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvMain) {
        this.rootView = rootView;
        this.cvMain = cvMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectImageFanlogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectImageFanlogEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching happens in the next step
        // so that bind gets the row's own root.
        View root = inflater.inflate(R.layout.item_select_image_fanlog_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectImageFanlogEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.cvMain;
        CardView cvMain = ViewBindings.findChildViewById(rootView, id);
        if (cvMain == null) {
            // The message carries the ID's package:type/entry name, so a layout lacking cvMain
            // fails inside bind instead of returning a binding with a null field.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemSelectImageFanlogEmptyBinding((ConstraintLayout) rootView, cvMain);
    }
}
