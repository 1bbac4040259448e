/*
 * Binds the views of the activity_stanning_record_full layout to typed final fields, so callers
 * reach them without repeated lookups. A caller either uses an inflate overload, which inflates
 * the layout and passes its root to bind, or calls bind directly on a view inflated elsewhere.
 * bind looks up each required child by ID in a fixed order and throws as soon as one is absent. A
 * returned instance therefore holds every field non-null. getRoot returns the ConstraintLayout
 * root, for setContentView or for attaching it elsewhere.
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

/**
 * Instances exist only through bind, since the constructor is private, and each holds the layout
 * root plus every child view bind found.
 */
public final class ActivityStanningRecordFullBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * argument order in bind's call must match this parameter list.
   */
  private ActivityStanningRecordFullBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStanningRecordFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and carries no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStanningRecordFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than the parent,
    // and bind needs that root; when attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_stanning_record_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStanningRecordFullBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error names the first missing
    // view in lookup order; for example, if fabWrite is found but ivBack is not, id equals
    // R.id.ivBack when the block exits.
    int id;
    missingId: {
      id = R.id.fabWrite;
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child was found.
      return new ActivityStanningRecordFullBinding((ConstraintLayout) rootView, fabWrite, ivBack,
          ivWrite, rvMain, tvHeader, tvHeaderCount, vHeader, vHeaderLine);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
