/*
 * Binds the item_radar_filter layout to a container, a social icon, a filter text and a plain
 * view. Unlike the other radar bindings here, clMain is a child found by id rather than the root,
 * so getRoot and clMain are separate objects. Either inflate overload passes the new tree to bind.
 * bind checks the four ids in order and throws naming the first one it cannot find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemRadarFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view found below the root by id, distinct from the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View vFilter;

  private ItemRadarFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivSocial, @NonNull TextView tvFilter,
      @NonNull View vFilter) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivSocial = ivSocial;
    this.tvFilter = tvFilter;
    this.vFilter = vFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root, not the parent, is bound. attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_radar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clMain is looked up rather than cast, so it can be the first id reported missing. With
      // clMain absent, id is R.id.clMain at the break, whatever else is missing.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vFilter;
      View vFilter = ViewBindings.findChildViewById(rootView, id);
      if (vFilter == null) {
        break missingId;
      }

      // Only the root is cast, so it must still be a ConstraintLayout even though clMain comes
      // from a separate lookup.
      return new ItemRadarFilterBinding((ConstraintLayout) rootView, clMain, ivSocial, tvFilter,
          vFilter);
    }
    // Runs only after a break, with id holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
