/*
 * Holds typed references to the views of the activity_profile_frame layout, so callers reach them
 * without repeated lookups. A caller either calls inflate, which builds the layout and hands its
 * root to bind, or calls bind directly on a view tree it already has. bind looks up each required
 * child by id and stops at the first one it cannot find. If every lookup succeeds, it passes all
 * of them to the private constructor, and the final fields are never reassigned afterwards.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityProfileFrameBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind fills it by casting the root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  /**
   * Declared as a TextView, and bind assigns the lookup result to that type.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vProfile;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityProfileFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvBanner, @NonNull ImageView ivBack, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMain, @NonNull TextView tvDesc, @NonNull TextView tvPremium,
      @NonNull View vBg, @NonNull View vHeader, @NonNull View vProfile) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvBanner = cvBanner;
    this.ivBack = ivBack;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.tvDesc = tvDesc;
    this.tvPremium = tvPremium;
    this.vBg = vBg;
    this.vHeader = vHeader;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false for attaching lets it build layout params
    // suited to the parent without adding the view. Because of this, bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile_frame, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileFrameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // A break from this labeled block skips the constructor and falls to the error path below; a
    // full pass returns from inside it.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvBanner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      return new ActivityProfileFrameBinding((ConstraintLayout) rootView, clMain, clParent,
          cvBanner, ivBack, ivProfile, ivProfileFrame, ivWrite, nsv, rvMain, tvDesc, tvPremium, vBg,
          vHeader, vProfile);
    }
    // Example: if cvBanner were absent, the block breaks with id equal to R.id.cvBanner, and
    // getResourceName turns that into its full package, type and entry name for the message.
    // Checks run in field order, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
