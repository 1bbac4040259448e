/*
 * Binds the fragment_dialog_user_report layout: a ConstraintLayout root and six TextViews, tvBlock
 * through tvStanningRecord. The public fields are final and are set once by the private
 * constructor. Only bind calls that constructor, and only after every lookup has succeeded;
 * inflate reaches bind by inflating the layout first. Callers read the fields directly, and
 * getRoot returns the inflated root for the caller to display.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class FragmentDialogUserReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStanningRecord;

  private FragmentDialogUserReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBlock, @NonNull TextView tvContent, @NonNull TextView tvMark,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvStanningRecord) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvContent = tvContent;
    this.tvMark = tvMark;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvStanningRecord = tvStanningRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, so bind
    // always runs on the layout's own root and never on the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUserReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, tvBlock first and tvStanningRecord last; the first one that
    // returns null breaks out and skips the rest, and the id left in id is the one reported.
    missingId: {
      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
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

      id = R.id.tvStanningRecord;
      TextView tvStanningRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStanningRecord == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views, which is what lets the constructor
      // parameters be @NonNull.
      return new FragmentDialogUserReportBinding((ConstraintLayout) rootView, tvBlock, tvContent,
          tvMark, tvReport, tvShare, tvStanningRecord);
    }
    // The message is the prefix followed by the full resource name, for example one ending in
    // id/tvShare when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
