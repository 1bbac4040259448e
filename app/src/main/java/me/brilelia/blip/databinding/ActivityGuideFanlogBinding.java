/*
 * Gives typed access to the views of the activity_guide_fanlog layout: a gauge built from a
 * CardView and a ProgressBar, a main card with one image, and several text views. inflate creates
 * the tree and forwards its root to bind. bind searches for each required child by id and builds
 * the binding only when none is missing; otherwise it throws. clMain is the root view itself
 * rather than a searched child, so clMain and getRoot refer to one object.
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

public final class ActivityGuideFanlogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns the same root to clMain.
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
   * Private, so instances come only from bind, which has already checked every view it passes in.
   */
  private ActivityGuideFanlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clGauge,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clText,
      @NonNull CardView cvGauge, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ProgressBar pbGauge, @NonNull TextView tvButton, @NonNull TextView tvDash,
      @NonNull TextView tvDesc, @NonNull TextView tvNow, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull View vBody) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clGauge = clGauge;
    this.clMain = clMain;
    this.clText = clText;
    this.cvGauge = cvGauge;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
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
  public static ActivityGuideFanlogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the root keeps no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideFanlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent, if given, supply layout params while the root
    // stays the returned view; addView then attaches it only on request. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide_fanlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideFanlogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // The searches run in field order and stop at the first miss, with id recording the view being
    // searched. If tvDash is missing, for instance, tvDesc and the later views are never searched
    // and the message names tvDash.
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

      // No lookup is needed here, and id is not updated; a root of another type throws a
      // ClassCastException at this line, after clBody and clGauge were already found.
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

      // Runs only when all fourteen searched views exist; rootView fills both the root field and
      // clMain.
      return new ActivityGuideFanlogBinding((ConstraintLayout) rootView, clBody, clGauge, clMain,
          clText, cvGauge, cvMain, ivMain, pbGauge, tvButton, tvDash, tvDesc, tvNow, tvTitle,
          tvTotal, vBody);
    }
    // getResourceName converts the numeric id into its resource name, so the exception names the
    // view that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
