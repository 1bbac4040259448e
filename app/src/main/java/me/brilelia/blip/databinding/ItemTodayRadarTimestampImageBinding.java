/*
 * Binds the item_today_radar_timestamp_image layout to typed references to its views. inflate
 * builds the tree from the layout resource, and bind, called from inflate or directly on an
 * existing root, finds nine required children by id and takes the root itself as clMain. The
 * private constructor stores them in final public fields, so a returned binding has no null
 * fields. The first child that cannot be found stops the lookups, and a NullPointerException is
 * thrown naming its id.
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

public final class ItemTodayRadarTimestampImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final View vAnalysis;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDelete;

  /**
   * Private, so bind, which checks each value against null first, is the only way to create an
   * instance.
   */
  private ItemTodayRadarTimestampImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeight, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivSocial,
      @NonNull TextView tvDesc, @NonNull TextView tvHash, @NonNull View vAnalysis,
      @NonNull View vBackground, @NonNull View vDelete) {
    this.rootView = rootView;
    this.clHeight = clHeight;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivSocial = ivSocial;
    this.tvDesc = tvDesc;
    this.tvHash = tvHash;
    this.vAnalysis = vAnalysis;
    this.vBackground = vBackground;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayRadarTimestampImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayRadarTimestampImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching is declined here and done by
    // the explicit addView.
    View root = inflater.inflate(R.layout.item_today_radar_timestamp_image, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayRadarTimestampImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // clHeight is looked up before the root is cast, so a missing clHeight is reported before a
      // root of another type would throw a ClassCastException.
      id = R.id.clHeight;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw instead of producing the
      // missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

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

      id = R.id.tvHash;
      TextView tvHash = ViewBindings.findChildViewById(rootView, id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.vAnalysis;
      // vAnalysis, vBackground and vDelete are declared as plain Views, so views of any class with
      // these ids pass their checks.
      View vAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (vAnalysis == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vDelete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast a second time for rootView,
      // so it and clMain are one object.
      return new ItemTodayRadarTimestampImageBinding((ConstraintLayout) rootView, clHeight, clMain,
          cvMain, ivMain, ivSocial, tvDesc, tvHash, vAnalysis, vBackground, vDelete);
    }
    // Only a break leads here, so id is the first id, in lookup order, for which no descendant was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
