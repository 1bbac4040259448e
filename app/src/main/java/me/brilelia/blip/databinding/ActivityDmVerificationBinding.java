/*
 * Wraps the activity_dm_verification layout, exposing its ConstraintLayout root and five children:
 * a FragmentContainerView, three ImageViews and a plain View. Both inflate overloads inflate
 * R.layout.activity_dm_verification without attaching through the inflater and finish in bind.
 * bind checks hostNav, ivBack, ivClose, ivLogo and vHeader in that order. It constructs the
 * binding only when all five are present; otherwise it throws with the resource name of the first
 * absent id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityDmVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only locates this FragmentContainerView; nothing in this class adds or manages
   * fragments in it.
   */
  @NonNull
  public final FragmentContainerView hostNav;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View vHeader;

  private ActivityDmVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView hostNav, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull View vHeader) {
    this.rootView = rootView;
    this.hostNav = hostNav;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params to the root without
    // attaching it. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_dm_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the absent view's id. With
    // ivClose absent, the message would end in :id/ivClose, and ivLogo and vHeader would never be
    // searched.
    missingId: {
      id = R.id.hostNav;
      FragmentContainerView hostNav = ViewBindings.findChildViewById(rootView, id);
      if (hostNav == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new ActivityDmVerificationBinding((ConstraintLayout) rootView, hostNav, ivBack, ivClose,
          ivLogo, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
