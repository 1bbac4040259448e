/*
 * Inflates the layout fragment_dialog_center_welcome_major_fanlog, or binds a root that is already
 * inflated, and exposes its views as typed final fields. Each inflate overload passes the new root
 * to bind, which finds six children by id in a fixed order and then calls the private constructor.
 * If any lookup comes back null, bind stops and throws a NullPointerException that names the
 * missing id. The root itself is cast to RelativeLayout and stored twice, once as rootView and
 * once as rlMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogCenterWelcomeMajorFanlogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Taken from the root by a cast rather than by a lookup, so bind has no null check for it.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View vClose;

  /**
   * Only bind calls this, and only once all six lookups have succeeded.
   */
  private FragmentDialogCenterWelcomeMajorFanlogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlMain, @NonNull TextView tvMore,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rlMain = rlMain;
    this.tvMore = tvMore;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentDialogCenterWelcomeMajorFanlogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCenterWelcomeMajorFanlogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here, so that bind always receives the inflated
    // layout's root and not the parent; the parent is attached to below.
    View root = inflater.inflate(R.layout.fragment_dialog_center_welcome_major_fanlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterWelcomeMajorFanlogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants, and the first null result
    // leaves its id in id: for example, if tvMore is absent, id is R.id.tvMore when the break
    // happens.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.vClose;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The cast here repeats the one made for rlMain, so both fields refer to the root.
      return new FragmentDialogCenterWelcomeMajorFanlogBinding((RelativeLayout) rootView, clMain,
          cvMain, ivClose, ivLogo, rlMain, tvMore, vClose);
    }
    // The name is resolved only on the failure path; on success, id is never read after the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
