/*
 * Holds typed references to the views of the layout inflated below, so callers reach them without
 * doing their own id lookups. inflate builds the view tree and passes its root to bind. bind
 * resolves each required child by id in a fixed order and only then calls the private constructor.
 * A failed lookup ends bind with an exception naming the absent id, so no instance ever has a null
 * field. The RelativeLayout root is kept twice, as rootView and as rlMain.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

public final class FragmentDialogSubscribeSucccessBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout. getRoot returns this same object, and rlMain
   * refers to it as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final LottieAnimationView lavInvite;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vProfile;

  /**
   * Private, so instances come only from bind, which calls this after all nine child lookups have
   * succeeded.
   */
  private FragmentDialogSubscribeSucccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull LottieAnimationView lavInvite,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvWelcome, @NonNull View vBg, @NonNull View vProfile) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.lavInvite = lavInvite;
    this.rlMain = rlMain;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvWelcome = tvWelcome;
    this.vBg = vBg;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeSucccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from and ignores the root's
    // layout_ attributes. The caller supplies params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeSucccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent, and that root is what bind needs. Attaching is done by hand, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe_succcess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeSucccessBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the view just looked up, which is how the
    // code after the block knows which view was absent.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileFrame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.lavInvite;
      LottieAnimationView lavInvite = ViewBindings.findChildViewById(rootView, id);
      if (lavInvite == null) {
        break missingId;
      }

      // The lookups search only below the root, so the root itself becomes rlMain directly. id is
      // not touched here. A root that is not a RelativeLayout throws ClassCastException rather
      // than the missing-view error.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      return new FragmentDialogSubscribeSucccessBinding((RelativeLayout) rootView, clMain,
          ivProfile, ivProfileFrame, lavInvite, rlMain, tvConfirm, tvDesc, tvWelcome, vBg,
          vProfile);
    }
    // For example, with tvDesc absent, clMain through tvConfirm were all found and id holds the
    // tvDesc id, so the message ends with a name of the form package:id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
