/*
 * Binds the item_fanlog_calendar_day_circle layout and gives typed access to its views. These are
 * the ConstraintLayout root as clMain, the ConstraintLayouts clBackground and clDot, a CardView
 * cvMain, the ImageViews ivEmoji, ivMain and ivType, and the TextViews tvChallenge and tvDay.
 * There are also five plain Views: vBackground, vDot1, vDot2, vDot3 and vMain. Both inflate
 * overloads end in bind, which performs thirteen child lookups in a fixed order and constructs the
 * binding only if all succeed. Any absent child stops it with a NullPointerException naming that
 * id. The resulting binding holds only final references and never changes.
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

public final class ItemFanlogCalendarDayCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clDot;

  /**
   * Set from the root view in bind, so it refers to the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final View vDot3;

  @NonNull
  public final View vMain;

  private ItemFanlogCalendarDayCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clDot,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivMain, @NonNull ImageView ivType, @NonNull TextView tvChallenge,
      @NonNull TextView tvDay, @NonNull View vBackground, @NonNull View vDot1, @NonNull View vDot2,
      @NonNull View vDot3, @NonNull View vMain) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clDot = clDot;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivEmoji = ivEmoji;
    this.ivMain = ivMain;
    this.ivType = ivType;
    this.tvChallenge = tvChallenge;
    this.tvDay = tvDay;
    this.vBackground = vBackground;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vDot3 = vDot3;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarDayCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarDayCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this item's root rather than the parent. If
    // attachToParent is true, the parent is then required for addView below.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_day_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarDayCircleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out of this block to the exception, so later lookups are skipped and
    // only the first missing id in order is reported.
    missingId: {
      // Order: clBackground, clDot, cvMain, ivEmoji, ivMain, ivType, tvChallenge, tvDay,
      // vBackground, vDot1, vDot2, vDot3, vMain. For example, if both ivType and vDot2 are absent,
      // only ivType is named.
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.clDot;
      ConstraintLayout clDot = ViewBindings.findChildViewById(rootView, id);
      if (clDot == null) {
        break missingId;
      }

      // The root is cast only after clBackground and clDot were found. A tree missing clBackground
      // therefore gets the NullPointerException, while a complete tree whose root is not a
      // ConstraintLayout gets ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // vDot1, vDot2 and vDot3 are each required and kept as separate fields. Removing any one
      // from the layout makes bind throw for that id.
      id = R.id.vDot1;
      View vDot1 = ViewBindings.findChildViewById(rootView, id);
      if (vDot1 == null) {
        break missingId;
      }

      id = R.id.vDot2;
      View vDot2 = ViewBindings.findChildViewById(rootView, id);
      if (vDot2 == null) {
        break missingId;
      }

      id = R.id.vDot3;
      View vDot3 = ViewBindings.findChildViewById(rootView, id);
      if (vDot3 == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again and passed as
      // both rootView and clMain.
      return new ItemFanlogCalendarDayCircleBinding((ConstraintLayout) rootView, clBackground,
          clDot, clMain, cvMain, ivEmoji, ivMain, ivType, tvChallenge, tvDay, vBackground, vDot1,
          vDot2, vDot3, vMain);
    }
    // id holds the failed lookup's id. For example, a layout without tvDay whose earlier children
    // are all present yields a message ending in tvDay's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
