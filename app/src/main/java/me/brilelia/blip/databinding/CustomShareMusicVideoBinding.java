/*
 * Inflates or wraps the custom_share_music_video layout and exposes its 18 required child views as
 * final fields, with the ConstraintLayout root available through getRoot. Both inflate overloads
 * lead into bind, so every instance is built along one path: inflate, then bind, then the private
 * constructor. bind either returns a binding with every view filled in or throws, so a binding
 * never holds a null view. The object keeps no other state and only refers to views owned by the
 * hierarchy the root sits in.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.image.CustomImageView;

public final class CustomShareMusicVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGauge;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvGauge;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as the app's CustomImageView, so the layout must use that class or a subclass under
   * this id. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomImageView ivMain;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGaugeCount;

  @NonNull
  public final TextView tvGaugeGoal;

  @NonNull
  public final TextView tvGaugeStart;

  @NonNull
  public final TextView tvGaugeTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CustomShareMusicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGauge, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvGauge, @NonNull CardView cvMain, @NonNull ImageView ivBlip,
      @NonNull ImageView ivLogo, @NonNull CustomImageView ivMain, @NonNull ImageView ivSpeed,
      @NonNull ProgressBar pbGauge, @NonNull TextView tvBadge, @NonNull TextView tvDate,
      @NonNull TextView tvGaugeCount, @NonNull TextView tvGaugeGoal, @NonNull TextView tvGaugeStart,
      @NonNull TextView tvGaugeTitle, @NonNull TextView tvSpeed, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clGauge = clGauge;
    this.clMain = clMain;
    this.cvGauge = cvGauge;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.ivSpeed = ivSpeed;
    this.pbGauge = pbGauge;
    this.tvBadge = tvBadge;
    this.tvDate = tvDate;
    this.tvGaugeCount = tvGaugeCount;
    this.tvGaugeGoal = tvGaugeGoal;
    this.tvGaugeStart = tvGaugeStart;
    this.tvGaugeTitle = tvGaugeTitle;
    this.tvSpeed = tvSpeed;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent still supplies layout params,
    // and inflate returns the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.custom_share_music_video, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareMusicVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Lookups
    // run in alphabetical order: if tvDate and tvTitle are both absent, only tvDate is reported.
    missingId: {
      id = R.id.clGauge;
      // findChildViewById searches below rootView, not rootView itself. A match of the wrong class
      // fails on the implicit cast to the declared type.
      ConstraintLayout clGauge = ViewBindings.findChildViewById(rootView, id);
      if (clGauge == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvGauge;
      CardView cvGauge = ViewBindings.findChildViewById(rootView, id);
      if (cvGauge == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMain;
      CustomImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGaugeCount;
      TextView tvGaugeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeCount == null) {
        break missingId;
      }

      id = R.id.tvGaugeGoal;
      TextView tvGaugeGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeGoal == null) {
        break missingId;
      }

      id = R.id.tvGaugeStart;
      TextView tvGaugeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeStart == null) {
        break missingId;
      }

      id = R.id.tvGaugeTitle;
      TextView tvGaugeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even when every child was found.
      return new CustomShareMusicVideoBinding((ConstraintLayout) rootView, clGauge, clMain, cvGauge,
          cvMain, ivBlip, ivLogo, ivMain, ivSpeed, pbGauge, tvBadge, tvDate, tvGaugeCount,
          tvGaugeGoal, tvGaugeStart, tvGaugeTitle, tvSpeed, tvSubTitle, tvTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // failing id, which becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
