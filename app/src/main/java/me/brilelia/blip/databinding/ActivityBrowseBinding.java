/*
 * Binds the activity_browse layout, whose root ConstraintLayout is also exposed as clMain,
 * together with two required ImageViews. inflate creates the layout and delegates to bind. bind
 * casts the root, looks up the two images by id, and throws a NullPointerException naming the
 * first one it does not find.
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

import me.brilelia.blip.R;

public final class ActivityBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGenie;

  private ActivityBrowseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBg, @NonNull ImageView ivGenie) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBg = ivBg;
    this.ivGenie = ivGenie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. A non-null
   * parent supplies layout params either way.
   */
  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clMain is the root itself, so the cast is its only check, and a root of another type
      // throws ClassCastException before any lookup. id is set by the lookup below before any
      // break can occur, so the message always has an id to name.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGenie;
      ImageView ivGenie = ViewBindings.findChildViewById(rootView, id);
      if (ivGenie == null) {
        break missingId;
      }

      return new ActivityBrowseBinding((ConstraintLayout) rootView, clMain, ivBg, ivGenie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
