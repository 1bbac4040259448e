/*
 * Wraps an item_hot_content_radar_image layout with final references to the root and eleven named
 * views. inflate produces the view tree and passes it to bind, and bind can also be called on an
 * existing root. bind checks ten ids in declaration order, stops at the first one not found and
 * throws with that id's name. A returned instance therefore has every field set.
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

public final class ItemHotContentRadarImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as clMain.
   */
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
  public final TextView tvSource;

  @NonNull
  public final View vAnalysis;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDelete;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after all
   * lookups succeed.
   */
  private ItemHotContentRadarImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeight, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivSocial,
      @NonNull TextView tvDesc, @NonNull TextView tvHash, @NonNull TextView tvSource,
      @NonNull View vAnalysis, @NonNull View vBackground, @NonNull View vDelete) {
    this.rootView = rootView;
    this.clHeight = clHeight;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivSocial = ivSocial;
    this.tvDesc = tvDesc;
    this.tvHash = tvHash;
    this.tvSource = tvSource;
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
  public static ItemHotContentRadarImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotContentRadarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is false here. The explicit addView
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_content_radar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotContentRadarImageBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.clHeight;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      // The root doubles as clMain. The cast throws ClassCastException if it is not a
      // ConstraintLayout, before cvMain and the later lookups run.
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

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.vAnalysis;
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

      // Reached only when all ten lookups returned non-null.
      return new ItemHotContentRadarImageBinding((ConstraintLayout) rootView, clHeight, clMain,
          cvMain, ivMain, ivSocial, tvDesc, tvHash, tvSource, vAnalysis, vBackground, vDelete);
    }
    // Only the first absent id is reported: if both vAnalysis and vDelete are absent, the message
    // names vAnalysis because the walk stops at its break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
