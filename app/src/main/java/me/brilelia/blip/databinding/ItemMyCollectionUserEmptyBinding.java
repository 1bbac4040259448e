/*
 * Binds the item_my_collection_user_empty layout, holding its ConstraintLayout root and the
 * tvEmpty, tvSubEmpty and tvWrite text views in final fields. inflate produces the view tree and
 * forwards it to bind. bind alone can wrap a tree inflated elsewhere, as long as all three IDs
 * appear beneath the root.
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

public final class ItemMyCollectionUserEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemMyCollectionUserEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMyCollectionUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the returned root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_collection_user_empty, parent, false);
    // Added by hand after inflating with attach false, so inflate still returns the root. Needs a
    // non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionUserEmptyBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Each lookup must succeed before the next runs. If tvEmpty is missing, tvSubEmpty and
      // tvWrite are never checked and tvEmpty is named.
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
      // The ConstraintLayout cast comes last, so a wrong root type surfaces only after all three
      // children are found.
      return new ItemMyCollectionUserEmptyBinding((ConstraintLayout) rootView, tvEmpty, tvSubEmpty,
          tvWrite);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
