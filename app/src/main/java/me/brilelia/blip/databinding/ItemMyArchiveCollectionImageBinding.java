/*
 * Wraps the item_my_archive_collection_image layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and a caller holding an
 * already inflated view can call bind directly. bind resolves every required child by id, in field
 * order, and fails fast with the name of the first one it cannot find. The root ConstraintLayout
 * doubles as clMain, so the two references point at one view.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemMyArchiveCollectionImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemMyArchiveCollectionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBadge, @NonNull ImageView ivMain,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBadge = ivBadge;
    this.ivMain = ivMain;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveCollectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveCollectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_archive_collection_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attachToRoot was false, root is the layout's own top view and not the parent, which
    // is what bind needs.
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveCollectionImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this block therefore leaves
    // id naming the view that was absent.
    missingId: {
      // clMain is the root itself, so it needs no lookup and cannot trigger the break. A root of
      // another type throws ClassCastException here instead.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMyArchiveCollectionImageBinding((ConstraintLayout) rootView, clMain, ivBadge,
          ivMain, tvCount, tvDesc, tvName);
    }
    // Example: if ivBadge is found but ivMain is not, id still holds R.id.ivMain, the message
    // names that resource, and tvCount onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
