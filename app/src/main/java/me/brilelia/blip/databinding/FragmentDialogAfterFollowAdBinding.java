/*
 * Binds the fragment_dialog_after_follow_ad layout, exposing its ImageView and two TextViews as
 * typed, non-null fields on top of the root ConstraintLayout. The inflate overloads create the
 * tree and delegate to bind, which looks up each of the three children and throws on the first one
 * that is missing.
 */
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

import me.brilelia.blip.R;

public final class FragmentDialogAfterFollowAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAfter;

  /**
   * The fields tVTitle and tVdec keep their odd capitalization because each must match its
   * resource id exactly, as R.id.tVTitle and R.id.tVdec.
   */
  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tVdec;

  private FragmentDialogAfterFollowAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAfter, @NonNull TextView tVTitle, @NonNull TextView tVdec) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.tVTitle = tVTitle;
    this.tVdec = tVdec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAfterFollowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAfterFollowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is disabled in the inflater, and parent serves only for layout params. The root is
    // added by hand when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_after_follow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAfterFollowAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is ivAfter, tVTitle, tVdec, and the first null result stops the sequence.
    missingId: {
      id = R.id.ivAfter;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.tVTitle;
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.tVdec;
      TextView tVdec = ViewBindings.findChildViewById(rootView, id);
      if (tVdec == null) {
        break missingId;
      }

      return new FragmentDialogAfterFollowAdBinding((ConstraintLayout) rootView, ivAfter, tVTitle,
          tVdec);
    }
    // Since id holds the id that failed, a tree that has ivAfter but no tVTitle produces a message
    // ending in package:id/tVTitle without checking tVdec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
