/*
 * Keeps references to the fragment_dialog_app_share layout's nested ConstraintLayout and its two
 * TextViews, under a ConstraintLayout root. inflate creates the tree detached, optionally adds it
 * to a parent, then calls bind. bind finds clConfirm, tvCancel and tvWelcome in that order. It
 * either returns the holder or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class FragmentDialogAppShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and found by ID like the TextViews; it is a separate
   * view from rootView.
   */
  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvWelcome;

  private FragmentDialogAppShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirm, @NonNull TextView tvCancel,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.tvCancel = tvCancel;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached, so the caller decides where getRoot() goes.
   */
  @NonNull
  public static FragmentDialogAppShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAppShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root, and addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_app_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAppShareBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null result, so later views are not searched once one is missing.
    missingId: {
      id = R.id.clConfirm;
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException here.
      return new FragmentDialogAppShareBinding((ConstraintLayout) rootView, clConfirm, tvCancel,
          tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
