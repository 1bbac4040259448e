/*
 * Binds the fragment_bottom_dialog_quest_success layout, giving typed access to its reward views:
 * several ConstraintLayout groups, image and text views, a Done button, a Lottie animation view
 * and the app's outline text views. Every binding comes from bind, which resolves each child by id
 * in a fixed order. bind stops at the first missing child and throws with that view's resource
 * name. Because only bind calls the private constructor, any instance holds non-null references
 * for every field, all taken from one inflated tree whose root is a ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.CustomOutLineTextView;

public final class FragmentBottomDialogQuestSuccessBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. Unlike rootLay, it is not found by id;
   * it is the view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blingLay;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout cardLay;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout doubleBlingLay;

  @NonNull
  public final ConstraintLayout doubleStarLay;

  @NonNull
  public final ImageView ivBling;

  @NonNull
  public final ImageView ivBlingSuper;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStarSuper;

  /**
   * Typed as Lottie's LottieAnimationView, so the layout's lav element must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final ConstraintLayout starLay;

  /**
   * tvBling, tvCard and tvStar are the app's CustomOutLineTextView, while tvDoubleBling,
   * tvDoubleStar and tvReward are plain TextView. Moving a layout element between these classes
   * means changing the field type too, or bind fails on the cast.
   */
  @NonNull
  public final CustomOutLineTextView tvBling;

  @NonNull
  public final CustomOutLineTextView tvCard;

  @NonNull
  public final TextView tvDoubleBling;

  @NonNull
  public final TextView tvDoubleStar;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final CustomOutLineTextView tvStar;

  /**
   * Private, so the only way to get a binding is through bind, after every argument has passed its
   * null check. The fields are final and never reassigned afterwards.
   */
  private FragmentBottomDialogQuestSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blingLay, @NonNull Button btDone,
      @NonNull ConstraintLayout cardLay, @NonNull ConstraintLayout clReward,
      @NonNull ConstraintLayout doubleBlingLay, @NonNull ConstraintLayout doubleStarLay,
      @NonNull ImageView ivBling, @NonNull ImageView ivBlingSuper, @NonNull ImageView ivCard,
      @NonNull ImageView ivStar, @NonNull ImageView ivStarSuper,
      @NonNull LottieAnimationView lav, @NonNull ConstraintLayout rootLay,
      @NonNull ConstraintLayout starLay, @NonNull CustomOutLineTextView tvBling,
      @NonNull CustomOutLineTextView tvCard, @NonNull TextView tvDoubleBling,
      @NonNull TextView tvDoubleStar, @NonNull TextView tvReward,
      @NonNull CustomOutLineTextView tvStar) {
    this.rootView = rootView;
    this.blingLay = blingLay;
    this.btDone = btDone;
    this.cardLay = cardLay;
    this.clReward = clReward;
    this.doubleBlingLay = doubleBlingLay;
    this.doubleStarLay = doubleStarLay;
    this.ivBling = ivBling;
    this.ivBlingSuper = ivBlingSuper;
    this.ivCard = ivCard;
    this.ivStar = ivStar;
    this.ivStarSuper = ivStarSuper;
    this.lav = lav;
    this.rootLay = rootLay;
    this.starLay = starLay;
    this.tvBling = tvBling;
    this.tvCard = tvCard;
    this.tvDoubleBling = tvDoubleBling;
    this.tvDoubleStar = tvDoubleStar;
    this.tvReward = tvReward;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no container and no attaching, so the root gets no layout params generated by a
   * parent.
   */
  @NonNull
  public static FragmentBottomDialogQuestSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDialogQuestSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the parent only lends its layout
    // params. Attaching is done below, so root remains the layout's own top view to hand to bind.
    View root = inflater.inflate(R.layout.fragment_bottom_dialog_quest_success, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDialogQuestSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so leaving the block by break keeps the id of
    // the absent view. For example, with ivCard missing, blingLay through ivBlingSuper resolve,
    // the block exits at ivCard, and ivStar onward are never searched.
    missingId: {
      id = R.id.blingLay;
      ConstraintLayout blingLay = ViewBindings.findChildViewById(rootView, id);
      if (blingLay == null) {
        break missingId;
      }

      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.cardLay;
      ConstraintLayout cardLay = ViewBindings.findChildViewById(rootView, id);
      if (cardLay == null) {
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

      id = R.id.ivBlingSuper;
      ImageView ivBlingSuper = ViewBindings.findChildViewById(rootView, id);
      if (ivBlingSuper == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivStarSuper;
      ImageView ivStarSuper = ViewBindings.findChildViewById(rootView, id);
      if (ivStarSuper == null) {
        break missingId;
      }

      // The found view is cast to the type of the local it is assigned to. A view of another class
      // under this id therefore throws ClassCastException here instead of producing null and the
      // missing-id message.
      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      // Despite its name, rootLay is resolved by id lookup like the other children; it is not
      // taken from the bind argument.
      id = R.id.rootLay;
      ConstraintLayout rootLay = ViewBindings.findChildViewById(rootView, id);
      if (rootLay == null) {
        break missingId;
      }

      id = R.id.starLay;
      ConstraintLayout starLay = ViewBindings.findChildViewById(rootView, id);
      if (starLay == null) {
        break missingId;
      }

      id = R.id.tvBling;
      CustomOutLineTextView tvBling = ViewBindings.findChildViewById(rootView, id);
      if (tvBling == null) {
        break missingId;
      }

      id = R.id.tvCard;
      CustomOutLineTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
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

      // The root cast makes a ConstraintLayout root a precondition. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentBottomDialogQuestSuccessBinding((ConstraintLayout) rootView, blingLay,
          btDone, cardLay, clReward, doubleBlingLay, doubleStarLay, ivBling, ivBlingSuper, ivCard,
          ivStar, ivStarSuper, lav, rootLay, starLay, tvBling, tvCard, tvDoubleBling, tvDoubleStar,
          tvReward, tvStar);
    }
    // Reached only by a break. getResourceName converts the recorded id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding with a null field is ever returned; a layout lacking any required view ends here
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
