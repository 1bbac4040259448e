/*
 * Binds the item_artist_tmi layout, whose ConstraintLayout root is exposed both by getRoot and as
 * clMain and holds one required OrientationAwareRecyclerView, rvMain. inflate creates the tree and
 * defers to bind, which throws if rvMain is absent.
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
import me.brilelia.blip.view.custom.recylcerview.OrientationAwareRecyclerView;

public final class ItemArtistTmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final OrientationAwareRecyclerView rvMain;

  private ItemArtistTmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull OrientationAwareRecyclerView rvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistTmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistTmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. Attaching is done separately and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_artist_tmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistTmiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the cast comes before the lookup, so a root of the wrong type fails with
      // ClassCastException before rvMain is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      OrientationAwareRecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      return new ItemArtistTmiBinding((ConstraintLayout) rootView, clMain, rvMain);
    }
    // rvMain is the only lookup, so reaching this line always means it was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
