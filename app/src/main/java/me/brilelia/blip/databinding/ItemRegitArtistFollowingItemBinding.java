/*
 * Connects the item_regit_artist_following_item layout to typed fields. inflate creates the tree
 * and passes its root to bind. bind treats the ConstraintLayout root as clMain and looks up
 * ivFollow, ivNew, ivProfile, tvArtistName, tvArtistNameOri and vBg below it. The first one it
 * cannot find ends the lookups with an exception naming that id; when all six are found, the
 * binding is built from them.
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

public final class ItemRegitArtistFollowingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvArtistNameOri;

  /**
   * vBg is typed as plain View, so the layout may use any view class under that id.
   */
  @NonNull
  public final View vBg;

  private ItemRegitArtistFollowingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivFollow, @NonNull ImageView ivNew,
      @NonNull ImageView ivProfile, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistNameOri, @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivFollow = ivFollow;
    this.ivNew = ivNew;
    this.ivProfile = ivProfile;
    this.tvArtistName = tvArtistName;
    this.tvArtistNameOri = tvArtistNameOri;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegitArtistFollowingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root has no container layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegitArtistFollowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, and attaching happens separately below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_regit_artist_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegitArtistFollowingItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // A cast is used because findChildViewById never returns the root itself. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // The order of the lookups decides which id is reported. For example, if ivFollow exists but
      // ivNew and vBg do not, the exception names ivNew and vBg is never searched.
      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvArtistNameOri;
      TextView tvArtistNameOri = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistNameOri == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through clMain, as a public field.
      return new ItemRegitArtistFollowingItemBinding((ConstraintLayout) rootView, clMain, ivFollow,
          ivNew, ivProfile, tvArtistName, tvArtistNameOri, vBg);
    }
    // The id left by the last assignment before the break is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
