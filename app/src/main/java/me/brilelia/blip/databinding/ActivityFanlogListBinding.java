/*
 * Turns the fan-log list layout into an object with typed fields. The views include a RecyclerView
 * and the app's own OnlyVerticalSwipeRefreshLayout. inflate builds R.layout.activity_fanlog_list,
 * optionally adds it to a parent, and passes the root to bind. bind takes clParent from the root,
 * finds eight more views by id, and builds the instance only when all are found. The first missing
 * id is reported in a NullPointerException. Callers use getRoot to attach the tree and the public
 * fields to reach each view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class ActivityFanlogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under its layout name rather than found by a lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Typed as the app's own OnlyVerticalSwipeRefreshLayout, so the view under R.id.srl must be that
   * class or a subclass.
   */
  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  private ActivityFanlogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flMain, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull RecyclerView rvMain,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull TextView tvTitle, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flMain = flMain;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.rvMain = rvMain;
    this.srl = srl;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanlogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fanlog_list, parent, false);
    // Attaching after inflation keeps root as the layout's top view, since inflate with
    // attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.srl;
      // The generic result is cast to OnlyVerticalSwipeRefreshLayout on assignment; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // rootView goes in twice, as the root and as clParent, so getRoot() and clParent return the
      // same view.
      return new ActivityFanlogListBinding((ConstraintLayout) rootView, clParent, flMain, ivBack,
          ivRight, rvMain, srl, tvTitle, vHeader, vHeaderLine);
    }
    // Example: if vHeaderLine is the first absent view, id holds R.id.vHeaderLine and the message
    // ends with ":id/vHeaderLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
