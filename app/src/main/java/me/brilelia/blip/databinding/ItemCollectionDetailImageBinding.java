/*
 * Binds the item_collection_detail_image layout to typed view fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds each required child by id and passes
 * them all to the private constructor. A caller can either inflate a new tree or bind one it
 * already holds, and the object keeps no state beyond these view references.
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

public final class ItemCollectionDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView tvDesc;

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

  /**
   * Only bind calls this, and only after every lookup came back non-null, which is what backs the
   * NonNull marks on the fields.
   */
  private ItemCollectionDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivView,
      @NonNull TextView tvDesc, @NonNull TextView tvPage, @NonNull TextView tvTmp,
      @NonNull TextView tvTotal, @NonNull View vAll, @NonNull View vAlpha, @NonNull View vMain) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivView = ivView;
    this.tvDesc = tvDesc;
    this.tvPage = tvPage;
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
  public static ItemCollectionDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
    // receives the layout's own root rather than the parent. Passing true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that was not
    // found. Lookups run in field order, and only the first missing one is reported.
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

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ItemCollectionDetailImageBinding((ConstraintLayout) rootView, cvMain, ivMain,
          ivView, tvDesc, tvPage, tvTmp, tvTotal, vAll, vAlpha, vMain);
    }
    // Turns the int id into its resource name. For example, a missing tvDesc gives a message
    // ending in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
