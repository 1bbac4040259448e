/*
 * Binds the item_fanlog_calendar_title layout to typed fields: a date TextView, image views and
 * plain views, with the root ConstraintLayout exposed as clCalendarTitle. inflate creates the tree
 * and hands its root to bind. bind casts the root and then looks up thirteen children one by one,
 * and either returns a fully filled binding or throws on the first absent ID. getRoot and
 * clCalendarTitle return the same object, so either one can be used as the item view.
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

import me.brilelia.blip.R;

public final class ItemFanlogCalendarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarTitle;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundLogo;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View vCalendar;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vList;

  @NonNull
  public final View vRight;

  private ItemFanlogCalendarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarTitle, @NonNull ConstraintLayout clControl,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBackgroundLogo,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivLeft, @NonNull ImageView ivList,
      @NonNull ImageView ivRight, @NonNull TextView tvDate, @NonNull View vCalendar,
      @NonNull View vLeft, @NonNull View vLine, @NonNull View vList, @NonNull View vRight) {
    this.rootView = rootView;
    this.clCalendarTitle = clCalendarTitle;
    this.clControl = clControl;
    this.ivBackground = ivBackground;
    this.ivBackgroundLogo = ivBackgroundLogo;
    this.ivCalendar = ivCalendar;
    this.ivLeft = ivLeft;
    this.ivList = ivList;
    this.ivRight = ivRight;
    this.tvDate = tvDate;
    this.vCalendar = vCalendar;
    this.vLeft = vLeft;
    this.vLine = vLine;
    this.vList = vList;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root; with attachToRoot true the inflater
    // would return the parent, and bind would look for these IDs under the wrong view.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_title, parent, false);
    // Requires a non-null parent when attaching, since parent.addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block means a required child was not found; control then falls to the
    // code that builds the error message.
    missingId: {
      // The root is cast rather than searched for, because the child search skips the root's own
      // ID; this cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clCalendarTitle = (ConstraintLayout) rootView;

      id = R.id.clControl;
      // findChildViewById returns null when no descendant has this ID, and that null is what sends
      // control out of the block.
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBackgroundLogo;
      ImageView ivBackgroundLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundLogo == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivList;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.vCalendar;
      View vCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vCalendar == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vList;
      View vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView behind getRoot and once as clCalendarTitle, so
      // both fields refer to one view.
      return new ItemFanlogCalendarTitleBinding((ConstraintLayout) rootView, clCalendarTitle,
          clControl, ivBackground, ivBackgroundLogo, ivCalendar, ivLeft, ivList, ivRight, tvDate,
          vCalendar, vLeft, vLine, vList, vRight);
    }
    // Because id is updated before each lookup, it holds the failing ID here; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
