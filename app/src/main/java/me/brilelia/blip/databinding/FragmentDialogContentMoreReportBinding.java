/*
 * Binds the nine child views of the more_report layout to typed public final fields, covering the
 * share row, the block and report actions, and a follow entry. inflate always produces its view
 * tree through bind. bind verifies every id in a fixed order before the private constructor runs,
 * so each field is non-null for the life of the instance. getRoot returns the top ConstraintLayout
 * for the caller to show.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogContentMoreReportBinding implements ViewBinding {
  /**
   * This is private so the top view is reached only through getRoot and cannot be replaced, since
   * it is final.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * In ConstraintLayout a Group only groups views by reference. Setting its visibility changes the
   * visibility of each referenced view at once.
   */
  @NonNull
  public final Group groupShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final TextView tvUserReport;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private, and its argument order matches the order in which bind looks the
   * views up.
   */
  private FragmentDialogContentMoreReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull Group groupShare, @NonNull ImageView ivShare,
      @NonNull TextView tvBlock, @NonNull TextView tvReport, @NonNull TextView tvShare,
      @NonNull TextView tvUserFollow, @NonNull TextView tvUserReport, @NonNull View vLine) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.groupShare = groupShare;
    this.ivShare = ivShare;
    this.tvBlock = tvBlock;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvUserFollow = tvUserFollow;
    this.tvUserReport = tvUserReport;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentMoreReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root belongs to no parent, and this overload builds no layout params for it.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does so afterwards when asked, and needs a non-null
   * parent for that. Passing the parent still lets the inflater build layout params suited to it.
   */
  @NonNull
  public static FragmentDialogContentMoreReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_content_more_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentMoreReportBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // All lookups share this block, and the first null breaks out with id naming that view. Ids
    // are checked in the order the fields are declared. If tvUserFollow is the only missing view,
    // the six before it pass, and tvUserReport and vLine are never looked up.
    missingId: {
      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.groupShare;
      Group groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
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

      id = R.id.tvUserFollow;
      // tvUserFollow is required like the rest, so a layout that lacks it makes bind throw rather
      // than return a binding without it.
      TextView tvUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFollow == null) {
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

      // This is reached only when all nine views were found. The cast throws a ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentDialogContentMoreReportBinding((ConstraintLayout) rootView, clShare,
          groupShare, ivShare, tvBlock, tvReport, tvShare, tvUserFollow, tvUserReport, vLine);
    }
    // The resource name gives the message a readable package:id/name for the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
