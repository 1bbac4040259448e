/*
 * Binds the fragment_dialog_grill_text layout, a ConstraintLayout root with three text views
 * tvCopy, tvReply and tvReport. inflate loads the layout and optionally attaches it before calling
 * bind, which looks each view up by id and throws if one is absent.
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

/**
 * Holds final references fixed at construction; getRoot always returns the same ConstraintLayout.
 */
public final class FragmentDialogGrillTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  private FragmentDialogGrillTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCopy, @NonNull TextView tvReply, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGrillTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGrillTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is only used for layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_grill_text, parent, false);
    if (attachToParent) {
      // addView on a null parent would throw, so a true attachToParent needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGrillTextBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked tvCopy, tvReply, tvReport; the first missing one ends the block with id
    // still set to it.
    missingId: {
      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new FragmentDialogGrillTextBinding((ConstraintLayout) rootView, tvCopy, tvReply,
          tvReport);
    }
    // The message is built from the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
