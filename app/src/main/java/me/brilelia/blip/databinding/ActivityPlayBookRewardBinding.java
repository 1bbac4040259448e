/*
 * Holds typed references to the views of the play-book reward layout so callers can reach them
 * without repeated lookups. The inflate overloads create the layout's root view and pass it to
 * bind. bind finds each required child by id in a fixed order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first id it could not find.
 * The rootLay field is the root view itself, cast rather than looked up.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.CustomOutLineTextView;

public final class ActivityPlayBookRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout doubleBlingLay;

  @NonNull
  public final ConstraintLayout doubleStarLay;

  @NonNull
  public final ImageView ivBling;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ConstraintLayout recomendLay;

  /**
   * Not found by id; bind assigns it the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final CustomOutLineTextView tvBling;

  @NonNull
  public final TextView tvDoubleBling;

  @NonNull
  public final TextView tvDoubleStar;

  @NonNull
  public final TextView tvRecomad;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final CustomOutLineTextView tvStar;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every view.
   */
  private ActivityPlayBookRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLay, @NonNull Button btDone,
      @NonNull ConstraintLayout clReward, @NonNull ConstraintLayout doubleBlingLay,
      @NonNull ConstraintLayout doubleStarLay, @NonNull ImageView ivBling,
      @NonNull ImageView ivCancel, @NonNull ImageView ivReward, @NonNull ImageView ivStar,
      @NonNull ImageView ivSubscribe, @NonNull ConstraintLayout recomendLay,
      @NonNull ConstraintLayout rootLay, @NonNull CustomOutLineTextView tvBling,
      @NonNull TextView tvDoubleBling, @NonNull TextView tvDoubleStar, @NonNull TextView tvRecomad,
      @NonNull TextView tvReward, @NonNull CustomOutLineTextView tvStar) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.btDone = btDone;
    this.clReward = clReward;
    this.doubleBlingLay = doubleBlingLay;
    this.doubleStarLay = doubleStarLay;
    this.ivBling = ivBling;
    this.ivCancel = ivCancel;
    this.ivReward = ivReward;
    this.ivStar = ivStar;
    this.ivSubscribe = ivSubscribe;
    this.recomendLay = recomendLay;
    this.rootLay = rootLay;
    this.tvBling = tvBling;
    this.tvDoubleBling = tvDoubleBling;
    this.tvDoubleStar = tvDoubleStar;
    this.tvRecomad = tvRecomad;
    this.tvReward = tvReward;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root inflated from the layout, or the view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPlayBookRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root element's own layout parameters are not applied
    // by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBookRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so bind always receives the layout's
    // root rather than the parent. When attachToParent is true, parent must be non-null, or
    // addView below throws.
    View root = inflater.inflate(R.layout.activity_play_book_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached here when requested, so a bind failure leaves it in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBookRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name below.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed. Only the first missing view is reported; for example, if btDone
    // and tvStar were both absent, id would be R.id.btDone when the block exits.
    missingId: {
      id = R.id.bottomLay;
      ConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.clReward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.doubleBlingLay;
      ConstraintLayout doubleBlingLay = ViewBindings.findChildViewById(rootView, id);
      if (doubleBlingLay == null) {
        break missingId;
      }

      id = R.id.doubleStarLay;
      ConstraintLayout doubleStarLay = ViewBindings.findChildViewById(rootView, id);
      if (doubleStarLay == null) {
        break missingId;
      }

      id = R.id.ivBling;
      ImageView ivBling = ViewBindings.findChildViewById(rootView, id);
      if (ivBling == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.recomendLay;
      ConstraintLayout recomendLay = ViewBindings.findChildViewById(rootView, id);
      if (recomendLay == null) {
        break missingId;
      }

      // Done between lookups without touching id; a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout rootLay = (ConstraintLayout) rootView;

      id = R.id.tvBling;
      CustomOutLineTextView tvBling = ViewBindings.findChildViewById(rootView, id);
      if (tvBling == null) {
        break missingId;
      }

      id = R.id.tvDoubleBling;
      TextView tvDoubleBling = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleBling == null) {
        break missingId;
      }

      id = R.id.tvDoubleStar;
      TextView tvDoubleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleStar == null) {
        break missingId;
      }

      id = R.id.tvRecomad;
      TextView tvRecomad = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomad == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvStar;
      CustomOutLineTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the root is cast again for
      // the rootView field.
      return new ActivityPlayBookRewardBinding((ConstraintLayout) rootView, bottomLay, btDone,
          clReward, doubleBlingLay, doubleStarLay, ivBling, ivCancel, ivReward, ivStar, ivSubscribe,
          recomendLay, rootLay, tvBling, tvDoubleBling, tvDoubleStar, tvRecomad, tvReward, tvStar);
    }
    // Reached only via a break, so id is the failed lookup; getResourceName returns the full
    // package, type and entry name, and throws Resources.NotFoundException if the id is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException rather than a null field, so
    // callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
