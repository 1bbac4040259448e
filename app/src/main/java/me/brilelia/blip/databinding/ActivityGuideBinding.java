/*
 * Holds typed references to the views of the activity_guide layout, among them a ProgressBar
 * gauge, two CardViews and the text views around them. inflate builds the tree and passes its root
 * to bind, which searches for each required child by id and calls the private constructor only
 * when every child is present. clMain is never searched for, because it is the root itself, so
 * clMain and getRoot return the same object. An instance carries no state beyond these final
 * references.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * The same object as clMain, kept separately as the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clGauge;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final CardView cvGauge;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDash;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vBody;

  /**
   * Private, so bind is the only creator; the root arrives twice, once as rootView and once as
   * clMain.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clGauge,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clText,
      @NonNull CardView cvGauge, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivMain2, @NonNull ProgressBar pbGauge, @NonNull TextView tvButton,
      @NonNull TextView tvDash, @NonNull TextView tvDesc, @NonNull TextView tvNow,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull View vBody) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clGauge = clGauge;
    this.clMain = clMain;
    this.clText = clText;
    this.cvGauge = cvGauge;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivMain2 = ivMain2;
    this.pbGauge = pbGauge;
    this.tvButton = tvButton;
    this.tvDash = tvDash;
    this.tvDesc = tvDesc;
    this.tvNow = tvNow;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.vBody = vBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the parent only supplies layout params; the explicit addView does
    // the attaching, and bind always receives the layout's own root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Each search writes its id first, so a miss leaves id naming the view that failed. For
    // example, if pbGauge is absent, the checks after it never run and the error names pbGauge.
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clGauge;
      ConstraintLayout clGauge = ViewBindings.findChildViewById(rootView, id);
      if (clGauge == null) {
        break missingId;
      }

      // Taken from the root directly, with no null check and no change to id. This cast runs
      // before the remaining searches, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException once clBody and clGauge are found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cvGauge;
      CardView cvGauge = ViewBindings.findChildViewById(rootView, id);
      if (cvGauge == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMain2;
      ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain2 == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDash;
      TextView tvDash = ViewBindings.findChildViewById(rootView, id);
      if (tvDash == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNow;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vBody;
      View vBody = ViewBindings.findChildViewById(rootView, id);
      if (vBody == null) {
        break missingId;
      }

      // Reached only after all fifteen searched views were found; rootView is cast again to fill
      // the root field.
      return new ActivityGuideBinding((ConstraintLayout) rootView, clBody, clGauge, clMain, clText,
          cvGauge, cvMain, ivMain, ivMain2, pbGauge, tvButton, tvDash, tvDesc, tvNow, tvTitle,
          tvTotal, vBody);
    }
    // Resolves the failing id through the root's resources into its resource name, which is then
    // placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
