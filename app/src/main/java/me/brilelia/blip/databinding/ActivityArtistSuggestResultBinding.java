/*
 * Binds the views of the artist suggestion result layout: two ConstraintLayouts named for an
 * artist image and its absence, a CardView, image views, and title, subtitle and confirm texts.
 * Either inflate overload inflates that layout unattached and then calls bind. bind looks up every
 * view by id under the root and hands them to the private constructor. Each field is final, so a
 * binding refers to one inflated tree for its whole life, and getRoot returns that tree's top
 * ConstraintLayout.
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

public final class ActivityArtistSuggestResultBinding implements ViewBinding {
  /**
   * Same object as clParent, because bind fills both from a single cast of rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtistImage;

  @NonNull
  public final ConstraintLayout clArtistImageNone;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after confirming every view exists. It copies each
   * reference into its field without further checks.
   */
  private ActivityArtistSuggestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtistImage, @NonNull ConstraintLayout clArtistImageNone,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clShareChild,
      @NonNull CardView cvMain, @NonNull ImageView ivEtc, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivKakao, @NonNull ImageView ivLink, @NonNull ImageView ivMain,
      @NonNull ImageView ivSymbol, @NonNull ImageView ivTwitter, @NonNull TextView tvConfirm,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clArtistImage = clArtistImage;
    this.clArtistImageNone = clArtistImageNone;
    this.clParent = clParent;
    this.clShareChild = clShareChild;
    this.cvMain = cvMain;
    this.ivEtc = ivEtc;
    this.ivFacebook = ivFacebook;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivMain = ivMain;
    this.ivSymbol = ivSymbol;
    this.ivTwitter = ivTwitter;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistSuggestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistSuggestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root, not the parent, and
    // bind casts and searches the correct view. When attachToParent is true, parent must be
    // non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_artist_suggest_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view under rootView by id, in a fixed order, and stops at the first one
   * that is missing. rootView must be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static ActivityArtistSuggestResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block, skipping the return and leaving id set to the
    // missing view. For example, if clArtistImage is found but clArtistImageNone is not, id holds
    // R.id.clArtistImageNone. Both of these containers must be present for bind to succeed.
    missingId: {
      id = R.id.clArtistImage;
      ConstraintLayout clArtistImage = ViewBindings.findChildViewById(rootView, id);
      if (clArtistImage == null) {
        break missingId;
      }

      id = R.id.clArtistImageNone;
      ConstraintLayout clArtistImageNone = ViewBindings.findChildViewById(rootView, id);
      if (clArtistImageNone == null) {
        break missingId;
      }

      // clParent needs no search because it is the root itself, so it can never be the missing
      // view.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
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

      id = R.id.ivSymbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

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

      // Reached only when all thirteen lookups found a view, so every argument meets its non-null
      // annotation.
      return new ActivityArtistSuggestResultBinding((ConstraintLayout) rootView, clArtistImage,
          clArtistImageNone, clParent, clShareChild, cvMain, ivEtc, ivFacebook, ivKakao, ivLink,
          ivMain, ivSymbol, ivTwitter, tvConfirm, tvSubTitle, tvTitle);
    }
    // Converts the id of the first missing view into its resource name. The thrown exception then
    // names that view, and bind fails at once instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
