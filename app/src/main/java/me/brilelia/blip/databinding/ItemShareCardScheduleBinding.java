/*
 * Gives typed access to the views of the item_share_card_schedule layout: a card, an image, three
 * text views and two plain views. Callers get an instance from an inflate overload, which inflates
 * the layout and hands its root to bind, or by calling bind on a root they already hold. bind
 * finds every required child before the private constructor runs, so each returned instance has
 * all fields set; a missing child ends in a NullPointerException instead.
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

public final class ItemShareCardScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMain;

  private ItemShareCardScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain, @NonNull ImageView ivCategory, @NonNull TextView tvDate,
      @NonNull TextView tvMember, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivCategory = ivCategory;
    this.tvDate = tvDate;
    this.tvMember = tvMember;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareCardScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCardScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is a separate explicit step, so a parent still
    // shapes layout params during inflation; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_share_card_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCardScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, and the first null breaks out, so id names the
    // first missing child: if tvDate is absent, cvMain and ivCategory have resolved, id holds
    // R.id.tvDate, and tvMember through vMain are never searched.
    missingId: {
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      return new ItemShareCardScheduleBinding((ConstraintLayout) rootView, cvMain, ivCategory,
          tvDate, tvMember, tvTitle, vLine, vMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
