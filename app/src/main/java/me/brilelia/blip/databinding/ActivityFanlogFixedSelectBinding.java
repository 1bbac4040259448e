/*
 * Turns the fan-log fixed-select layout into an object with typed fields. inflate builds
 * R.layout.activity_fanlog_fixed_select and passes the root to bind. bind finds five views under
 * it and wraps the included emptyLay view in its own ItemFanlogBottomListviewBinding. The root
 * must be a ConstraintLayout, and a missing view ends bind with a NullPointerException that names
 * its id.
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

public final class ActivityFanlogFixedSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the included layout's inner views are reached as
   * fields of emptyLay.
   */
  @NonNull
  public final ItemFanlogBottomListviewBinding emptyLay;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvNext;

  private ActivityFanlogFixedSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFanlogBottomListviewBinding emptyLay, @NonNull ConstraintLayout headerLay,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvMain, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.headerLay = headerLay;
    this.ivClose = ivClose;
    this.rvMain = rvMain;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanlogFixedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogFixedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout params, and adding it to the parent happens in the next step.
    View root = inflater.inflate(R.layout.activity_fanlog_fixed_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogFixedSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyLay;
      // Fetched as a plain View so the null check runs before the view is wrapped.
      View emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }
      // The included layout is bound here, before headerLay is looked up, so any failure inside
      // that bind surfaces ahead of later missing ids.
      ItemFanlogBottomListviewBinding binding_emptyLay = ItemFanlogBottomListviewBinding.bind(emptyLay);

      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of returning.
      return new ActivityFanlogFixedSelectBinding((ConstraintLayout) rootView, binding_emptyLay,
          headerLay, ivClose, rvMain, tvNext);
    }
    // Example: if tvNext is absent, the message ends with ":id/tvNext"; lookups stop at the first
    // gap, so later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
