/*
 * Holds typed references to the views of the item_follow_state_user layout. inflate creates the
 * tree and calls bind, which casts the root to ConstraintLayout and exposes it both as the private
 * rootView and as the public clMain. bind then resolves twelve children by id in a fixed order.
 * The binding is created only after every lookup succeeds; otherwise the id of the first absent
 * child is turned into its resource name and thrown in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFollowStateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View vBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemFollowStateUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clProfileEnd,
      @NonNull CardView cvStar, @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame,
      @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvIntroduce, @NonNull TextView tvName,
      @NonNull TextView tvStarText, @NonNull TextView tvState, @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clProfileEnd = clProfileEnd;
    this.cvStar = cvStar;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.textLay = textLay;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvState = tvState;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowStateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container; use the
    // three-argument form when the view will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowStateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root, which bind
    // expects; attaching, if asked for, is done by the next step.
    View root = inflater.inflate(R.layout.item_follow_state_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since the call goes straight to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowStateUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup skip to the shared throw at the end, while id
    // keeps the id that was being searched.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clProfileEnd;
      // findChildViewById returns the requested view type, so a view with this id but of another
      // class fails with ClassCastException at the assignment rather than reaching the null check.
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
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

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStarText;
      TextView tvStarText = ViewBindings.findChildViewById(rootView, id);
      if (tvStarText == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the private root and as clMain, so both fields
      // point to the same view.
      return new ItemFollowStateUserBinding((ConstraintLayout) rootView, clMain, clProfileEnd,
          cvStar, ivProfile, ivProfileFrame, ivStar, ivSuperBlip, textLay, tvIntroduce, tvName,
          tvStarText, tvState, vBg);
    }
    // getResourceName gives the package-qualified name of id, used only to make the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
