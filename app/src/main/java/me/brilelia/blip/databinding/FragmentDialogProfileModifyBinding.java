/*
 * Holds typed references to the views of the fragment_dialog_profile_modify layout: a
 * ConstraintLayout root containing a ConstraintLayout, four TextViews and a plain View. bind
 * checks the six ids in field order and constructs the binding only if all are present; otherwise
 * it throws with the first missing id. Both inflate methods route through bind.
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

public final class FragmentDialogProfileModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvProfileFrame;

  /**
   * Declared as plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vProfileFrame;

  private FragmentDialogProfileModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFrame, @NonNull TextView tvDelete, @NonNull TextView tvImage,
      @NonNull TextView tvPremium, @NonNull TextView tvProfileFrame, @NonNull View vProfileFrame) {
    this.rootView = rootView;
    this.clFrame = clFrame;
    this.tvDelete = tvDelete;
    this.tvImage = tvImage;
    this.tvPremium = tvPremium;
    this.tvProfileFrame = tvProfileFrame;
    this.vProfileFrame = vProfileFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProfileModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProfileModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below only on request, and then parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_profile_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfileModifyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Only a break leaves this block; the path where every view is found returns inside it.
    missingId: {
      id = R.id.clFrame;
      // Lookups run in the order clFrame, tvDelete, tvImage, tvPremium, tvProfileFrame,
      // vProfileFrame, so if several are absent the error names the earliest in that list.
      ConstraintLayout clFrame = ViewBindings.findChildViewById(rootView, id);
      if (clFrame == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvProfileFrame;
      TextView tvProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFrame == null) {
        break missingId;
      }

      id = R.id.vProfileFrame;
      View vProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (vProfileFrame == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentDialogProfileModifyBinding((ConstraintLayout) rootView, clFrame, tvDelete,
          tvImage, tvPremium, tvProfileFrame, vProfileFrame);
    }
    // Resolving the id to its name makes the message show which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
