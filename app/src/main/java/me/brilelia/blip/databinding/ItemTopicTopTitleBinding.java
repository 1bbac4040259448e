/*
 * Wraps the item_topic_top_title layout, exposing its ConstraintLayout root and a single TextView,
 * tvTop. Both inflate overloads pass the new root to bind. bind requires tvTop to exist beneath
 * the root and otherwise throws with that id's resource name.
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

public final class ItemTopicTopTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTop;

    private ItemTopicTopTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.tvTop = tvTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams until the root
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicTopTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned. Attaching is left to addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_topic_top_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicTopTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTop;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            // The root is cast only after tvTop is found, so the missing-view error takes
            // precedence over a wrong root type.
            return new ItemTopicTopTitleBinding((ConstraintLayout) rootView, tvTop);
        }
        // Turns the id into a readable resource name. This throws Resources.NotFoundException if
        // the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
