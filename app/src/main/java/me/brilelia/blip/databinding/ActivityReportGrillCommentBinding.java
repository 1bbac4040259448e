/*
 * Collects typed references to the views of the activity_report_grill_comment layout. Inflating
 * through either inflate overload builds the layout and forwards its root to bind, which resolves
 * ten child views by id in a set order. The first id without a matching view ends the search with
 * a NullPointerException naming that resource, so no partly filled instance is ever built. Every
 * public field of a returned binding is non-null and fixed, and getRoot yields the root view bind
 * received.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityReportGrillCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as TextView, so the layout must place a TextView or subclass at this id for bind to
   * succeed.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vName;

  /**
   * Private; bind calls it only once all ten views have been found.
   */
  private ActivityReportGrillCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText etDesc, @NonNull ImageView ivClose,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvReport,
      @NonNull TextView tvTitle, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvReport = rvReport;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vName = vName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportGrillCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes unresolved, since the inflater has no
    // container type to build parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportGrillCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attachment off, so the returned view
    // is this layout's root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_report_grill_comment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportGrillCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block past the return; id is assigned before each
    // lookup, so at the throw it holds the id that failed.
    missingId: {
      id = R.id.clMain;
      // The lookup result is cast to the declared type on assignment, so a view of the wrong class
      // here throws ClassCastException.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvReport;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of another class fails with
      // ClassCastException even though every lookup passed.
      return new ActivityReportGrillCommentBinding((ConstraintLayout) rootView, clMain, etDesc,
          ivClose, ivWrite, nsv, rvReport, tvTitle, vHeader, vHeaderLine, vName);
    }
    // Converts the failing id to its resource name for the message; if only tvTitle and vHeader
    // were absent, tvTitle would be reported, as it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
