/*
 * Holds typed references to the views of the item_collection_title layout: the root
 * ConstraintLayout, a search ImageView and a title TextView. Callers reach a holder in one of two
 * ways. They can call an inflate overload, which builds the view tree and then hands it to bind.
 * Or they can call bind directly on a tree they already have. bind looks up each child by id and
 * builds the holder only when every lookup succeeds; otherwise it throws with the missing view's
 * resource name.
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

public final class ItemCollectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvTitle;

  private ItemCollectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivSearch = ivSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent, so the returned root is detached and gets
   * no layout params from a parent.
   */
  @NonNull
  public static ItemCollectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attach is forced
    // to false so that the root is added at most once, by the step below. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_collection_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that was not
    // found; breaking out of the labeled block skips the return and falls through to the error
    // path.
    missingId: {
      // The root doubles as clMain, so clMain and getRoot() are the same object; a root that is
      // not a ConstraintLayout fails here with ClassCastException before any lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCollectionTitleBinding((ConstraintLayout) rootView, clMain, ivSearch,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
