/*
 * Gives typed access to the views of the item_fanlog_calendar_three_divide layout, so callers use
 * final fields instead of repeated ID lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child in a fixed order and throws at the first one
 * that is absent; otherwise it builds the binding through the private constructor. The root must
 * be a ConstraintLayout, and it fills both the private root field and clMain. Fields are assigned
 * once, so a binding always refers to the one tree it was built from.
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

public final class ItemFanlogCalendarThreeDivideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivKeep;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvCount;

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

  private ItemFanlogCalendarThreeDivideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivCalendar, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivKeep, @NonNull ImageView ivMain, @NonNull TextView tvChallenge,
      @NonNull TextView tvCount, @NonNull TextView tvDay, @NonNull TextView tvMessage,
      @NonNull View vBackground, @NonNull View vLine, @NonNull View vMain) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivCalendar = ivCalendar;
    this.ivEmoji = ivEmoji;
    this.ivKeep = ivKeep;
    this.ivMain = ivMain;
    this.tvChallenge = tvChallenge;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvMessage = tvMessage;
    this.vBackground = vBackground;
    this.vLine = vLine;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarThreeDivideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout_ attributes are not applied; pass a real parent to the other overload to keep
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarThreeDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params. Attaching
    // by hand below keeps root as the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_three_divide, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarThreeDivideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw after this labeled block. The return at its end is the
    // only way out with a binding, so lookup order decides which missing ID gets reported.
    missingId: {
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // The root itself is taken by cast, not looked up, because findChildViewById searches only
      // the root's descendants and would never match the root's own ID; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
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

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      return new ItemFanlogCalendarThreeDivideBinding((ConstraintLayout) rootView, clBackground,
          clMain, cvMain, ivCalendar, ivEmoji, ivKeep, ivMain, tvChallenge, tvCount, tvDay,
          tvMessage, vBackground, vLine, vMain);
    }
    // id still holds the ID whose lookup failed, so if only tvDay were absent, the message names
    // tvDay, not any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
