/*
 * Binds the dialog_fan_log_write_progress layout, exposing its ProgressBar and TextView alongside
 * the ConstraintLayout root. bind looks up pgFileUpload and then tvProgress. It returns a holder
 * only if both exist and otherwise throws a NullPointerException with the missing ID's name. The
 * inflate overloads create the tree and route it through bind.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class DialogFanLogWriteProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a ProgressBar, so the view with this ID must be a ProgressBar or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ProgressBar pgFileUpload;

  @NonNull
  public final TextView tvProgress;

  private DialogFanLogWriteProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pgFileUpload, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.pgFileUpload = pgFileUpload;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanLogWriteProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanLogWriteProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fan_log_write_progress, parent, false);
    // The tree is always inflated detached and attached only on request, so the same root reaches
    // bind in both cases. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanLogWriteProgressBinding bind(@NonNull View rootView) {
    int id;
    // If pgFileUpload is missing, the break happens before tvProgress is tried, so the error names
    // pgFileUpload.
    missingId: {
      id = R.id.pgFileUpload;
      ProgressBar pgFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (pgFileUpload == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogFanLogWriteProgressBinding((ConstraintLayout) rootView, pgFileUpload,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
