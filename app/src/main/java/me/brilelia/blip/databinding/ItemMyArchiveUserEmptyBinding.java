/*
 * Wraps the item_my_archive_user_empty layout so callers reach its root and three text views
 * through typed final fields. Either inflate overload builds the tree and hands it to bind, which
 * looks up each child by ID and builds the holder. bind also accepts a tree inflated elsewhere.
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

public final class ItemMyArchiveUserEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts rootView instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemMyArchiveUserEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMyArchiveUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, while a non-null
    // parent still supplies layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_my_archive_user_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveUserEmptyBinding bind(@NonNull View rootView) {
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    // Checks run tvEmpty, tvSubEmpty, tvWrite in that order and stop at the first one absent. A
    // layout missing both tvSubEmpty and tvWrite reports only tvSubEmpty.
    missingId: {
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
      return new ItemMyArchiveUserEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty,
          tvSubEmpty, tvWrite);
    }
    // Reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
