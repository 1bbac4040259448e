/*
 * Holds references to the views of the item_fanlog_content layout, including a nested binding for
 * the included cheeringLay section. inflate creates the layout and hands its root to bind. bind
 * looks up each required child in order, delegates cheeringLay to
 * ItemCheeringSmallBannerBinding.bind, and throws on the first id that is absent. clMain is the
 * root view itself rather than a separate child, so it and getRoot() return the same object.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the raw view, so the included layout's children are reached
   * through the fields of this object.
   */
  @NonNull
  public final ItemCheeringSmallBannerBinding cheeringLay;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clFanLog;

  /**
   * The same object as rootView, because bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOther;

  private ItemFanlogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCheeringSmallBannerBinding cheeringLay, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clFanLog, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivBlip, @NonNull RecyclerView rvMain, @NonNull TextView tvHotTitle,
      @NonNull TextView tvOther, @NonNull TextView tvTitle, @NonNull View vOther) {
    this.rootView = rootView;
    this.cheeringLay = cheeringLay;
    this.clEmpty = clEmpty;
    this.clFanLog = clFanLog;
    this.clMain = clMain;
    this.ivBlip = ivBlip;
    this.rvMain = rvMain;
    this.tvHotTitle = tvHotTitle;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
    this.vOther = vOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent serves only for layout params; attaching happens
    // below, and only when asked.
    View root = inflater.inflate(R.layout.item_fanlog_content, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogContentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cheeringLay;
      View cheeringLay = ViewBindings.findChildViewById(rootView, id);
      if (cheeringLay == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found. Anything that bind throws
      // propagates out unchanged and is not turned into this method's missing-id message.
      ItemCheeringSmallBannerBinding binding_cheeringLay = ItemCheeringSmallBannerBinding.bind(cheeringLay);

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clFanLog;
      ConstraintLayout clFanLog = ViewBindings.findChildViewById(rootView, id);
      if (clFanLog == null) {
        break missingId;
      }

      // No lookup: the root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before ivBlip and the later ids are checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvHotTitle;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOther;
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      // rootView and clMain both receive the same cast root.
      return new ItemFanlogContentBinding((ConstraintLayout) rootView, binding_cheeringLay, clEmpty,
          clFanLog, clMain, ivBlip, rvMain, tvHotTitle, tvOther, tvTitle, vOther);
    }
    // id names the lookup that failed; for a layout without the list this gives
    // "me.brilelia.blip:id/rvMain".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
