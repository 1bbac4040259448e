/*
 * Inflates the layout fragment_dialog_center_welcome_popup, or wraps a root that is already
 * inflated, and gives typed access to its child views. The inflate overloads and bind form one
 * path: inflation produces the root, and bind finds six children by id, checks each one for null,
 * and hands them to the private constructor. An absent child ends the path with a
 * NullPointerException naming its id, so no instance is ever built with a missing view. The root
 * must be a RelativeLayout and is exposed both through getRoot and as rlMain.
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

public final class FragmentDialogCenterWelcomePopupBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind passes in the same root that it also stores as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMain;

  /**
   * Filled with the root itself and not looked up by id.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCloseToday;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private FragmentDialogCenterWelcomePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull View divider,
      @NonNull ImageView ivMain, @NonNull RelativeLayout rlMain, @NonNull TextView tvClose,
      @NonNull TextView tvCloseToday) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.divider = divider;
    this.ivMain = ivMain;
    this.rlMain = rlMain;
    this.tvClose = tvClose;
    this.tvCloseToday = tvCloseToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCenterWelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCenterWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root as the returned view, and the parent only
    // supplies layout parameters; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_center_welcome_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterWelcomePopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Order matters for the error: if both divider and tvClose are absent, the break happens at
    // divider, so the message names divider.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the clMain,
      // cvMain, divider and ivMain lookups have already passed.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCloseToday;
      TextView tvCloseToday = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseToday == null) {
        break missingId;
      }

      return new FragmentDialogCenterWelcomePopupBinding((RelativeLayout) rootView, clMain, cvMain,
          divider, ivMain, rlMain, tvClose, tvCloseToday);
    }
    // getResourceName gives the full name of the id, in the form package:id/divider, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
