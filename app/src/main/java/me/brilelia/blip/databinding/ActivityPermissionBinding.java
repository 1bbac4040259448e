/*
 * Binds the eleven views below the ConstraintLayout root of the activity_permission layout to
 * typed final fields: three ImageViews, six TextViews and two plain Views. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates the layout and calls
 * bind. bind resolves each id in turn and either builds the binding or throws for the first absent
 * view. An instance exists only with all eleven references set, and none of them can be
 * reassigned.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPhotoDesc;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vConfirm;

  @NonNull
  public final View vHeader;

  /**
   * Stores the references that bind already resolved and checked; it does no lookup of its own.
   */
  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull ImageView ivPhoto, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvPhotoDesc, @NonNull TextView tvPhotoTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vConfirm,
      @NonNull View vHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivPhoto = ivPhoto;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvPhotoDesc = tvPhotoDesc;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vConfirm = vConfirm;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached, so the
   * caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the new root that bind needs.
    // parent, if given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view tree inflated from this layout, not only one made by inflate. The binding
   * wraps the given view itself as its root.
   */
  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw below, and id at that point still holds the
    // failing lookup's id.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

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

      id = R.id.tvPhotoDesc;
      TextView tvPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDesc == null) {
        break missingId;
      }

      id = R.id.tvPhotoTitle;
      TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Lookup order follows the field list, so if both vConfirm and vHeader are absent, the
      // message names vConfirm.
      id = R.id.vConfirm;
      View vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a non-ConstraintLayout root with
      // all children present throws ClassCastException.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, ivBack, ivCheck, ivPhoto,
          tvConfirm, tvDesc, tvPhotoDesc, tvPhotoTitle, tvSubTitle, tvTitle, vConfirm, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
