/*
 * Holds typed references to the fourteen child views of the item_content_media_video layout, under
 * a ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by its ID in a fixed order and constructs the binding only when every one is
 * present, so no field of a built binding is null. The first absent view stops the search and
 * becomes a NullPointerException naming that view's ID.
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

public final class ItemContentMediaVideoBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind takes it as the view it was given, cast
   * to ConstraintLayout, not through an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMainVideo;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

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

  /**
   * Private, so every instance comes from bind after all fourteen references were checked
   * non-null.
   */
  private ItemContentMediaVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivMainVideo, @NonNull ImageView ivView, @NonNull TextView tvDesc,
      @NonNull TextView tvPage, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTmp, @NonNull TextView tvTotal, @NonNull View vAll, @NonNull View vAlpha,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivMainVideo = ivMainVideo;
    this.ivView = ivView;
    this.tvDesc = tvDesc;
    this.tvPage = tvPage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTmp = tvTmp;
    this.tvTotal = tvTotal;
    this.vAll = vAll;
    this.vAlpha = vAlpha;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentMediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the inflater build the root's layout
    // parameters from parent, yet return the layout root itself, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_content_media_video, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentMediaVideoBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block past the return and lands on the exception, with id still
    // holding the ID that was just searched.
    missingId: {
      // Because id is set before each lookup, only the first absent view in this order is
      // reported, even when several are missing.
      id = R.id.clTime;
      // findChildViewById returns null when no view beneath rootView carries the ID.
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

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

      id = R.id.ivMainVideo;
      ImageView ivMainVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainVideo == null) {
        break missingId;
      }

      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The cast throws ClassCastException, not the missing-view error, if the layout root is not
      // a ConstraintLayout.
      return new ItemContentMediaVideoBinding((ConstraintLayout) rootView, clTime, cvMain, ivMain,
          ivMainVideo, ivView, tvDesc, tvPage, tvTime, tvTitle, tvTmp, tvTotal, vAll, vAlpha,
          vMain);
    }
    // getResourceName gives the full name, so a missing tvTmp reads "Missing required view with
    // ID: me.brilelia.blip:id/tvTmp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
