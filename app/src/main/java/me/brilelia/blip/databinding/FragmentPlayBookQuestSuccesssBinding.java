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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

/**
 * Gives typed, non-null access to five views of a reward layout: a card, an image, a Lottie
 * animation view, an inner ConstraintLayout and a text view. inflate inflates the layout,
 * optionally attaches the root, and always ends in bind. bind checks the five ids in order and
 * builds the instance only if each is found; otherwise it throws with the first missing id's
 * resource name.
 */
public final class FragmentPlayBookQuestSuccesssBinding implements ViewBinding {
  /**
   * Outer root, distinct from rewardLay, which is a separate ConstraintLayout found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvReward;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final ConstraintLayout rewardLay;

  @NonNull
  public final TextView tvReward;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private FragmentPlayBookQuestSuccesssBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvReward, @NonNull ImageView ivReward,
      @NonNull LottieAnimationView lav, @NonNull ConstraintLayout rewardLay,
      @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.cvReward = cvReward;
    this.ivReward = ivReward;
    this.lav = lav;
    this.rewardLay = rewardLay;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBookQuestSuccesssBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBookQuestSuccesssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflating never attaches the view; attaching happens only through
    // the addView call when the flag is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_book_quest_successs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBookQuestSuccesssBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still naming that view; for example, a missing lav
    // stops the search before rewardLay and tvReward are checked.
    missingId: {
      id = R.id.cvReward;
      MaterialCardView cvReward = ViewBindings.findChildViewById(rootView, id);
      if (cvReward == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.rewardLay;
      ConstraintLayout rewardLay = ViewBindings.findChildViewById(rootView, id);
      if (rewardLay == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentPlayBookQuestSuccesssBinding((ConstraintLayout) rootView, cvReward, ivReward,
          lav, rewardLay, tvReward);
    }
    // The missing id is turned into its package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
