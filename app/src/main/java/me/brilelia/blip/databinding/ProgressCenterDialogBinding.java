/*
 * Binding for progress_center_dialog, which exposes no child views by id, so the ConstraintLayout
 * root is the only reference kept. inflate builds the tree and hands it to bind, which only checks
 * and wraps the root.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

public final class ProgressCenterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProgressCenterDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCenterDialogBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored silently. It
    // fails instead with NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressCenterDialogBinding((ConstraintLayout) rootView);
  }
}
