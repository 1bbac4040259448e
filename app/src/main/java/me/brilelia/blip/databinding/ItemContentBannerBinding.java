/*
 * Binds the item_content_banner layout: the root ConstraintLayout, a card, two images, two text
 * views and one plain view. inflate produces the root and calls bind. bind takes the root itself
 * as clParent, then looks up the six children in field order and throws on the first absent one.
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

public final class ItemContentBannerBinding implements ViewBinding {
  /**
   * Same object as clParent; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMore;

  private ItemContentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivPlaceholder, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View vMore) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivPlaceholder = ivPlaceholder;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a parent only shapes its layout params, and attaching
    // happens below only on request, which presumes a non-null parent.
    View root = inflater.inflate(R.layout.item_content_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // From here on, id holds the ID being searched, and the throw below reports it if the search
      // returns null.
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

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // rootView and clParent are passed the same object, giving the root two names.
      return new ItemContentBannerBinding((ConstraintLayout) rootView, clParent, cvMain, ivMain,
          ivPlaceholder, tvDesc, tvTitle, vMore);
    }
    // Resolves the ID to its package:id/entry name; if cvMain and vMore are both absent, only
    // cvMain is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
