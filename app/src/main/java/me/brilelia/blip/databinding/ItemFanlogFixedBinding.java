/*
 * Binds the item_fanlog_fixed layout: inflate creates the tree, and bind resolves fourteen
 * required descendants by id in a fixed order before the private constructor stores them in final
 * public fields. The root ConstraintLayout is reachable only through getRoot, not through a named
 * field. If a lookup fails, bind stops at that view and throws a NullPointerException naming its
 * resource id, so later views are never searched.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * One instance holds references into a single inflated tree, and its fields never change after
 * construction, so they stay tied to that tree for the binding's life.
 */
public final class ItemFanlogFixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * Typed as ConstraintLayout, so the layout's view with this id must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvDate;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivKeep;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vSelect;

  private ItemFanlogFixedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout cvDate,
      @NonNull CardView cvMain, @NonNull ImageView ivCheck, @NonNull ImageView ivKeep,
      @NonNull ImageView ivMain, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvDay, @NonNull TextView tvMessage, @NonNull View vBackground,
      @NonNull View vLine, @NonNull View vMain, @NonNull View vSelect) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.cvDate = cvDate;
    this.cvMain = cvMain;
    this.ivCheck = ivCheck;
    this.ivKeep = ivKeep;
    this.ivMain = ivMain;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMessage = tvMessage;
    this.vBackground = vBackground;
    this.vLine = vLine;
    this.vMain = vMain;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching; when attachToParent is true the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fanlog_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogFixedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in constructor-argument order, so when several views are missing the reported
    // one comes first in this sequence; for example, with both ivKeep and tvDay absent, the
    // message names ivKeep.
    missingId: {
      id = R.id.clBackground;
      // findChildViewById is generic, so the assigned variable type decides the cast; a descendant
      // of another class with this id fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cvDate;
      ConstraintLayout cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivKeep;
      ImageView ivKeep = ViewBindings.findChildViewById(rootView, id);
      if (ivKeep == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the root cast is the last check and fails with
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemFanlogFixedBinding((ConstraintLayout) rootView, clBackground, cvDate, cvMain,
          ivCheck, ivKeep, ivMain, tvCount, tvDate, tvDay, tvMessage, vBackground, vLine, vMain,
          vSelect);
    }
    // Only reached through a break, with id still holding the failed lookup; getResourceName
    // expands it to the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
