/*
 * Binds the fragment_dialog_center_invite layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout. bind finds a LottieAnimationView and three TextViews by ID and takes rlMain as
 * the root itself. As a result, the holder keeps the same RelativeLayout in both rootView and
 * rlMain. A missing child raises a NullPointerException naming the first absent ID. The inflate
 * overloads create the tree detached, attach it only on request, and pass it to bind.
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
import com.airbnb.lottie.LottieAnimationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class FragmentDialogCenterInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavInvite;

  /**
   * Refers to the same object as rootView once bind has run; it is public, while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private FragmentDialogCenterInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lavInvite, @NonNull RelativeLayout rlMain, @NonNull TextView tv2,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.lavInvite = lavInvite;
    this.rlMain = rlMain;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * The return type narrows to RelativeLayout, matching this layout's root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCenterInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCenterInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the RelativeLayout root that bind casts.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_center_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lavInvite;
      LottieAnimationView lavInvite = ViewBindings.findChildViewById(rootView, id);
      if (lavInvite == null) {
        break missingId;
      }

      // rlMain is the root view itself, so it is cast rather than searched for, because
      // findChildViewById looks only below the given view. The cast throws ClassCastException if
      // the root is not a RelativeLayout, and no null check is needed since rootView is the
      // argument.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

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

      return new FragmentDialogCenterInviteBinding((RelativeLayout) rootView, lavInvite, rlMain,
          tv2, tvCancel, tvConfirm);
    }
    // Only reached on a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
