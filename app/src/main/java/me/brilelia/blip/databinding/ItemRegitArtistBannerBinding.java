/*
 * Binds the item_regit_artist_banner layout, giving typed final access to its ConstraintLayout
 * root (held as both rootView and clMain) and five descendants: clPage, rvMain, tvNow, tvPageTmp
 * and tvTotal. inflate builds the tree, and bind looks up the five by ID in that order. It builds
 * the binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class ItemRegitArtistBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPage;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPageTmp;

  @NonNull
  public final TextView tvTotal;

  private ItemRegitArtistBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRegitArtistBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegitArtistBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. Parent only supplies LayoutParams
    // here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_regit_artist_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegitArtistBannerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is clMain, so a root that is not a ConstraintLayout throws ClassCastException
      // here before clPage is checked.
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

      return new ItemRegitArtistBannerBinding((ConstraintLayout) rootView, clMain, clPage, rvMain,
          tvNow, tvPageTmp, tvTotal);
    }
    // id holds the last ID tried, for example R.id.tvNow when clPage and rvMain were found but
    // tvNow was not, and getResourceName turns it into a name ending in :id/tvNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
