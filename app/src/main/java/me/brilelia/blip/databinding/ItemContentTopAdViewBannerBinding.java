/*
 * Binds the item_content_top_ad_view_banner layout: a ConstraintLayout root, also exposed as
 * clParent, holding an AdView and a CardView. Both inflate methods end in bind, which looks up
 * adView, then takes the root, then looks up cvMain. It throws a NullPointerException naming the
 * first child it cannot find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import me.brilelia.blip.R;

public final class ItemContentTopAdViewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Same object as rootView; assigned from the root itself, not found by lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  private ItemContentTopAdViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView adView, @NonNull ConstraintLayout clParent, @NonNull CardView cvMain) {
    this.rootView = rootView;
    this.adView = adView;
    this.clParent = clParent;
    this.cvMain = cvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentTopAdViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTopAdViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the layout root and its
    // layout parameters suit parent.
    View root = inflater.inflate(R.layout.item_content_top_ad_view_banner, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTopAdViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only sees
      // descendants. The cast sits between the two lookups, so a missing adView gives the
      // NullPointerException first, while a wrong root type fails with ClassCastException only
      // after adView was found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      return new ItemContentTopAdViewBannerBinding((ConstraintLayout) rootView, adView, clParent,
          cvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
