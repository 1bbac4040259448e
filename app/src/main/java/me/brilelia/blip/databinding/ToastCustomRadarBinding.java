/*
 * Wraps the toast_custom_radar layout. clParent is the root ConstraintLayout itself, while ivMain
 * (an ImageView) and tvText (a TextView) are found by id beneath it. The inflate overloads create
 * the tree and pass it to bind. bind throws NullPointerException naming the first of those two ids
 * that is missing. getRoot and clParent return the same view.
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

public final class ToastCustomRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvText;

  private ToastCustomRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivMain, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivMain = ivMain;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches manually. With attachToParent true, parent
   * must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ToastCustomRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_custom_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomRadarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is used as clParent, and the cast happens first. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before either lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ToastCustomRadarBinding((ConstraintLayout) rootView, clParent, ivMain, tvText);
    }
    // id still holds ivMain's or tvText's id, whichever lookup broke out, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
