/*
 * Binds the activity_collection_cover_image layout, including a CropperImageCoverView and an image
 * RecyclerView, to typed final fields. inflate wraps the layout inflation and hands the root to
 * bind. bind resolves all twelve children by id in a fixed order and builds the instance only when
 * none is missing; otherwise it throws a NullPointerException naming the first missing id. The
 * instance keeps only these references.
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
import me.brilelia.blip.view.custom.layoutview.crop.CropperImageCoverView;

public final class ActivityCollectionCoverImageBinding implements ViewBinding {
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

  /**
   * Typed as CropperImageCoverView, so the layout element with this id must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropperImageCoverView cvMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Declared as a TextView despite its prefix; the layout element with this id must be a TextView.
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
   * The argument order must match the call at the end of bind. Several parameters share the
   * ConstraintLayout or ImageView type, so a swap would compile but bind the wrong view.
   */
  private ActivityCollectionCoverImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCropView, @NonNull ConstraintLayout clGifView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clTop,
      @NonNull CropperImageCoverView cvMain, @NonNull ImageView ivClose, @NonNull ImageView ivGif,
      @NonNull ImageView ivHeader, @NonNull TextView ivWrite, @NonNull RecyclerView rvImage,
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
  public static ActivityCollectionCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params during inflation, then attaches the root manually when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityCollectionCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collection_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast in the return throws. Unlike the chat-writing
   * binding, the root is reachable only through getRoot, not through a named field.
   */
  @NonNull
  public static ActivityCollectionCoverImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break it holds the first missing view's id. For
    // example, with clCropView and clGifView present but clHeader absent, the message names
    // clHeader and the remaining lookups never run.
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
      CropperImageCoverView cvMain = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twelve lookups succeeded.
      return new ActivityCollectionCoverImageBinding((ConstraintLayout) rootView, clCropView,
          clGifView, clHeader, clTop, cvMain, ivClose, ivGif, ivHeader, ivWrite, rvImage, tvHeader,
          vHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
