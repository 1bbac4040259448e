/*
 * Inflates the layout fragment_dialog_center_welcome_fanlog_challenge, or takes a root view that
 * is already inflated, and holds its child views in typed final fields. Both inflate overloads end
 * in bind, which looks up seven children by id and builds the instance through the private
 * constructor, so every field it looks up is non-null. If any child is absent, bind throws instead
 * of returning a partial binding. The root must be a RelativeLayout, and it serves both as the
 * value of getRoot and as the rlMain field.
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

public final class FragmentDialogCenterWelcomeFanlogChallengeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object here and in rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field can never be
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPopupClose;

  @NonNull
  public final View vClose;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDialogCenterWelcomeFanlogChallengeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivClose,
      @NonNull ImageView ivMain, @NonNull RelativeLayout rlMain, @NonNull TextView tvConfirm,
      @NonNull TextView tvPopupClose, @NonNull View vClose) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.rlMain = rlMain;
    this.tvConfirm = tvConfirm;
    this.tvPopupClose = tvPopupClose;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCenterWelcomeFanlogChallengeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false, so the parent only supplies layout
   * parameters, and addView does the attaching afterwards; when attachToParent is true the parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentDialogCenterWelcomeFanlogChallengeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_center_welcome_fanlog_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterWelcomeFanlogChallengeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first
    // one: with clMain present and cvMain absent, id holds R.id.cvMain at the break.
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

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, before any of the
      // later lookups run.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPopupClose;
      TextView tvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupClose == null) {
        break missingId;
      }

      id = R.id.vClose;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      return new FragmentDialogCenterWelcomeFanlogChallengeBinding((RelativeLayout) rootView, clMain,
          cvMain, ivClose, ivMain, rlMain, tvConfirm, tvPopupClose, vClose);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/cvMain,
    // which the exception message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
