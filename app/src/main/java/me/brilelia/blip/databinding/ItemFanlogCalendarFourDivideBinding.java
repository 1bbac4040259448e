/*
 * Holds typed references to the views of the item_fanlog_calendar_four_divide layout so code can
 * fill in a day cell without its own id lookups. The inflate overloads inflate the layout and hand
 * the root to bind, and bind can also take a root inflated elsewhere. bind finds each required
 * child by id, uses the root as clMain, and either returns a fully populated binding or throws
 * with the first missing id's name. It has the same field names as the default day binding, but
 * cvMain is a CardView and ivMain a plain ImageView, so code written against one binding does not
 * compile unchanged against the other.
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

public final class ItemFanlogCalendarFourDivideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * Filled with the root view itself rather than found by id, so it and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Typed as CardView, so the view with this id in this layout must be a CardView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivKeep;

  /**
   * A plain ImageView here, while the default day binding uses a ShapeableImageView under the same
   * name.
   */
  @NonNull
  public final ImageView ivMain;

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
   * Private, so a binding exists only after bind has found every view.
   */
  private ItemFanlogCalendarFourDivideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivCalendar, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivKeep, @NonNull ImageView ivMain, @NonNull TextView tvCalendar,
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

  @NonNull
  public static ItemFanlogCalendarFourDivideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarFourDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root view; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_four_divide, parent, false);
    // When true, parent must be non-null because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarFourDivideBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The code after this block runs only on a break, since a complete pass returns from within
    // it.
    missingId: {
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // Unchecked cast of the root, so the layout's root must be a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      // The declared type fixes the cast on the lookup result, so a view of another class under
      // this id throws instead of returning null.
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

      // Same-typed arguments would compile in any order, so this sequence must match the
      // constructor's parameters; rootView is passed both as the root and as clMain.
      return new ItemFanlogCalendarFourDivideBinding((ConstraintLayout) rootView, clBackground,
          clMain, cvMain, ivCalendar, ivEmoji, ivKeep, ivMain, tvCalendar, tvChallenge, tvCount,
          tvDay, tvMessage, vBackground, vLine, vMain);
    }
    // Names the id held when the block was left, which is the first missing view in lookup order,
    // such as vLine when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception: a layout lacking any required view fails here, at bind time, and not
    // when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
