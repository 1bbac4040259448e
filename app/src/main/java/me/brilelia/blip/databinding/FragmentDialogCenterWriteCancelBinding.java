/*
 * Inflates the layout fragment_dialog_center_write_cancel, or binds a root that is already
 * inflated, and exposes its three text views as typed fields. Both inflate overloads call bind,
 * which looks up each view by id and throws, naming the first missing one, before it builds the
 * instance through the private constructor. Unlike a binding with an rlMain field, the root is
 * held only privately and is cast to RelativeLayout only when the instance is built.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogCenterWriteCancelBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only once bind has found all three text views.
   */
  private FragmentDialogCenterWriteCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCenterWriteCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCenterWriteCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the layout's root is what bind receives; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_center_write_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterWriteCancelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // If tvCancel is found but tvConfirm is not, the break leaves R.id.tvConfirm in id, and
    // tvTitle is never searched.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a root of another type passes all three lookups
      // and then throws ClassCastException here.
      return new FragmentDialogCenterWriteCancelBinding((RelativeLayout) rootView, tvCancel,
          tvConfirm, tvTitle);
    }
    // getResourceName gives a name such as package:id/tvTitle for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
