/*
 * Typed holder for the item_my_collection_title layout, exposing the ConstraintLayout root as
 * clMain alongside the ivArrow image, the tvCount and tvTitle text views and the vMain view. The
 * inflate overloads create the tree and pass it to bind. bind resolves the four children in
 * declaration order and builds the holder only when all are present.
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

public final class ItemMyCollectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vMain;

  private ItemMyCollectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivArrow, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivArrow = ivArrow;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the row root for bind even when a parent is given; the parent
    // only informs layout params.
    View root = inflater.inflate(R.layout.item_my_collection_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionTitleBinding bind(@NonNull View rootView) {
    // clMain and rootView are the same object; a non-ConstraintLayout root throws
    // ClassCastException before any lookup.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    // The four checks run ivArrow, tvCount, tvTitle, vMain, and the first null breaks out. A tree
    // lacking tvCount and vMain reports tvCount and never looks up the rest.
    missingId: {
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        missingId = rootView.getResources().getResourceName(R.id.ivArrow);
        break missingId;
      }
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (tvCount == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvCount);
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvTitle);
        break missingId;
      }
      View vMain = ViewBindings.findChildViewById(rootView, R.id.vMain);
      if (vMain == null) {
        missingId = rootView.getResources().getResourceName(R.id.vMain);
        break missingId;
      }
      return new ItemMyCollectionTitleBinding((ConstraintLayout) rootView, clMain, ivArrow, tvCount,
          tvTitle, vMain);
    }
    // The message joins a fixed prefix with the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
