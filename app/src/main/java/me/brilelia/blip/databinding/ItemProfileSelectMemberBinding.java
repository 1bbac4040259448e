/*
 * Binds the item_profile_select_member layout, giving typed access to a material card, a second
 * card, an artist image, two text views and a vMask view inside a ConstraintLayout root. inflate
 * creates the layout and defers to bind, which resolves six children by ID, checks each for null
 * in turn and builds the binding only once all are found. The root is not looked up but reused as
 * clParent, so rootView and clParent name the same view.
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

public final class ItemProfileSelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final CardView cvSelectType;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvArtistType;

  @NonNull
  public final View vMask;

  private ItemProfileSelectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull MaterialCardView cvMain,
      @NonNull CardView cvSelectType, @NonNull ImageView ivArtist, @NonNull TextView tvArtist,
      @NonNull TextView tvArtistType, @NonNull View vMask) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.cvSelectType = cvSelectType;
    this.ivArtist = ivArtist;
    this.tvArtist = tvArtist;
    this.tvArtistType = tvArtistType;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from;
    // the container that later receives the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the inflater returns the item root rather than the
    // parent; the explicit addView below then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSelectMemberBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with a ClassCastException before any
    // child lookup runs.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    // findChildViewById is generic, so its result is cast to the declared type at this assignment;
    // an ID that matches a view of another class fails with a ClassCastException here instead of
    // reaching the null check.
    MaterialCardView cvMain = ViewBindings.findChildViewById(rootView, R.id.cvMain);
    if (cvMain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.cvMain)));
    }

    CardView cvSelectType = ViewBindings.findChildViewById(rootView, R.id.cvSelectType);
    if (cvSelectType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.cvSelectType)));
    }

    ImageView ivArtist = ViewBindings.findChildViewById(rootView, R.id.ivArtist);
    if (ivArtist == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.ivArtist)));
    }

    TextView tvArtist = ViewBindings.findChildViewById(rootView, R.id.tvArtist);
    if (tvArtist == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvArtist)));
    }

    TextView tvArtistType = ViewBindings.findChildViewById(rootView, R.id.tvArtistType);
    if (tvArtistType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvArtistType)));
    }

    // vMask is typed only as View, so any widget carrying this ID satisfies the lookup.
    View vMask = ViewBindings.findChildViewById(rootView, R.id.vMask);
    if (vMask == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.vMask)));
    }

    // Reached only when all six lookups returned non-null, so every @NonNull field of the binding
    // holds a real view.
    return new ItemProfileSelectMemberBinding((ConstraintLayout) rootView, clParent, cvMain,
        cvSelectType, ivArtist, tvArtist, tvArtistType, vMask);
  }
}
