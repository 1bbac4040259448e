/*
 * Gives typed access to the views of the activity_collection_tag layout. inflate builds the tree
 * and hands it to bind. bind finds seven required children by ID, including the app's own
 * ContentMarkToastView, and returns a holder whose fields are final and set once. bind can also be
 * called directly on a tree inflated elsewhere; callers show getRoot and use the public fields.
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
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

/**
 * Only bind creates instances; both inflate overloads finish by calling it.
 */
public final class ActivityCollectionTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Stores references that bind has already checked for null; it does no checks of its own.
   */
  private ActivityCollectionTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseRight, @NonNull RecyclerView rvMain, @NonNull TextView tvHeader,
      @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.cmtv = cmtv;
    this.ivClose = ivClose;
    this.ivCloseRight = ivCloseRight;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the parent is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityCollectionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root and not the parent,
    // and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_collection_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; another type fails at the cast in the return, after all
   * seven lookups have succeeded.
   */
  @NonNull
  public static ActivityCollectionTagBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the error path. id keeps the last ID tried, so the message
    // names the first missing view in this order.
    missingId: {
      id = R.id.cmtv;
      // findChildViewById is generic, so a view with this ID of some other class fails here with
      // ClassCastException instead of being reported as missing.
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseRight;
      ImageView ivCloseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRight == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all constructor arguments are non-null.
      return new ActivityCollectionTagBinding((ConstraintLayout) rootView, cmtv, ivClose,
          ivCloseRight, rvMain, tvHeader, vHeader, vHeaderLine);
    }
    // Turns the numeric ID into a package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
