/*
 * Wraps the item_common_vote_youtube layout so callers reach twelve named views through final
 * fields instead of repeated ID lookups. Callers either inflate the layout, which ends in bind, or
 * call bind on a view they already hold. bind checks every required child before the private
 * constructor runs, so no instance ever holds a null field. The root must be a ConstraintLayout,
 * and it also serves as clParent.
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

public final class ItemCommonVoteYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvAlbum;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIcon;

  @NonNull
  public final View vImage;

  @NonNull
  public final View vMain;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemCommonVoteYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvAlbum, @NonNull CardView cvMain, @NonNull ImageView ivCheck,
      @NonNull ImageView ivLink, @NonNull ImageView ivMain, @NonNull TextView tvArtistName,
      @NonNull TextView tvTitle, @NonNull View vIcon, @NonNull View vImage, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvAlbum = cvAlbum;
    this.cvMain = cvMain;
    this.ivCheck = ivCheck;
    this.ivLink = ivLink;
    this.ivMain = ivMain;
    this.tvArtistName = tvArtistName;
    this.tvTitle = tvTitle;
    this.vIcon = vIcon;
    this.vImage = vImage;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVoteYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes from XML are not applied until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVoteYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches the view itself; a given parent still
    // shapes the layout params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_common_vote_youtube, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which presumes a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVoteYoutubeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup that returns null breaks out with id still holding the ID it
    // searched for, so the error below names the first absent view in this order.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ConstraintLayout fails
      // here with ClassCastException, but only after clMain was found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvAlbum;
      CardView cvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (cvAlbum == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vIcon;
      View vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vImage;
      View vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned a view.
      return new ItemCommonVoteYoutubeBinding((ConstraintLayout) rootView, clMain, clParent, cvAlbum,
          cvMain, ivCheck, ivLink, ivMain, tvArtistName, tvTitle, vIcon, vImage, vMain);
    }
    // getResourceName turns the numeric ID into its full resource name in the form
    // package:id/entry, so an absent ivLink yields a message ending in id/ivLink.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as NullPointerException, and processing stops at the first one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
