/*
 * Binds the views of the item_common_trend_image layout to typed final fields for one list item.
 * Either inflate overload inflates that layout and passes the root to bind, which resolves eleven
 * children by id in field-name order. The root itself, which must be a ConstraintLayout, is used
 * as clMain and is also what getRoot returns. Only if every lookup succeeds does bind call the
 * private constructor. Otherwise it throws a NullPointerException naming the first id that was not
 * found, so no binding with a null field is ever created.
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

public final class ItemCommonTrendImageBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomRadar;

  /**
   * Filled from the root view by a cast in bind, never found by id, so clMain is the whole item
   * and not a child inside it.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSocialRadar;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSocialRadar;

  @NonNull
  public final View vLine;

  private ItemCommonTrendImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomRadar,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTop,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivSocialRadar,
      @NonNull ImageView ivVideo, @NonNull TextView tvArtist, @NonNull TextView tvDesc,
      @NonNull TextView tvSocialRadar, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomRadar = clBottomRadar;
    this.clMain = clMain;
    this.clTop = clTop;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivSocialRadar = ivSocialRadar;
    this.ivVideo = ivVideo;
    this.tvArtist = tvArtist;
    this.tvDesc = tvDesc;
    this.tvSocialRadar = tvSocialRadar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTrendImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the item is neither attached nor given LayoutParams built from its layout
    // attributes; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTrendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams for root; inflating with attach set
    // would return the parent instead of the item root.
    View root = inflater.inflate(R.layout.item_common_trend_image, parent, false);
    // When this is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTrendImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Which missing id is named depends on this lookup order; with clTop and ivVideo both
      // absent, only clTop is reported.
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

      // Only the root is cast rather than searched; if it is not a ConstraintLayout this throws
      // ClassCastException, and id is left holding clBottomRadar without being used.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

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

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // ivSocialRadar and tvSocialRadar are separate required lookups; either one missing stops
      // the bind.
      id = R.id.ivSocialRadar;
      ImageView ivSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialRadar == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only once all eleven lookups have succeeded; the root is handed over twice, as
      // rootView and as clMain.
      return new ItemCommonTrendImageBinding((ConstraintLayout) rootView, clBottom,
          clBottomRadar, clMain, clTop, cvMain, ivMain, ivSocialRadar, ivVideo, tvArtist, tvDesc,
          tvSocialRadar, vLine);
    }
    // getResourceName turns the stored int back into the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
