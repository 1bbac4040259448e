/*
 * Binds the views of the activity_profile_image layout, including two custom crop views, to final
 * typed fields. inflate builds the layout and passes its root to bind; bind can also be used on a
 * tree that is already inflated. bind finds each of the fifteen child views by id in a fixed
 * order. It either builds the binding from all of them or throws on the first absent one, so a
 * caller never gets a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.crop.CropperImageBackgroundView;
import me.brilelia.blip.view.custom.layoutview.crop.CropperImageCircleView;

public final class ActivityProfileImageBinding implements ViewBinding {
  /**
   * Root of the layout; there is no field that aliases it, since every container field here is a
   * separate child looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCropView;

  @NonNull
  public final ConstraintLayout clGifView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Custom crop view typed as CropperImageBackgroundView; bind requires the view with this id to
   * be of that class.
   */
  @NonNull
  public final CropperImageBackgroundView cvMainBg;

  /**
   * Custom crop view typed as CropperImageCircleView; the same type rule applies when bind looks
   * it up.
   */
  @NonNull
  public final CropperImageCircleView cvMainFace;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTest;

  /**
   * Declared as a TextView, and bind assigns the lookup result to that type.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  /**
   * Reached only from bind, after all fifteen lookups have returned non-null views.
   */
  private ActivityProfileImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCropView, @NonNull ConstraintLayout clGifView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clTop, @NonNull CropperImageBackgroundView cvMainBg,
      @NonNull CropperImageCircleView cvMainFace, @NonNull ImageView ivClose,
      @NonNull ImageView ivGif, @NonNull ImageView ivHeader, @NonNull ImageView ivTest,
      @NonNull TextView ivWrite, @NonNull RecyclerView rvImage, @NonNull TextView tvHeader,
      @NonNull View vHeader) {
    this.rootView = rootView;
    this.clCropView = clCropView;
    this.clGifView = clGifView;
    this.clHeader = clHeader;
    this.clImage = clImage;
    this.clTop = clTop;
    this.cvMainBg = cvMainBg;
    this.cvMainFace = cvMainFace;
    this.ivClose = ivClose;
    this.ivGif = ivGif;
    this.ivHeader = ivHeader;
    this.ivTest = ivTest;
    this.ivWrite = ivWrite;
    this.rvImage = rvImage;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root is detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // separately below, so bind sees the layout root either way.
    View root = inflater.inflate(R.layout.activity_profile_image, parent, false);
    // When this is true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileImageBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up, so a break leaves the id of the first
    // missing view here.
    int id;
    missingId: {
      id = R.id.clCropView;
      // The lookup result is assigned straight to the declared type. A view that has the right id
      // but a different class fails with ClassCastException, not with the missing-view error.
      ConstraintLayout clCropView = ViewBindings.findChildViewById(rootView, id);
      if (clCropView == null) {
        break missingId;
      }

      id = R.id.clGifView;
      ConstraintLayout clGifView = ViewBindings.findChildViewById(rootView, id);
      if (clGifView == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvMainBg;
      CropperImageBackgroundView cvMainBg = ViewBindings.findChildViewById(rootView, id);
      if (cvMainBg == null) {
        break missingId;
      }

      id = R.id.cvMainFace;
      CropperImageCircleView cvMainFace = ViewBindings.findChildViewById(rootView, id);
      if (cvMainFace == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another type would
      // throw ClassCastException at this point.
      return new ActivityProfileImageBinding((ConstraintLayout) rootView, clCropView, clGifView,
          clHeader, clImage, clTop, cvMainBg, cvMainFace, ivClose, ivGif, ivHeader, ivTest, ivWrite,
          rvImage, tvHeader, vHeader);
    }
    // Example: if clTop and rvImage were both absent, the block breaks at clTop, the fifth check,
    // with id equal to R.id.clTop. The message then names only clTop, in its full package, type
    // and entry form, and rvImage is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
