/*
 * Binds the item_collection_image_full layout, whose ConstraintLayout root holds a PhotoView and
 * an ImageView. Inflate builds the layout and passes its root to bind. bind looks up the two
 * children in order and either builds the binding or throws, naming the first id not found.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import me.brilelia.blip.R;

public final class ItemCollectionImageFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Typed as PhotoView: if the view with this id is a plain ImageView, the assignment in bind
   * fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final PhotoView ivMain;

  @NonNull
  public final ImageView ivVideo;

  private ItemCollectionImageFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull PhotoView ivMain, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivMain = ivMain;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that bind gets the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_collection_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionImageFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      PhotoView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is passed as both rootView and clMain.
      return new ItemCollectionImageFullBinding((ConstraintLayout) rootView, clMain, ivMain, ivVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id still holds the value set just before the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
