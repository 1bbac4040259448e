/*
 * Wraps the inflated report-user layout in an object holding typed, final references to its root
 * ConstraintLayout and fifteen child views. Callers either call one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up
 * every child by resource id in a fixed order and either returns a fully populated instance or
 * throws, so a returned binding never holds a null view.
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

public final class ActivityReportUserBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot, which returns it
   * already typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a TextView despite its iv prefix, so code using it must call TextView methods
   * rather than ImageView ones.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDescTitleStar;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReportTitleStar;

  @NonNull
  public final TextView tvReportTitleStarTmp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vName;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling this.
   */
  private ActivityReportUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText etDesc, @NonNull ImageView ivClose,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvReport,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar,
      @NonNull TextView tvReportTitle, @NonNull TextView tvReportTitleStar,
      @NonNull TextView tvReportTitleStarTmp, @NonNull TextView tvTitle, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvReport = rvReport;
    this.tvDescTitle = tvDescTitle;
    this.tvDescTitleStar = tvDescTitleStar;
    this.tvReportTitle = tvReportTitle;
    this.tvReportTitleStar = tvReportTitleStar;
    this.tvReportTitleStarTmp = tvReportTitleStarTmp;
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
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, though a non-null parent is still
    // used to build root's layout parameters. Attaching happens below only on request; a null
    // parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor, while id still holds the identifier being looked up. For example, if clMain is
    // found but etDesc is not, id equals R.id.etDesc when control leaves the block.
    missingId: {
      id = R.id.clMain;
      // findChildViewById searches the views under rootView and returns the match typed as the
      // receiving variable, so a view of another class at this id surfaces as a ClassCastException
      // here.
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // makes bind throw ClassCastException even when every child was found.
      return new ActivityReportUserBinding((ConstraintLayout) rootView, clMain, etDesc, ivClose,
          ivWrite, nsv, rvReport, tvDescTitle, tvDescTitleStar, tvReportTitle, tvReportTitleStar,
          tvReportTitleStarTmp, tvTitle, vHeader, vHeaderLine, vName);
    }
    // Turns the numeric id into its resource name, so the message names the first missing view in
    // lookup order rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
