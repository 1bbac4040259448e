/*
 * Gives typed access to the single TextView inside the item_collection_top_title layout, whose
 * root is a ConstraintLayout. The inflate overloads inflate the layout, optionally add it to a
 * parent, then call bind. bind finds the text view by id and either returns the holder or throws a
 * NullPointerException naming the missing id.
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

public final class ItemCollectionTopTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTop;

  private ItemCollectionTopTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; the root is added by
    // hand below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionTopTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other holders of this kind, there is no clMain field, so the root is cast only
      // when the holder is built.
      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Because this cast comes after the lookup, a missing tvTop is reported before a root of the
      // wrong type would raise ClassCastException.
      return new ItemCollectionTopTitleBinding((ConstraintLayout) rootView, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
