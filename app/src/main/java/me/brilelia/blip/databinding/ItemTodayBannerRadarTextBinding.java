/*
 * Binds the item_today_banner_radar_text layout to an object holding direct references to its root
 * and eight child views. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. It finds each child once, so callers read fields instead of searching the
 * view tree on every use. Any child that cannot be found makes bind throw, so an instance only
 * exists with every field non-null.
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

public final class ItemTodayBannerRadarTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Same object as rootView, because bind takes it from the root itself instead of from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vMore;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private ItemTodayBannerRadarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTop, @NonNull CardView cvMain, @NonNull ImageView ivSocial,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull View vMore) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clParent = clParent;
    this.clTop = clTop;
    this.cvMain = cvMain;
    this.ivSocial = ivSocial;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayBannerRadarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayBannerRadarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off, so a given parent only supplies layout params for the root.
    // Attaching by hand afterwards keeps root as the inflated layout instead of the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_today_banner_radar_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayBannerRadarTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type fails this cast with ClassCastException
      // once clBg has been found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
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

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new ItemTodayBannerRadarTextBinding((ConstraintLayout) rootView, clBg, clParent, clTop,
          cvMain, ivSocial, tvDesc, tvTitle, vBackground, vMore);
    }
    // Example: with no clTop in the tree, the block is left right after that lookup with id still
    // R.id.clTop, and the message ends with its full resource name in package:id/clTop form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
