/*
 * Holds typed references to the item_my_collection layout: its ConstraintLayout root, exposed
 * twice as rootView and clMain, and the rvCollection list. inflate creates the tree and delegates
 * to bind, which finds the list or throws.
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

public final class ItemMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvCollection;

  private ItemMyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvCollection) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvCollection = rvCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the new root itself. The parent only shapes its
    // layout params, and the later addView does the attaching.
    View root = inflater.inflate(R.layout.item_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionBinding bind(@NonNull View rootView) {
    // The root doubles as clMain; a root that is not a ConstraintLayout throws ClassCastException
    // here.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    missingId: {
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, R.id.rvCollection);
      // A missing rvCollection breaks out of the block, so the exception below carries its full
      // resource name.
      if (rvCollection == null) {
        missingId = rootView.getResources().getResourceName(R.id.rvCollection);
        break missingId;
      }
      return new ItemMyCollectionBinding((ConstraintLayout) rootView, clMain, rvCollection);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
