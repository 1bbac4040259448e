/*
 * Holds typed references to the views of the fanlog_more_report layout, with one public final
 * field for each id that the layout must contain. Both inflate overloads end in bind. bind looks
 * up all seven ids in a fixed order and builds an instance only when every one is found, so no
 * field is ever null. getRoot hands back the top view for the caller to place on screen.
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

public final class FragmentDialogContentFanlogMoreReportBinding implements ViewBinding {
  /**
   * This is private so the top view is reached only through getRoot, the one accessor the
   * ViewBinding interface defines.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserReport;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentDialogContentFanlogMoreReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull ImageView ivShare, @NonNull TextView tvBlock,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvUserReport,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.ivShare = ivShare;
    this.tvBlock = tvBlock;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvUserReport = tvUserReport;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentFanlogMoreReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added here instead. The parent is
   * still passed so that it can generate layout params for the root. attachToParent true needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentDialogContentFanlogMoreReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_content_fanlog_more_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentFanlogMoreReportBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the code after the block runs only on failure. For example, if clShare is found but
    // ivShare is not, id holds R.id.ivShare and the five later views are never looked up.
    missingId: {
      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUserReport;
      TextView tvUserReport = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReport == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentDialogContentFanlogMoreReportBinding((ConstraintLayout) rootView, clShare,
          ivShare, tvBlock, tvReport, tvShare, tvUserReport, vLine);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its
    // package:id/name form, so the message names ivShare rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
