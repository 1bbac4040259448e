/*
 * Keeps typed references to the views of layout item_common_content_banner_group. Inflate loads
 * the layout and hands the root to bind. Bind casts the root to ConstraintLayout as clMain, then
 * finds a second ConstraintLayout clPage, a RecyclerView and three TextViews by id. All five
 * lookups must succeed before the holder is built; the first absent id is reported in a
 * NullPointerException.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommonContentBannerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A separate ConstraintLayout found by id, distinct from the root held in clMain and rootView.
   */
  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPageTmp;

  @NonNull
  public final TextView tvTotal;

  private ItemCommonContentBannerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clPage,
      @NonNull RecyclerView rvMain, @NonNull TextView tvNow, @NonNull TextView tvPageTmp,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clPage = clPage;
    this.rvMain = rvMain;
    this.tvNow = tvNow;
    this.tvPageTmp = tvPageTmp;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonContentBannerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonContentBannerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root; parent only shapes layout params
    // unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.item_common_content_banner_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonContentBannerGroupBinding bind(@NonNull View rootView) {
    int id;
    // Order of search is clPage, rvMain, tvNow, tvPageTmp, tvTotal. If tvNow and tvTotal are both
    // absent, the break happens at tvNow and the message names only it.
    missingId: {
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvNow;
      // Searched from the root, not from clPage, so the three TextViews only need to be somewhere
      // below the root.
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tvPageTmp;
      TextView tvPageTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTmp == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ItemCommonContentBannerGroupBinding((ConstraintLayout) rootView, clMain, clPage,
          rvMain, tvNow, tvPageTmp, tvTotal);
    }
    // The id left at the break is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
