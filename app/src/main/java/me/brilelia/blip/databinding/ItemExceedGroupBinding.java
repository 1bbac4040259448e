/*
 * Gives typed access to the item_exceed_group layout: the root as clMain plus a RecyclerView.
 * Inflation hands the root to bind. bind casts the root, then resolves rvMain, and throws a
 * NullPointerException naming rvMain if it is absent.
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

public final class ItemExceedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Found by ID under the root; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvMain;

  private ItemExceedGroupBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemExceedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the tree with layout params from the parent but keeps it detached until the branch
    // below.
    View root = inflater.inflate(R.layout.item_exceed_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceedGroupBinding bind(@NonNull View rootView) {
    // The root serves as clMain, so a wrong root class fails here, before rvMain is looked up.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    // On the first missing child view, break out with its ID and throw.
    int id;
    missingId: {
      id = R.id.rvMain;
      // findChildViewById searches the whole subtree, so rvMain may sit at any depth.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // rootView and clMain refer to one view, cast twice from the same reference.
      return new ItemExceedGroupBinding((ConstraintLayout) rootView, clMain, rvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
