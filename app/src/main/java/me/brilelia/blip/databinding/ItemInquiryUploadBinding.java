/*
 * Collects the two ImageViews ivCancel and ivUploadImg of the item_inquiry_upload layout alongside
 * its root ConstraintLayout. Each inflate call creates the tree and defers to bind. bind's id
 * checks run in field order and stop at the first missing one, throwing a NullPointerException
 * with that id's resource name.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemInquiryUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivUploadImg;

  /**
   * Private constructor: only bind creates instances, after both ImageViews have been found.
   */
  private ItemInquiryUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivUploadImg) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivUploadImg = ivUploadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInquiryUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInquiryUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching is handled by the flag below so the returned view is
    // the new root.
    View root = inflater.inflate(R.layout.item_inquiry_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInquiryUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // Reached only when ivCancel was found; a missing ivUploadImg makes id point at this view
      // for the error.
      id = R.id.ivUploadImg;
      ImageView ivUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImg == null) {
        break missingId;
      }

      return new ItemInquiryUploadBinding((ConstraintLayout) rootView, ivCancel, ivUploadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
