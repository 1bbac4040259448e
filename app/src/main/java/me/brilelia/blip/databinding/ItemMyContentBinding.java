/*
 * Gives typed access to the item_my_content layout: the ConstraintLayout root, also stored as
 * clMain, and the rvMain list. Inflation and binding share one path through bind, which either
 * finds rvMain or throws.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemMyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  private ItemMyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain) {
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
  public static ItemMyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root. The parent still lends layout
    // params, and attaching follows below when requested.
    View root = inflater.inflate(R.layout.item_my_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContentBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a wrong root type throws ClassCastException even when rvMain
    // exists.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    missingId: {
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, R.id.rvMain);
      // When rvMain is absent, its resource name becomes the exception message.
      if (rvMain == null) {
        missingId = rootView.getResources().getResourceName(R.id.rvMain);
        break missingId;
      }
      return new ItemMyContentBinding((ConstraintLayout) rootView, clMain, rvMain);
    }
    // Only a break reaches here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
