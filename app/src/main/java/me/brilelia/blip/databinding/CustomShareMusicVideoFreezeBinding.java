/*
 * Inflates or wraps the custom_share_music_video_freeze layout and exposes its 13 required
 * children as final fields, with the ConstraintLayout root behind getRoot. It has none of the
 * gauge views used by the other music video bindings, but adds tvDesc and a plain View named
 * vSpace. Instances come only from bind, reached directly or through either inflate overload, and
 * bind returns only when every child was found. No other state is kept, and nothing is configured
 * beyond holding the view references.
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
import me.brilelia.blip.view.custom.layoutview.image.CustomImageView;

public final class CustomShareMusicVideoFreezeBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The layout must declare a CustomImageView or subclass here, since a different class fails the
   * cast when bind assigns the result.
   */
  @NonNull
  public final CustomImageView ivMain;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any view class under this id satisfies bind. Only its absence causes a
   * failure.
   */
  @NonNull
  public final View vSpace;

  /**
   * Private, so every instance has passed bind's null checks. Arguments are stored as given.
   */
  private CustomShareMusicVideoFreezeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivBlip,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLogo, @NonNull CustomImageView ivMain,
      @NonNull ImageView ivRight, @NonNull TextView tvBadge, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivLeft = ivLeft;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.ivRight = ivRight;
    this.tvBadge = tvBadge;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareMusicVideoFreezeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root without a parent, so no container layout params apply and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareMusicVideoFreezeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind requires.
    // The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.custom_share_music_video_freeze, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareMusicVideoFreezeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id always holds the id being searched, so breaking out leaves it naming the first missing
    // view in this alphabetical order. For example, if tvDesc and vSpace are both absent, tvDesc
    // is reported.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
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

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws even after all 13 lookups
      // succeed.
      return new CustomShareMusicVideoFreezeBinding((ConstraintLayout) rootView, clMain, cvMain,
          ivBlip, ivLeft, ivLogo, ivMain, ivRight, tvBadge, tvDate, tvDesc, tvSubTitle, tvTitle,
          vSpace);
    }
    // Only reachable through a break. The exception text ends with the id's package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
