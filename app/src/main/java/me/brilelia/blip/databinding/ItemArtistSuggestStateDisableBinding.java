/*
 * Binds the item_artist_suggest_state_disable layout. Unlike the other bindings here that name a
 * clMain, this one exposes the root ConstraintLayout as clParent, and clMain is a separate
 * descendant looked up by id. inflate produces the root and defers to bind. bind requires all
 * eight named descendants and throws with the resource name of the first one missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemArtistSuggestStateDisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so it is a different object from clParent.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * This is the root itself, obtained by a cast in bind, and the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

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

  @NonNull
  public final View vBg;

  private ItemArtistSuggestStateDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvMain, @NonNull ImageView ivFollow, @NonNull ImageView ivNew,
      @NonNull ImageView ivProfile, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistNameOri, @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvMain = cvMain;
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
  public static ItemArtistSuggestStateDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSuggestStateDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by the branch below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_artist_suggest_state_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSuggestStateDisableBinding bind(@NonNull View rootView) {
    int id;
    // clMain is looked up first, so a layout that lacks it is reported before the root is even
    // cast.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the clMain lookup and then fails here with
      // ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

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

      return new ItemArtistSuggestStateDisableBinding((ConstraintLayout) rootView, clMain,
          clParent, cvMain, ivFollow, ivNew, ivProfile, tvArtistName, tvArtistNameOri, vBg);
    }
    // For example, if every view up to tvArtistName is found but tvArtistNameOri is absent, id is
    // R.id.tvArtistNameOri. The message is then the fixed prefix followed by that view's resource
    // name, and vBg is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
