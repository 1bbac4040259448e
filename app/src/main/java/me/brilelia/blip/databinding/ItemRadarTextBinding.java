/*
 * Holds typed references to the views of the item_radar_text layout: the ConstraintLayout root,
 * exposed again as clMain, and fifteen descendants such as cvMain and lavMark. Callers get an
 * instance from inflate, which builds the tree from the resource, or from bind on an existing
 * tree. bind finds every child by ID in a set order and calls the private constructor only once
 * all have been found. Any missing ID ends bind with a NullPointerException that names it, so no
 * field is ever null.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

public final class ItemRadarTextBinding implements ViewBinding {
  /**
   * Same object as clMain; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final ImageView ivTag;

  /**
   * bind requires the lavMark view in the layout to be a LottieAnimationView, since the lookup
   * result is cast to this type.
   */
  @NonNull
  public final LottieAnimationView lavMark;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Reached only from bind after all fifteen lookups succeeded, so every argument is non-null.
   */
  private ItemRadarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMark,
      @NonNull ImageView ivMore, @NonNull ImageView ivSocial, @NonNull ImageView ivTag,
      @NonNull LottieAnimationView lavMark, @NonNull TextView tvDesc, @NonNull TextView tvSocial,
      @NonNull TextView tvTranslate, @NonNull View vBackground, @NonNull View vMark,
      @NonNull View vSpace, @NonNull View vTranslate, @NonNull View vTranslateLeftSpace,
      @NonNull View vTranslateRightSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivSocial = ivSocial;
    this.ivTag = ivTag;
    this.lavMark = lavMark;
    this.tvDesc = tvDesc;
    this.tvSocial = tvSocial;
    this.tvTranslate = tvTranslate;
    this.vBackground = vBackground;
    this.vMark = vMark;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ XML attributes yield no LayoutParams, and the view
    // has none until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, while a non-null
    // parent still lets the inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.item_radar_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown with the root
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemRadarTextBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // On any null lookup, control leaves this block early; the return is skipped and the code
    // below reports whatever ID was last assigned to id.
    missingId: {
      // This cast makes a ConstraintLayout root a precondition: anything else throws
      // ClassCastException before the first lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      // A view carrying this ID but of a different class fails with ClassCastException at this
      // assignment rather than at the null check.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.lavMark;
      LottieAnimationView lavMark = ViewBindings.findChildViewById(rootView, id);
      if (lavMark == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      id = R.id.vTranslateLeftSpace;
      View vTranslateLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateLeftSpace == null) {
        break missingId;
      }

      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      return new ItemRadarTextBinding((ConstraintLayout) rootView, clMain, cvMain, ivMark, ivMore,
          ivSocial, ivTag, lavMark, tvDesc, tvSocial, tvTranslate, vBackground, vMark, vSpace,
          vTranslate, vTranslateLeftSpace, vTranslateRightSpace);
    }
    // For example, if every lookup through tvSocial succeeds and tvTranslate does not, id is
    // R.id.tvTranslate and the message ends in :id/tvTranslate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
