/*
 * Holds references to the item_fanlog_detail_image layout: its ConstraintLayout root and the
 * cvMain, ivMain and vMain children. inflate creates the layout and passes the root to bind, which
 * finds the three children in that order. It returns a binding only when all three exist, and the
 * root is cast only at construction, after every lookup.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final View vMain;

  private ItemFanlogDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull View vMain) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; any attaching is done below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fanlog_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogDetailImageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // The cast happens last, so a root of another type fails with ClassCastException only once
      // cvMain, ivMain and vMain were all found.
      return new ItemFanlogDetailImageBinding((ConstraintLayout) rootView, cvMain, ivMain, vMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks both ivMain and vMain, the message names ivMain, since it is checked
    // first and its failure ends the lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
