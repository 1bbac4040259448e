/*
 * Binds the custom_crop_view layout, which is inflated straight into a caller-supplied parent, so
 * that parent becomes the binding's root. inflate attaches the layout to the parent and then binds
 * against it. bind finds the crop image view and the overlay below that root and throws, naming
 * the first missing id, if either is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.editor.crop.view.GestureCropImageView;
import me.brilelia.blip.view.custom.editor.crop.view.OverlayView;

public final class CustomCropViewBinding implements ViewBinding {
  /**
   * This is the caller's container, not a view from the layout, because inflate passes parent to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GestureCropImageView imageViewCrop;

  @NonNull
  public final OverlayView viewOverlay;

  private CustomCropViewBinding(@NonNull View rootView,
      @NonNull GestureCropImageView imageViewCrop, @NonNull OverlayView viewOverlay) {
    this.rootView = rootView;
    this.imageViewCrop = imageViewCrop;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCropViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the two-argument inflate attaches to it; a null fails at once
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by the inflater is ignored, because the lookups run against parent.
    inflater.inflate(R.layout.custom_crop_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomCropViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_crop;
      GestureCropImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      OverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new CustomCropViewBinding(rootView, imageViewCrop, viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
