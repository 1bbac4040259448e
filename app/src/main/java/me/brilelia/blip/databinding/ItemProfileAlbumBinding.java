/*
 * Gives typed access to the card, image and title views of the item_profile_album layout. The
 * inflate overloads build the tree and delegate to bind. bind finds the three children by id in
 * the order cvMain, ivMain, tvTitle and fails on the first one absent. The root has no field
 * besides rootView.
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

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

public final class ItemProfileAlbumBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is cast to ConstraintLayout only when the constructor is called,
   * after all three children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvTitle;

  private ItemProfileAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvMain, @NonNull ImageView ivMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no parent layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvMain;
      // A view with this id but of another type fails with ClassCastException on assignment rather
      // than returning null.
      MaterialCardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemProfileAlbumBinding((ConstraintLayout) rootView, cvMain, ivMain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
