/*
 * Binds the item_collection_detail_video layout to sixteen typed view fields plus its root.
 * inflate creates the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws. A finished
 * binding only holds final references, so it stays tied to the one view tree it was made from.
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

public final class ItemCollectionDetailVideoBinding implements ViewBinding {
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
  public final TextView tvSource;

  @NonNull
  public final TextView tvSourceName;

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
   * Private so that the only way to get an instance is through bind, which guarantees no argument
   * here is null.
   */
  private ItemCollectionDetailVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivMainVideo, @NonNull ImageView ivView, @NonNull TextView tvDesc,
      @NonNull TextView tvPage, @NonNull TextView tvSource, @NonNull TextView tvSourceName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTmp,
      @NonNull TextView tvTotal, @NonNull View vAll, @NonNull View vAlpha, @NonNull View vMain) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivMainVideo = ivMainVideo;
    this.ivView = ivView;
    this.tvDesc = tvDesc;
    this.tvPage = tvPage;
    this.tvSource = tvSource;
    this.tvSourceName = tvSourceName;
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
  public static ItemCollectionDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container and its layout
    // parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used to build layout parameters here. The view is added with
    // addView only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so whichever lookup breaks out leaves its own id
    // behind for the error message below.
    missingId: {
      id = R.id.clTime;
      // findChildViewById returns whatever type the variable asks for, so a view with this id that
      // is not a ConstraintLayout fails with ClassCastException here rather than returning null.
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      // If, say, tvTitle were absent, the ten lookups before it would succeed, the break would
      // leave id equal to R.id.tvTitle, and the later lookups would not run.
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

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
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

      // The root itself is cast here and must be a ConstraintLayout; it is separate from clTime,
      // which was found among its children.
      return new ItemCollectionDetailVideoBinding((ConstraintLayout) rootView, clTime, cvMain,
          ivMain, ivMainVideo, ivView, tvDesc, tvPage, tvSource, tvSourceName, tvTime, tvTitle,
          tvTmp, tvTotal, vAll, vAlpha, vMain);
    }
    // The message carries the full resource name of the first missing id, such as one ending in
    // id/tvTitle, instead of the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
