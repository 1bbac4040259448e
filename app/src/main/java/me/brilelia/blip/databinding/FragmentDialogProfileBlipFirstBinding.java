/*
 * Holds typed references to the views of the fragment_dialog_profile_blip_first layout, whose root
 * is a RelativeLayout. bind looks up nine descendants by id (a ConstraintLayout, an ImageView, a
 * LottieAnimationView, five TextViews and a plain View) and fills rlMain from the root itself, so
 * rlMain and getRoot return the same object. Both inflate methods end in bind, and the private
 * constructor runs only after every lookup succeeds.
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

public final class FragmentDialogProfileBlipFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final LottieAnimationView lavInvite;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final TextView tvProfile;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vHeader;

  private FragmentDialogProfileBlipFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivBlip,
      @NonNull LottieAnimationView lavInvite, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNameTmp, @NonNull TextView tvProfile, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBlip = ivBlip;
    this.lavInvite = lavInvite;
    this.rlMain = rlMain;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.tvProfile = tvProfile;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProfileBlipFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProfileBlipFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the view is added by hand afterwards,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_profile_blip_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfileBlipFirstBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Success returns from within this block; falling out of it means a lookup broke with id set
    // to the missing view.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.lavInvite;
      LottieAnimationView lavInvite = ViewBindings.findChildViewById(rootView, id);
      if (lavInvite == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rlMain has no id check and cannot trigger the
      // missing-view error; if the root is not a RelativeLayout this cast throws
      // ClassCastException once the three lookups above have succeeded.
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.vHeader;
      // vHeader is the last check; if only it is missing, the error names R.id.vHeader even though
      // every earlier view was found.
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new FragmentDialogProfileBlipFirstBinding((RelativeLayout) rootView, clBottom, ivBlip,
          lavInvite, rlMain, tvConfirm, tvDesc, tvName, tvNameTmp, tvProfile, vHeader);
    }
    // The numeric id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
