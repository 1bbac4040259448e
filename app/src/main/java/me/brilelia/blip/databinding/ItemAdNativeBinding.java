/*
 * Binds the item_ad_native layout: a ConstraintLayout root with an ImageView, a MediaView, a
 * NativeAdView from the Google Mobile Ads library, and three TextViews. inflate produces the tree,
 * and bind resolves each child by id in a fixed order. bind throws a NullPointerException that
 * names the first absent view, so only a full set of views reaches the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemAdNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final MediaView mv;

  @NonNull
  public final NativeAdView nav;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  private ItemAdNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProfile,
      @NonNull MediaView mv, @NonNull NativeAdView nav, @NonNull TextView tvDesc,
      @NonNull TextView tvFollow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.mv = mv;
    this.nav = nav;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the item's own root, which bind needs;
    // with true it would return the parent instead.
    View root = inflater.inflate(R.layout.item_ad_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdNativeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups check ivProfile, mv, nav, tvDesc, tvFollow and tvName in that order; for a layout
    // lacking both nav and tvName, only nav is reported, since the break happens there.
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.mv;
      MediaView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.nav;
      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails with a ClassCastException, not the missing-view error.
      NativeAdView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAdNativeBinding((ConstraintLayout) rootView, ivProfile, mv, nav, tvDesc,
          tvFollow, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
