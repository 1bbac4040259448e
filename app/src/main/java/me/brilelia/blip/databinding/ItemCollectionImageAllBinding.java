/*
 * Binds the item_collection_image_all layout: a ConstraintLayout root used as clMain, two
 * ImageViews and a TextView. inflate creates the tree and passes its root to bind. bind resolves
 * the three children by id in order and either returns a binding with every field set or throws
 * with the first missing id's resource name.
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

public final class ItemCollectionImageAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvNumber;

  private ItemCollectionImageAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivMain, @NonNull ImageView ivVideo,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivMain = ivMain;
    this.ivVideo = ivVideo;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionImageAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root; the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionImageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_collection_image_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionImageAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain is simply the root, so it needs no lookup and always equals getRoot().
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      // A view with this id that is not an ImageView causes ClassCastException on assignment
      // instead of a null result.
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // rootView is cast twice, once above for clMain and again here, and both references point to
      // the same view.
      return new ItemCollectionImageAllBinding((ConstraintLayout) rootView, clMain, ivMain, ivVideo,
          tvNumber);
    }
    // The break leaves id on the failed lookup, so for example a missing ivVideo is reported by a
    // name ending in id/ivVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
