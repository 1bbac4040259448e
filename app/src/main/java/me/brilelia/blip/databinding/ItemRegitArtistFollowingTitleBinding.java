/*
 * Connects the item_regit_artist_following_title layout to typed fields. inflate builds the tree
 * and passes its root to bind. bind uses the ConstraintLayout root as clMain and requires
 * tvSubTitle and tvTitle below it, throwing an exception named after the first one it cannot find.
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

public final class ItemRegitArtistFollowingTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the root view itself, so it and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemRegitArtistFollowingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegitArtistFollowingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegitArtistFollowingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but left detached. It is attached
    // below only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_regit_artist_following_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegitArtistFollowingTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which searches descendants only, so it is
      // cast. A root of another type throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // tvSubTitle is checked before tvTitle, so if both are missing the error names tvSubTitle.
      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRegitArtistFollowingTitleBinding((ConstraintLayout) rootView, clMain,
          tvSubTitle, tvTitle);
    }
    // id still holds the lookup that failed, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
