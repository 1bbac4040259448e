/*
 * Binds a layout holding a done button, a card, close and reward images, a Lottie animation view
 * and two text views, and exposes each as a non-null final field. inflate inflates the layout
 * resource, optionally adds the root to a parent, then calls bind. bind checks the seven required
 * ids in declaration order and builds the instance only if all are present. Otherwise it throws,
 * naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

public final class FragmentPlayBookQuestSuccessStarBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the incoming view to ConstraintLayout, so a root
   * of another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final CardView cvLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReward;

  /**
   * A LottieAnimationView from the Lottie library, found by id like the plain widgets.
   */
  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private so that objects come only from bind after every view has passed its null check.
   */
  private FragmentPlayBookQuestSuccessStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDone, @NonNull CardView cvLay, @NonNull ImageView ivClose,
      @NonNull ImageView ivReward, @NonNull LottieAnimationView lav, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.cvLay = cvLay;
    this.ivClose = ivClose;
    this.ivReward = ivReward;
    this.lav = lav;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBookQuestSuccessStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBookQuestSuccessStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root for that parent
    // while leaving the attach to addView below.
    View root = inflater.inflate(R.layout.fragment_play_book_quest_success_star, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBookQuestSuccessStarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being checked, so a break reports exactly the view that was not
    // found; for example, if ivClose were missing, btDone and cvLay would have passed and lav
    // would never be looked up.
    missingId: {
      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.cvLay;
      CardView cvLay = ViewBindings.findChildViewById(rootView, id);
      if (cvLay == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new FragmentPlayBookQuestSuccessStarBinding((ConstraintLayout) rootView, btDone, cvLay,
          ivClose, ivReward, lav, tvTitle2, tvTitle3);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // message; if the id cannot be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
