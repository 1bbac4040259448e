/*
 * Binds the item_today_radar_timestamp_empty layout to typed references to its views. inflate
 * builds the tree from the layout resource and passes the root to bind. bind looks up five
 * required children by id, takes the root itself as clMain, and passes them all to the private
 * constructor. Each public field is final and never null once bind returns, and a missing child
 * ends in a NullPointerException that names its id.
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

public final class ItemTodayRadarTimestampEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View vBackground;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemTodayRadarTimestampEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeight, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivSocial, @NonNull TextView tvDesc,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.clHeight = clHeight;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivSocial = ivSocial;
    this.tvDesc = tvDesc;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayRadarTimestampEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayRadarTimestampEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching, when asked for, is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_radar_timestamp_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayRadarTimestampEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // clHeight is checked before the root is cast, so a missing clHeight is reported before a
      // root of the wrong type would fail the cast.
      id = R.id.clHeight;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast, and a root that is not a ConstraintLayout
      // throws a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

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

      id = R.id.vBackground;
      // Declared as a plain View, so a view of any class with this id passes.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only when all five lookups return views; the root is cast again for rootView, so
      // it and clMain are the same object.
      return new ItemTodayRadarTimestampEmptyBinding((ConstraintLayout) rootView, clHeight, clMain,
          cvMain, ivSocial, tvDesc, vBackground);
    }
    // id holds whichever resource id failed first, in the order clHeight, cvMain, ivSocial,
    // tvDesc, vBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
