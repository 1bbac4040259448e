/*
 * Wraps one image page of a timeline collection, a CardView root with a single required ImageView,
 * ivMain. The inflate overloads inflate R.layout.item_timeline_collection_image and pass the root
 * to bind. bind finds ivMain under the root or throws, naming the missing id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTimelineCollectionImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMain;

  private ItemTimelineCollectionImageBinding(@NonNull CardView rootView, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineCollectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineCollectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the card itself is returned. If attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_timeline_collection_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineCollectionImageBinding bind(@NonNull View rootView) {
    // The only lookup, so no label is needed. A null result throws immediately with the resource
    // name of ivMain.
    ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.ivMain);
    if (ivMain == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ivMain);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a CardView, or this cast throws a ClassCastException even after ivMain was
    // found.
    return new ItemTimelineCollectionImageBinding((CardView) rootView, ivMain);
  }
}
