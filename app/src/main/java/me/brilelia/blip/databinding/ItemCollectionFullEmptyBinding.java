/*
 * Binds the item_collection_full_empty layout, which has the same shape as the empty binding
 * above: a ConstraintLayout root used as clMain and three required TextViews. inflate creates the
 * tree and passes it to bind. bind checks the TextViews in order and throws naming the first
 * missing one.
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

public final class ItemCollectionFullEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemCollectionFullEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionFullEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters at this point. It gets the view only through the
    // addView call below, which needs it non-null.
    View root = inflater.inflate(R.layout.item_collection_full_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionFullEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain and the root are one object; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Each lookup records its id first, so the error path below knows which view was absent.
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubEmpty;
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEmpty == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // The same root reference fills both the root and clMain slots.
      return new ItemCollectionFullEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty,
          tvSubEmpty, tvWrite);
    }
    // For example, if tvWrite alone is missing, the first two lookups pass and the message names a
    // resource ending in id/tvWrite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
