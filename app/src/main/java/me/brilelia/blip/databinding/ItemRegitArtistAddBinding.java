/*
 * Binds the item_regit_artist_add layout, exposing eleven descendant views as typed final fields
 * while keeping the root ConstraintLayout private behind getRoot. inflate builds the tree, and
 * bind finds each child by ID in declaration order. It passes them to the private constructor only
 * if none is missing; otherwise it throws a NullPointerException naming the first missing ID. Here
 * clMain is not the root but a separate child found by lookup.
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

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

public final class ItemRegitArtistAddBinding implements ViewBinding {
  /**
   * Distinct from clMain in this layout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRegit;

  @NonNull
  public final CardView cvBonus;

  /**
   * Typed as MaterialCardView while cvBonus and cvRegit are plain CardView, so the layout's cvMain
   * must be a MaterialCardView or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final CardView cvRegit;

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
  public final TextView tvRegit;

  private ItemRegitArtistAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clRegit,
      @NonNull CardView cvBonus, @NonNull MaterialCardView cvMain, @NonNull CardView cvRegit,
      @NonNull ImageView ivNew, @NonNull ImageView ivProfile, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistNameOri, @NonNull TextView tvBonus, @NonNull TextView tvRegit) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clRegit = clRegit;
    this.cvBonus = cvBonus;
    this.cvMain = cvMain;
    this.cvRegit = cvRegit;
    this.ivNew = ivNew;
    this.ivProfile = ivProfile;
    this.tvArtistName = tvArtistName;
    this.tvArtistNameOri = tvArtistNameOri;
    this.tvBonus = tvBonus;
    this.tvRegit = tvRegit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegitArtistAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegitArtistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than parent. Parent, when
    // given, only supplies LayoutParams, and it must be non-null if attachToParent is true since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_regit_artist_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegitArtistAddBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The search covers rootView's descendants, not rootView itself, so a layout that puts the
      // clMain ID only on its root fails on this first lookup.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clRegit;
      ConstraintLayout clRegit = ViewBindings.findChildViewById(rootView, id);
      if (clRegit == null) {
        break missingId;
      }

      id = R.id.cvBonus;
      CardView cvBonus = ViewBindings.findChildViewById(rootView, id);
      if (cvBonus == null) {
        break missingId;
      }

      id = R.id.cvMain;
      MaterialCardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.cvRegit;
      CardView cvRegit = ViewBindings.findChildViewById(rootView, id);
      if (cvRegit == null) {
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

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvRegit;
      TextView tvRegit = ViewBindings.findChildViewById(rootView, id);
      if (tvRegit == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups succeed, so a non-ConstraintLayout
      // root passes every check and then throws ClassCastException.
      return new ItemRegitArtistAddBinding((ConstraintLayout) rootView, clMain, clRegit, cvBonus,
          cvMain, cvRegit, ivNew, ivProfile, tvArtistName, tvArtistNameOri, tvBonus, tvRegit);
    }
    // For example, with every view present except tvBonus, id still holds R.id.tvBonus and the
    // message ends in :id/tvBonus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
