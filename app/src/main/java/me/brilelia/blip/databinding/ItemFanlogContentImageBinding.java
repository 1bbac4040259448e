/*
 * Holds references to the four views of the item_fanlog_content_image layout: the root, which also
 * serves as clMain, plus the clHeight, cvMain and ivMain children. inflate creates the layout and
 * passes its root to bind. bind finds each child by id and throws NullPointerException naming the
 * first one that is missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogContentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  private ItemFanlogContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeight, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.clHeight = clHeight;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_fanlog_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogContentImageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.clHeight;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      // clMain is the root cast to ConstraintLayout, not a lookup. The cast runs after clHeight is
      // found and before cvMain is checked, so a root of the wrong type fails here with
      // ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // rootView and clMain refer to the same ConstraintLayout.
      return new ItemFanlogContentImageBinding((ConstraintLayout) rootView, clHeight, clMain, cvMain,
          ivMain);
    }
    // If both cvMain and ivMain are absent, only cvMain is named, since the block ends at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
