/*
 * Binds the item_my_collection_empty layout, giving typed access to its root and the tvEmpty,
 * tvSubEmpty and tvWrite text views. It keeps no separate field for the root container, which is
 * reached only through getRoot. inflate builds the tree, and bind resolves the three children in a
 * fixed order.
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

public final class ItemMyCollectionEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemMyCollectionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty, @NonNull TextView tvWrite) {
    this.rootView = rootView;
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
  public static ItemMyCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root takes no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_collection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionEmptyBinding bind(@NonNull View rootView) {
    // missingId is assigned only on the path that breaks out of the labeled block; the success
    // path returns before it is read.
    String missingId;
    missingId: {
      // Searches beneath rootView. On the first absent ID, such as tvSubEmpty, the later tvWrite
      // lookup is skipped and only tvSubEmpty is reported.
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
      if (tvEmpty == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvEmpty);
        break missingId;
      }
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, R.id.tvSubEmpty);
      if (tvSubEmpty == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvSubEmpty);
        break missingId;
      }
      TextView tvWrite = ViewBindings.findChildViewById(rootView, R.id.tvWrite);
      if (tvWrite == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvWrite);
        break missingId;
      }
      // The cast happens only here, so a non-ConstraintLayout root fails only after all three
      // lookups succeed.
      return new ItemMyCollectionEmptyBinding((ConstraintLayout) rootView, tvEmpty, tvSubEmpty,
          tvWrite);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
