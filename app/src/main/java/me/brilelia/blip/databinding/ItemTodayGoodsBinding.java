/*
 * Turns the item_today_goods layout into typed view references. inflate builds the view tree and
 * passes its root to bind. bind casts the root, looks up seven children by id and only then calls
 * the private constructor, so every field of a finished binding is filled. Callers use the final
 * fields for the children and getRoot for the whole item.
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

public final class ItemTodayGoodsBinding implements ViewBinding {
  /**
   * The same object as clMain, because bind passes the cast root for both.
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
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvRate;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemTodayGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull TextView tvArtist, @NonNull TextView tvDiscountRate, @NonNull TextView tvGoods,
      @NonNull TextView tvOriPrice, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.tvArtist = tvArtist;
    this.tvDiscountRate = tvDiscountRate;
    this.tvGoods = tvGoods;
    this.tvOriPrice = tvOriPrice;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against, so the
    // container must set layout params later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, because an attaching inflate would return the parent
    // instead of the item root that bind needs. A given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_today_goods, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayGoodsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException before any lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Children are checked in field order and id keeps the last one tried. If ivMain and tvRate
      // are both missing, only ivMain is reported.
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

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvDiscountRate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      id = R.id.tvGoods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tvOriPrice;
      TextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      return new ItemTodayGoodsBinding((ConstraintLayout) rootView, clMain, cvMain, ivMain,
          tvArtist, tvDiscountRate, tvGoods, tvOriPrice, tvRate);
    }
    // getResourceName gives a name such as package:id/tvRate, which becomes the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
