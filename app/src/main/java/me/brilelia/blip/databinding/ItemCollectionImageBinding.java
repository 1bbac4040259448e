/*
 * Holds typed references to the views of the item_collection_image layout so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its own root to
 * bind. bind looks up each required child by id, stops at the first one absent and throws with its
 * resource name; otherwise it passes every view to the private constructor. The root must be a
 * ConstraintLayout and is kept twice, as the private root returned by getRoot and as the public
 * clMain. Every field is final, so a built binding never changes.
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

public final class ItemCollectionImageBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot; it is the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final View vTranslate;

  /**
   * Private so that only bind creates instances, after it has checked every view; each field is
   * therefore non-null for the object's whole life.
   */
  private ItemCollectionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivBadge,
      @NonNull ImageView ivMain, @NonNull ImageView ivOfficial, @NonNull ImageView ivTranslate,
      @NonNull TextView tvCount, @NonNull TextView tvCountTmp, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvNameTmp, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivBadge = ivBadge;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivTranslate = ivTranslate;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because an attached inflate
    // would return the parent instead of the item root that bind needs; the parent still lets the
    // inflater derive the root's layout params.
    View root = inflater.inflate(R.layout.item_collection_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is clMain, so it is cast rather than searched for and can never be
      // reported missing; a root of another type throws ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so a break leaves the id that failed; since lookups
      // run in this order, if both ivBadge and tvDesc were absent the message would name ivBadge.
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups found their views.
      return new ItemCollectionImageBinding((ConstraintLayout) rootView, clMain, cvMain, ivBadge,
          ivMain, ivOfficial, ivTranslate, tvCount, tvCountTmp, tvDesc, tvName, tvNameTmp,
          vTranslate);
    }
    // getResourceName turns the int id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
