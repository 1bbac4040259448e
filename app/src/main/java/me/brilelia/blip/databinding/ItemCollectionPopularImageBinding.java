/*
 * Binds the item_collection_popular_image layout: a ConstraintLayout root with a CardView, three
 * ImageViews and five TextViews. Both inflate overloads produce the item root and hand it to bind.
 * bind checks the nine children one at a time in field order, recording each id before its lookup.
 * On success it passes every view to the private constructor; the first absent view instead
 * becomes a NullPointerException carrying its resource name. Unlike item_collection_image, this
 * layout has no ivTranslate or vTranslate.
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

public final class ItemCollectionPopularImageBinding implements ViewBinding {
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
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  /**
   * Private: only bind constructs the object, after checking each view, so no field is ever null.
   */
  private ItemCollectionPopularImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivBadge,
      @NonNull ImageView ivMain, @NonNull ImageView ivOfficial, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNameTmp) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivBadge = ivBadge;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionPopularImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionPopularImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching is done by hand so that bind
    // always receives the item root, never the parent.
    View root = inflater.inflate(R.layout.item_collection_popular_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionPopularImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast, not searched: clMain is the root, so it never appears in the missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // For example, if ivMain were absent, id would hold R.id.ivMain when the break runs, and the
      // lookups after it would not be tried.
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

      // All nine lookups succeeded; the root appears twice, as rootView and as clMain.
      return new ItemCollectionPopularImageBinding((ConstraintLayout) rootView, clMain, cvMain,
          ivBadge, ivMain, ivOfficial, tvCount, tvCountTmp, tvDesc, tvName, tvNameTmp);
    }
    // getResourceName renders the id as its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
