/*
 * Holds typed references to four TextViews of the fragment_dialog_radar_content_more layout,
 * tvReport, tvSave, tvShare and tvTranslate, along with its ConstraintLayout root. inflate hands
 * the inflated view to bind, which checks the ids in that order and either returns a complete
 * binding or throws naming the first absent one.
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

import me.brilelia.blip.R;

public final class FragmentDialogRadarContentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTranslate;

  private FragmentDialogRadarContentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReport, @NonNull TextView tvSave, @NonNull TextView tvShare,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRadarContentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRadarContentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation; passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_dialog_radar_content_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRadarContentMoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Falling out of this block happens only through a break, never after a successful build.
    missingId: {
      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      // A break at this last lookup means the three earlier views were all found.
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentDialogRadarContentMoreBinding((ConstraintLayout) rootView, tvReport, tvSave,
          tvShare, tvTranslate);
    }
    // getResourceName maps the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
