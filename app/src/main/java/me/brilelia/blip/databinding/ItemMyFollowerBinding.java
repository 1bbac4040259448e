/*
 * Gives typed, non-null handles to the image, name text and background view inside one
 * item_my_follower layout. Callers either inflate the layout with inflate, which always ends by
 * calling bind on the new view, or hand an already inflated view straight to bind. bind checks
 * every required child before the private constructor runs, so an instance never holds a null
 * field. A layout that lacks a child makes it throw rather than return a partial object.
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

public final class ItemMyFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  private ItemMyFollowerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivMain, @NonNull TextView tvName, @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivMain = ivMain;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated view itself rather
    // than the parent, while a non-null parent still supplies fitting layout params. Attaching is
    // then done by hand, and passing true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_my_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // clMain is the root itself, not a found child, so clMain and getRoot() return one object; a
      // root of another class throws ClassCastException here, before any child is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemMyFollowerBinding((ConstraintLayout) rootView, clMain, ivMain, tvName, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
