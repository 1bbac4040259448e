/*
 * Binds the views of the activity_topic_aorb_image layout to typed, final fields so that callers
 * need no findViewById calls or casts. The inflate overloads build the layout and hand its root to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. If any lookup fails, no binding is returned; instead a NullPointerException
 * names the first id that was not found.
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
import me.brilelia.blip.view.custom.layoutview.crop.CropperImageAOrBView;

/**
 * Instances are immutable once built, and the only way to get one is through bind, directly or by
 * way of inflate.
 */
public final class ActivityTopicAorbImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCropView;

  @NonNull
  public final ConstraintLayout clGifView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CropperImageAOrBView cvMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ImageView ivTest0;

  @NonNull
  public final ImageView ivTest2;

  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  /**
   * Private, so every field is set from a lookup in bind that has already been checked against
   * null.
   */
  private ActivityTopicAorbImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCropView, @NonNull ConstraintLayout clGifView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clTop,
      @NonNull CropperImageAOrBView cvMain, @NonNull ImageView ivClose, @NonNull ImageView ivGif,
      @NonNull ImageView ivHeader, @NonNull ImageView ivTest, @NonNull ImageView ivTest0,
      @NonNull ImageView ivTest2, @NonNull TextView ivWrite, @NonNull RecyclerView rvImage,
      @NonNull TextView tvHeader, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clCropView = clCropView;
    this.clGifView = clGifView;
    this.clHeader = clHeader;
    this.clTop = clTop;
    this.cvMain = cvMain;
    this.ivClose = ivClose;
    this.ivGif = ivGif;
    this.ivHeader = ivHeader;
    this.ivTest = ivTest;
    this.ivTest0 = ivTest0;
    this.ivTest2 = ivTest2;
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
  public static ActivityTopicAorbImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicAorbImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false makes inflate return the layout's own root
    // rather than the parent, which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_topic_aorb_image, parent, false);
    // Passing true with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicAorbImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return so control reaches the
    // error code below with id still holding the id that was not found.
    missingId: {
      id = R.id.clCropView;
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

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CropperImageAOrBView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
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

      id = R.id.ivTest0;
      ImageView ivTest0 = ViewBindings.findChildViewById(rootView, id);
      if (ivTest0 == null) {
        break missingId;
      }

      id = R.id.ivTest2;
      ImageView ivTest2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTest2 == null) {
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

      // Reached only when all fifteen lookups succeed; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new ActivityTopicAorbImageBinding((ConstraintLayout) rootView, clCropView, clGifView,
          clHeader, clTop, cvMain, ivClose, ivGif, ivHeader, ivTest, ivTest0, ivTest2, ivWrite,
          rvImage, tvHeader, vHeader);
    }
    // getResourceName gives the full package:type/entry form, so a missing clTop would be reported
    // as me.brilelia.blip:id/clTop.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers see a
    // failed binding as a null-view error carrying the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
