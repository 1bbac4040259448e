/*
 * Inflates the layout fragment_dialog_center_welcome_vote, or binds a root that is already
 * inflated, and stores its views in typed final fields. Control always passes from inflate to
 * bind, which looks up six children by id in order, takes the root itself as rlMain, and builds
 * the instance only when none of the lookups is null. The first absent child stops bind with a
 * NullPointerException carrying that child's resource name. getRoot returns the same
 * RelativeLayout that rlMain holds.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogCenterWelcomeVoteBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is identical to rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivClose;

  /**
   * Comes from casting the root, not from a lookup, so it can never be the reported missing view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvPopupClose;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final View vClose;

  /**
   * Private, so every instance comes from bind, with all of its looked-up views present.
   */
  private FragmentDialogCenterWelcomeVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvPopupClose, @NonNull TextView tvVote,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivClose = ivClose;
    this.rlMain = rlMain;
    this.tvPopupClose = tvPopupClose;
    this.tvVote = tvVote;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCenterWelcomeVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCenterWelcomeVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the root is returned as is, and the optional
    // addView below does the attaching; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_center_welcome_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterWelcomeVoteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // The lookups run in a fixed sequence: with clMain, cvMain and ivClose found but tvPopupClose
    // absent, the break leaves R.id.tvPopupClose in id.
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // ClassCastException here means the root is not a RelativeLayout; the later lookups do not
      // run.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvPopupClose;
      TextView tvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupClose == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.vClose;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new FragmentDialogCenterWelcomeVoteBinding((RelativeLayout) rootView, clMain, cvMain,
          ivClose, rlMain, tvPopupClose, tvVote, vClose);
    }
    // The exception message ends with the name that getRoot's resources give for the id, such as
    // package:id/tvVote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
