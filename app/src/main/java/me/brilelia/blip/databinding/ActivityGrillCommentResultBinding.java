/*
 * Binds the activity_grill_comment_result layout: a Lottie animation view and three text views
 * inside a root ConstraintLayout. That root is also exposed as clParent. inflate builds the tree
 * and passes it to bind, which casts the root and then finds four child IDs in order. Any absent
 * ID ends bind with an exception naming it.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

public final class ActivityGrillCommentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clParent refers to the same object as the private rootView, so it and getRoot always agree.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final LottieAnimationView lavEnd;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTitle;

  private ActivityGrillCommentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull LottieAnimationView lavEnd,
      @NonNull TextView tvDesc, @NonNull TextView tvEnd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.lavEnd = lavEnd;
    this.tvDesc = tvDesc;
    this.tvEnd = tvEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrillCommentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrillCommentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_grill_comment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrillCommentResultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The cast comes first and needs no id. A root of the wrong type throws ClassCastException
      // at once, which leaves the block without a break, so id is never read unassigned.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup. If lavEnd is found but tvDesc is not, the
      // exception names tvDesc.
      id = R.id.lavEnd;
      LottieAnimationView lavEnd = ViewBindings.findChildViewById(rootView, id);
      if (lavEnd == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGrillCommentResultBinding((ConstraintLayout) rootView, clParent, lavEnd,
          tvDesc, tvEnd, tvTitle);
    }
    // This path is reached only through a break, and getResourceName turns the stored ID into a
    // form such as package:id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
