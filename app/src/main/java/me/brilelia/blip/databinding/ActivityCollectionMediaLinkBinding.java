/*
 * Holds the root ConstraintLayout of activity_collection_media_link and five of its descendants,
 * one of them a MonitoringEditText from the app's own view package, each found once by bind. The
 * inflate overloads create the hierarchy and delegate to bind, which either returns a fully
 * populated instance or throws a NullPointerException naming the first absent ID.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.MonitoringEditText;

public final class ActivityCollectionMediaLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MonitoringEditText etSearch;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View vHeader;

  private ActivityCollectionMediaLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MonitoringEditText etSearch, @NonNull FrameLayout flMain,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull View vHeader) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flMain = flMain;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionMediaLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionMediaLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collection_media_link, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent; the root is appended
    // after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionMediaLinkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Lookups run in the order etSearch, flMain, ivBack, ivClose, vHeader. If flMain were absent,
    // only etSearch would be checked before the break, and the message would name flMain.
    missingId: {
      id = R.id.etSearch;
      // The view at this ID must be a MonitoringEditText or a subclass of it; a plain EditText
      // there throws ClassCastException on this assignment.
      MonitoringEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // This line is reached only with all five views found, and the root itself must be a
      // ConstraintLayout or the cast throws.
      return new ActivityCollectionMediaLinkBinding((ConstraintLayout) rootView, etSearch, flMain,
          ivBack, ivClose, vHeader);
    }
    // Here id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
