/*
 * Connects the item_regit_artist_hot_filter layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind requires clMain, tvFilter and vFilter below a ConstraintLayout
 * root and throws an exception naming the first one it cannot find.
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

public final class ItemRegitArtistHotFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, this ConstraintLayout is a descendant found by id, so it is a different
   * object from getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View vFilter;

  private ItemRegitArtistHotFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvFilter, @NonNull View vFilter) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvFilter = tvFilter;
    this.vFilter = vFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegitArtistHotFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegitArtistHotFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the root's layout params here. The attach step below runs on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_regit_artist_hot_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegitArtistHotFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // clMain is searched first, so a layout lacking both clMain and tvFilter reports clMain.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vFilter;
      // vFilter is typed as plain View, so any view class with that id meets the lookup.
      View vFilter = ViewBindings.findChildViewById(rootView, id);
      if (vFilter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if it has another
      // type.
      return new ItemRegitArtistHotFilterBinding((ConstraintLayout) rootView, clMain, tvFilter,
          vFilter);
    }
    // This is reached only by a break, and the resource name of the failed id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
