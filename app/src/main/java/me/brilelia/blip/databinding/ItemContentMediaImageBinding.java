/*
 * Wraps one inflated item_content_media_image layout and exposes its ConstraintLayout root plus
 * twelve child views as typed final fields, so callers do not repeat findViewById calls. Both
 * inflate overloads end in bind. bind looks up each required child by ID, builds the instance
 * through the private constructor, and throws if any child is missing. The root is both the value
 * of getRoot and the public clMain field.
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

public final class ItemContentMediaImageBinding implements ViewBinding {
  /**
   * This is the same object as clMain; it stays private, and getRoot is the ViewBinding accessor
   * for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTmp;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vAll;

  @NonNull
  public final View vAlpha;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vZoom;

  @NonNull
  public final View vZoomSpace;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * no lookup returned null.
   */
  private ItemContentMediaImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivView, @NonNull ImageView ivZoom, @NonNull TextView tvPage,
      @NonNull TextView tvTmp, @NonNull TextView tvTotal, @NonNull View vAll,
      @NonNull View vAlpha, @NonNull View vMain, @NonNull View vZoom, @NonNull View vZoomSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivView = ivView;
    this.ivZoom = ivZoom;
    this.tvPage = tvPage;
    this.tvTmp = tvTmp;
    this.tvTotal = tvTotal;
    this.vAll = vAll;
    this.vAlpha = vAlpha;
    this.vMain = vMain;
    this.vZoom = vZoom;
    this.vZoomSpace = vZoomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params for the root
    // from the parent without adding it, and the inflater returns the layout's own root for bind;
    // any add is done separately below.
    View root = inflater.inflate(R.layout.item_content_media_image, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentMediaImageBinding bind(@NonNull View rootView) {
    // This is set just before each lookup, so when a lookup fails and the block is left, id still
    // holds the ID that was not found.
    int id;
    missingId: {
      // The root itself is the clMain view; a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      // This searches the views beneath rootView for the ID and gives null when no such child
      // exists.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTmp;
      TextView tvTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTmp == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vAll;
      View vAll = ViewBindings.findChildViewById(rootView, id);
      if (vAll == null) {
        break missingId;
      }

      id = R.id.vAlpha;
      View vAlpha = ViewBindings.findChildViewById(rootView, id);
      if (vAlpha == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vZoom;
      View vZoom = ViewBindings.findChildViewById(rootView, id);
      if (vZoom == null) {
        break missingId;
      }

      id = R.id.vZoomSpace;
      View vZoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vZoomSpace == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ItemContentMediaImageBinding((ConstraintLayout) rootView, clMain, cvMain, ivMain,
          ivView, ivZoom, tvPage, tvTmp, tvTotal, vAll, vAlpha, vMain, vZoom, vZoomSpace);
    }
    // Example: if vAlpha is absent, the eight lookups before it succeed, the break leaves id as
    // R.id.vAlpha, and the message names vAlpha; the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
