/*
 * Holds typed references to the views of the item_fanlog_calendar_day_default layout so callers
 * reach them without their own id lookups. Both inflate overloads end in bind, and a caller can
 * also pass bind a root it inflated itself. bind looks up each required child by id, takes the
 * root itself as clMain, and builds the binding only when every lookup succeeds. Otherwise it
 * throws and names the first missing id. All fields are final, so each binding describes one view
 * tree for its whole life.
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

import com.google.android.material.imageview.ShapeableImageView;

import me.brilelia.blip.R;

public final class ItemFanlogCalendarDayDefaultBinding implements ViewBinding {
  /**
   * Same object as clMain, since bind passes the root for both; getRoot hands it out as the view a
   * caller attaches to the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changing it changes the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Declared as ConstraintLayout here, unlike the CardView of the same name in the rectangle and
   * four-divide bindings; the view with this id in this layout must be of this class or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvMain;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivKeep;

  /**
   * A Material ShapeableImageView, so callers can use the Material shape API on it as well as
   * plain ImageView calls; the four-divide binding types its ivMain as a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivMain;

  @NonNull
  public final TextView tvCalendar;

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

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   */
  private ItemFanlogCalendarDayDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout cvMain, @NonNull ImageView ivCalendar, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivKeep, @NonNull ShapeableImageView ivMain, @NonNull TextView tvCalendar,
      @NonNull TextView tvChallenge, @NonNull TextView tvCount, @NonNull TextView tvDay,
      @NonNull TextView tvMessage, @NonNull View vBackground, @NonNull View vLine,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivCalendar = ivCalendar;
    this.ivEmoji = ivEmoji;
    this.ivKeep = ivKeep;
    this.ivMain = ivMain;
    this.tvCalendar = tvCalendar;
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

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ItemFanlogCalendarDayDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarDayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards, so root is the layout's own
    // root view and never the parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_day_default, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarDayDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A complete pass returns from inside this block, so the code after the block runs only when a
    // break skipped that return.
    missingId: {
      id = R.id.clBackground;
      // The generic return is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of giving null.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // Cast without a check, so bind accepts only a ConstraintLayout root and throws
      // ClassCastException for any other view.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      ConstraintLayout cvMain = ViewBindings.findChildViewById(rootView, id);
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
      ShapeableImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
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

      // Several arguments share a type, so swapping two of them would still compile; the order
      // must follow the constructor's parameters exactly.
      return new ItemFanlogCalendarDayDefaultBinding((ConstraintLayout) rootView, clBackground,
          clMain, cvMain, ivCalendar, ivEmoji, ivKeep, ivMain, tvCalendar, tvChallenge, tvCount,
          tvDay, tvMessage, vBackground, vLine, vMain);
    }
    // Turns the numeric id into its package:type/entry form, such as an id/tvDay entry, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks a required
    // view fails at bind time and not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
