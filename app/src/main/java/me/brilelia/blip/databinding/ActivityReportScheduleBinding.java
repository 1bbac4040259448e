/*
 * Gives typed access to the views of the activity_report_schedule layout, the largest set here.
 * Both inflate overloads build the layout and forward its root to bind. bind resolves seventeen
 * child views by id, one after another in a fixed order, and stops at the first that is absent
 * with a NullPointerException naming its resource, so no partly filled binding ever exists. When
 * all are found it passes them, with the root, to the private constructor, making every public
 * field of an instance non-null and fixed for its lifetime. getRoot returns the root bind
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

public final class ActivityReportScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a TextView, so the view at this id must be a TextView or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvDescTitle;

  /**
   * The Star and StarTmp text views of each title are separate required views; bind fails if any
   * one of them is absent.
   */
  @NonNull
  public final TextView tvDescTitleStar;

  @NonNull
  public final TextView tvDescTitleStarTmp;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReportTitleStar;

  @NonNull
  public final TextView tvReportTitleStarTmp;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Takes the root plus seventeen views; since only bind calls it, and only after every lookup
   * succeeded, none of the arguments is null.
   */
  private ActivityReportScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText etDesc, @NonNull ImageView ivClose,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvReport,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar,
      @NonNull TextView tvDescTitleStarTmp, @NonNull TextView tvReportTitle,
      @NonNull TextView tvReportTitleStar, @NonNull TextView tvReportTitleStarTmp,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vDesc,
      @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvReport = rvReport;
    this.tvDescTitle = tvDescTitle;
    this.tvDescTitleStar = tvDescTitleStar;
    this.tvDescTitleStarTmp = tvDescTitleStarTmp;
    this.tvReportTitle = tvReportTitle;
    this.tvReportTitleStar = tvReportTitleStar;
    this.tvReportTitleStarTmp = tvReportTitleStarTmp;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters from the root's XML attributes,
    // so they are dropped; the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters; attachment is left
    // false so the returned view is the layout's root rather than the parent, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_report_schedule, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block and skips the return below; since id is assigned
    // right before every lookup, the throw sees the id of the first view that was not found.
    missingId: {
      id = R.id.clMain;
      // findChildViewById searches under rootView, and its result is cast to the declared local
      // type, so a view of the wrong class at this id throws ClassCastException rather than taking
      // the missing-view path.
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

      id = R.id.tvDescTitle;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvDescTitleStar;
      TextView tvDescTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitleStar == null) {
        break missingId;
      }

      id = R.id.tvDescTitleStarTmp;
      TextView tvDescTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tvReportTitleStar;
      TextView tvReportTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitleStar == null) {
        break missingId;
      }

      id = R.id.tvReportTitleStarTmp;
      TextView tvReportTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitleStarTmp == null) {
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

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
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

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout, even
      // when all seventeen lookups succeeded.
      return new ActivityReportScheduleBinding((ConstraintLayout) rootView, clMain, etDesc, ivClose,
          ivWrite, nsv, rvReport, tvDescTitle, tvDescTitleStar, tvDescTitleStarTmp, tvReportTitle,
          tvReportTitleStar, tvReportTitleStarTmp, tvSubTitle, tvTitle, vDesc, vHeader,
          vHeaderLine);
    }
    // Converts the failing id to its resource name; with both tvDescTitleStarTmp and vDesc absent,
    // the message names tvDescTitleStarTmp, the earlier of the two checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
