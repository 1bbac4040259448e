/*
 * Binds the views of the item_common_trend_text layout to typed final fields, so code that fills a
 * list item reaches every child without its own lookups. The two inflate overloads inflate that
 * layout and pass its root to bind. bind resolves fourteen children by id, uses the root itself as
 * clMain, and builds the binding through the private constructor only when all of them were found.
 * The root must be a ConstraintLayout. A missing child ends the bind with a NullPointerException
 * naming its id, so every field of a returned binding is non-null.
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

public final class ItemCommonTrendTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that bind passes as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomRadar;

  @NonNull
  public final ConstraintLayout clCommunity;

  /**
   * Taken from the root view by a cast, not by id, so it spans the whole item rather than one
   * section of it.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Found by its own id, separate from clCommunity; bind needs both to be present in the layout,
   * and neither is chosen over the other here.
   */
  @NonNull
  public final ConstraintLayout clNotCommunity;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final ImageView ivSocialRadar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSocialRadar;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  private ItemCommonTrendTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomRadar,
      @NonNull ConstraintLayout clCommunity, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clNotCommunity, @NonNull ConstraintLayout clTop,
      @NonNull CardView cvMain, @NonNull ImageView ivBlip, @NonNull ImageView ivSocial,
      @NonNull ImageView ivSocialRadar, @NonNull TextView tvArtist, @NonNull TextView tvDesc,
      @NonNull TextView tvSocialRadar, @NonNull View vBackground, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomRadar = clBottomRadar;
    this.clCommunity = clCommunity;
    this.clMain = clMain;
    this.clNotCommunity = clNotCommunity;
    this.clTop = clTop;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivSocial = ivSocial;
    this.ivSocialRadar = ivSocialRadar;
    this.tvArtist = tvArtist;
    this.tvDesc = tvDesc;
    this.tvSocialRadar = tvSocialRadar;
    this.vBackground = vBackground;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTrendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes produce no
    // LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTrendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is left to the check below so the returned
    // binding always wraps the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_common_trend_text, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTrendTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    missingId: {
      // With fourteen lookups in field-name order, the message names only the earliest missing
      // one; if clBottom and vLine are both absent, clBottom is reported.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomRadar;
      ConstraintLayout clBottomRadar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRadar == null) {
        break missingId;
      }

      id = R.id.clCommunity;
      ConstraintLayout clCommunity = ViewBindings.findChildViewById(rootView, id);
      if (clCommunity == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a ConstraintLayout throws
      // ClassCastException here, and id still holds clCommunity but is not used.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clNotCommunity;
      ConstraintLayout clNotCommunity = ViewBindings.findChildViewById(rootView, id);
      if (clNotCommunity == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.ivSocialRadar;
      ImageView ivSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialRadar == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSocialRadar;
      TextView tvSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialRadar == null) {
        break missingId;
      }

      // vBackground and vLine are plain View lookups, so any view type in the layout satisfies
      // them as long as the id exists.
      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root fills both rootView and clMain,
      // making sixteen constructor arguments in all.
      return new ItemCommonTrendTextBinding((ConstraintLayout) rootView, clBottom, clBottomRadar,
          clCommunity, clMain, clNotCommunity, clTop, cvMain, ivBlip, ivSocial, ivSocialRadar,
          tvArtist, tvDesc, tvSocialRadar, vBackground, vLine);
    }
    // getResourceName maps the int id to its package:type/entry name so the failure shows which
    // layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
