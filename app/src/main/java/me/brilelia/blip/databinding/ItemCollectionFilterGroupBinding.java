/*
 * Binds the item_collection_filter_group layout: a ConstraintLayout root that also serves as
 * clMain, a RecyclerView and a separator-like View. inflate builds the tree and hands the root to
 * bind. bind resolves the two children by id and either returns a fully populated binding or
 * throws naming the missing id.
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

public final class ItemCollectionFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final View vLine;

  private ItemCollectionFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain, @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvMain = rvMain;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so attaching and layout parameters are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain is the root cast directly, so it needs no lookup and is the same object getRoot()
      // returns.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      // The found view must really be a RecyclerView; a different type fails the assignment with
      // ClassCastException.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemCollectionFilterGroupBinding((ConstraintLayout) rootView, clMain, rvMain,
          vLine);
    }
    // Only reached through a break, so id holds either rvMain's or vLine's id, whichever was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
