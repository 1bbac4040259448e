/*
 * Inflates or wraps the item_artist_badge layout and holds its root ConstraintLayout, the rvBadge
 * RecyclerView and the tvTitle text. bind searches the root's descendants for the RecyclerView
 * first and the title second, throwing on the first one missing. Only a complete set reaches the
 * private constructor, so no field of a built holder is null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemArtistBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBadge;

  @NonNull
  public final TextView tvTitle;

  private ItemArtistBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvBadge,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvBadge = rvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and the view is added by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so the exception can name whichever view was not found.
      id = R.id.rvBadge;
      RecyclerView rvBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvBadge == null) {
        break missingId;
      }

      // If both views were missing, this line is never reached and the message names rvBadge.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemArtistBadgeBinding((ConstraintLayout) rootView, rvBadge, tvTitle);
    }
    // Reached only by a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
