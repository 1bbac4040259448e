/*
 * Inflates or wraps the item_artist_badge_title layout and holds the root ConstraintLayout, also
 * exposed as clMain, with the tvCount text view. bind takes clMain from the root directly and then
 * searches the root's descendants for tvCount, throwing with its resource name if it is absent, so
 * a built holder has no null fields.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemArtistBadgeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvCount;

  private ItemArtistBadgeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistBadgeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistBadgeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; adding happens afterwards only when requested, so the
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_artist_badge_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistBadgeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain is the root itself cast to ConstraintLayout, so it needs no lookup and is never the
      // missing view.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id is recorded first so the failure path can report tvCount.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Both rootView and clMain end up as the one root object.
      return new ItemArtistBadgeTitleBinding((ConstraintLayout) rootView, clMain, tvCount);
    }
    // Reached only when tvCount was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
