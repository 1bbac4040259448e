/*
 * Holds typed references to the views of the fragment_dialog_radar_order layout: ivLatestCheck,
 * ivLikeCheck, tvLatest and tvLike under a ConstraintLayout root. bind finds each by id in that
 * order and returns a binding only when all four exist, otherwise it throws with the first missing
 * id; inflate always ends in bind.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogRadarOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLatestCheck;

  @NonNull
  public final ImageView ivLikeCheck;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvLike;

  private FragmentDialogRadarOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLatestCheck, @NonNull ImageView ivLikeCheck,
      @NonNull TextView tvLatest, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.ivLatestCheck = ivLatestCheck;
    this.ivLikeCheck = ivLikeCheck;
    this.tvLatest = tvLatest;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRadarOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRadarOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding happens below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_radar_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRadarOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Successful binding returns inside this block; leaving it by break leads to the throw below.
    missingId: {
      id = R.id.ivLatestCheck;
      ImageView ivLatestCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestCheck == null) {
        break missingId;
      }

      id = R.id.ivLikeCheck;
      ImageView ivLikeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCheck == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvLike;
      // Reaching this lookup means the first three views were found; if tvLike is absent, id is
      // R.id.tvLike at the break.
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      return new FragmentDialogRadarOrderBinding((ConstraintLayout) rootView, ivLatestCheck,
          ivLikeCheck, tvLatest, tvLike);
    }
    // Turning the id into its resource name lets the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
