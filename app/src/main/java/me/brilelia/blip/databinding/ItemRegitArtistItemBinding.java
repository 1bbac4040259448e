/*
 * Connects the item_regit_artist_item layout to fourteen typed fields. inflate creates the view
 * tree and passes its root to bind. bind looks up thirteen views below the root by id in a fixed
 * order and casts the root itself to ConstraintLayout as clParent. The first missing id stops the
 * lookups and is reported in a NullPointerException; when all are found, the constructor stores
 * each view in a final field. The binding holds only references and keeps no other state.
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

public final class ItemRegitArtistItemBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot(). clParent refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgeLay;

  @NonNull
  public final ConstraintLayout clBonus;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * This is filled from the root itself, not by a lookup, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvBonus;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvArtistNameOri;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvFollow;

  /**
   * vBg and vCircle are typed as plain View, so any view class with those ids is accepted.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vCircle;

  private ItemRegitArtistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgeLay, @NonNull ConstraintLayout clBonus,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvBonus, @NonNull CardView cvMain, @NonNull ImageView ivNew,
      @NonNull ImageView ivProfile, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistNameOri, @NonNull TextView tvBonus, @NonNull TextView tvFollow,
      @NonNull View vBg, @NonNull View vCircle) {
    this.rootView = rootView;
    this.badgeLay = badgeLay;
    this.clBonus = clBonus;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvBonus = cvBonus;
    this.cvMain = cvMain;
    this.ivNew = ivNew;
    this.ivProfile = ivProfile;
    this.tvArtistName = tvArtistName;
    this.tvArtistNameOri = tvArtistNameOri;
    this.tvBonus = tvBonus;
    this.tvFollow = tvFollow;
    this.vBg = vBg;
    this.vCircle = vCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegitArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegitArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that container.
    // The addView below attaches it only when asked, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.item_regit_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegitArtistItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run from badgeLay to vCircle in the order written. For example, with cvMain and
      // vBg both absent, the block exits at cvMain and the exception names it, leaving the later
      // lookups undone.
      id = R.id.badgeLay;
      ConstraintLayout badgeLay = ViewBindings.findChildViewById(rootView, id);
      if (badgeLay == null) {
        break missingId;
      }

      id = R.id.clBonus;
      ConstraintLayout clBonus = ViewBindings.findChildViewById(rootView, id);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root is cast here to serve as
      // clParent. A root that is not a ConstraintLayout throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvBonus;
      CardView cvBonus = ViewBindings.findChildViewById(rootView, id);
      if (cvBonus == null) {
        break missingId;
      }

      // cvMain and cvBonus must be CardView instances, since each result is assigned to a CardView
      // variable.
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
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

      // tvBonus is a separate lookup from clBonus and cvBonus, and each must be present on its
      // own.
      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vCircle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clParent, so both refer to the same
      // view.
      return new ItemRegitArtistItemBinding((ConstraintLayout) rootView, badgeLay, clBonus, clMain,
          clParent, cvBonus, cvMain, ivNew, ivProfile, tvArtistName, tvArtistNameOri, tvBonus,
          tvFollow, vBg, vCircle);
    }
    // id holds the lookup that failed, and getResourceName turns it into the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
