/*
 * Binds the views of R.layout.activity_content_full: a RecyclerView, a header with title and count
 * text, a back image, a write image and a Material FloatingActionButton. Instances come from
 * inflate, which inflates the layout and passes its root to bind, or from bind called on an
 * existing tree. bind requires all eight child views, checks them in declaration order, and throws
 * NullPointerException naming the first absent id. The root itself must be a ConstraintLayout.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;

public final class ActivityContentFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FloatingActionButton, so the view under R.id.fabWrite must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fabWrite;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderCount;

  /**
   * vHeader and vHeaderLine are plain Views, so any view class under their ids is accepted.
   */
  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Private, so bind is the only path in, and it passes arguments only after null-checking each
   * one. Parameter order matches the call in bind and must change with it.
   */
  private ActivityContentFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabWrite, @NonNull ImageView ivBack, @NonNull ImageView ivWrite,
      @NonNull RecyclerView rvMain, @NonNull TextView tvHeader, @NonNull TextView tvHeaderCount,
      @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.fabWrite = fabWrite;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.tvHeaderCount = tvHeaderCount;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  /**
   * Returns the view handed to bind. After the one-argument inflate it has no parent until the
   * caller attaches it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return the layout root rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_content_full, parent, false);
    // Passing true with a null parent reaches addView on null, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fabWrite first and vHeaderLine last. If only vHeaderLine is absent, every other lookup
   * succeeds first and the message names vHeaderLine.
   */
  @NonNull
  public static ActivityContentFullBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.fabWrite;
      // The result is cast to FloatingActionButton at this assignment, so a different view class
      // under this id throws ClassCastException instead of breaking out.
      FloatingActionButton fabWrite = ViewBindings.findChildViewById(rootView, id);
      if (fabWrite == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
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

      id = R.id.tvHeaderCount;
      TextView tvHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCount == null) {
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

      // The root cast runs only after all eight lookups pass, and a root of another type throws
      // ClassCastException here.
      return new ActivityContentFullBinding((ConstraintLayout) rootView, fabWrite, ivBack, ivWrite,
          rvMain, tvHeader, tvHeaderCount, vHeader, vHeaderLine);
    }
    // id holds the id of the failed lookup, which getResourceName expands to its full name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
