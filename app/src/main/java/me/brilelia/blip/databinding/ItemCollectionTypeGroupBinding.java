/*
 * Binds the item_collection_type_group layout, whose ConstraintLayout root holds one RecyclerView,
 * to a holder with typed fields. inflate creates the tree, optionally attaches it, and passes it
 * to bind; bind can also wrap a tree inflated elsewhere. The holder is built only once the
 * RecyclerView is found by id; otherwise a NullPointerException carries the id's resource name.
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

public final class ItemCollectionTypeGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  private ItemCollectionTypeGroupBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCollectionTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionTypeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding is done below, so the root is never added
    // twice, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_type_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionTypeGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain is the root itself, cast before the lookup, so a root of another type fails with
      // ClassCastException even if rvMain exists.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      // The generic lookup casts to RecyclerView on assignment, so a view with id rvMain of
      // another class throws ClassCastException here.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through clMain, as a public field; both name one
      // object.
      return new ItemCollectionTypeGroupBinding((ConstraintLayout) rootView, clMain, rvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
