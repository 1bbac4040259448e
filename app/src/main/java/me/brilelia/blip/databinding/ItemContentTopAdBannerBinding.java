/*
 * Binds the item_content_top_ad_banner layout, whose RelativeLayout root holds a FrameLayout child
 * with ID fl. Both inflate methods hand the new view to bind, which checks for that child and
 * throws a NullPointerException naming the ID if it is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemContentTopAdBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  /**
   * Refers to the same object as rootView; bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  private ItemContentTopAdBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fl, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.fl = fl;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentTopAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTopAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout parameters come from parent while the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.item_content_top_ad_banner, parent, false);
    // A true flag with a null parent throws from addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTopAdBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root itself is taken by cast; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new ItemContentTopAdBannerBinding((RelativeLayout) rootView, fl, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
