/*
 * Holds typed references to the views of the activity_report_result_content layout. The inflate
 * overloads build that layout and pass its root to bind. bind treats the root itself as clParent
 * and then looks up eight child views by id in a fixed order. The first absent view ends the
 * process with a NullPointerException naming its resource. Because the constructor is private and
 * called only after every lookup succeeds, each public field of an instance is non-null, and
 * clParent is the same object as the root returned by getRoot.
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

public final class ActivityReportResultContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivReport2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after the root cast and all eight lookups have succeeded.
   */
  private ActivityReportResultContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clReport,
      @NonNull ImageView ivError, @NonNull ImageView ivReport, @NonNull ImageView ivReport2,
      @NonNull TextView tvConfirm, @NonNull TextView tvError, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clReport = clReport;
    this.ivError = ivError;
    this.ivReport = ivReport;
    this.ivReport2 = ivReport2;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not converted into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve layout parameters, with attachment off, so the returned
    // view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_report_result_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportResultContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return; id is set before each lookup,
    // so at the throw it holds the failing one.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException and the missing-view message is never produced.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clReport;
      // The result is cast to the local's declared type, so a different view class at this id
      // gives ClassCastException.
      ConstraintLayout clReport = ViewBindings.findChildViewById(rootView, id);
      if (clReport == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivReport2;
      ImageView ivReport2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReport2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityReportResultContentBinding((ConstraintLayout) rootView, clParent, clReport,
          ivError, ivReport, ivReport2, tvConfirm, tvError, tvSubTitle, tvTitle);
    }
    // Turns the failing id into its resource name; with ivReport2 and tvConfirm both absent the
    // message names ivReport2, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
