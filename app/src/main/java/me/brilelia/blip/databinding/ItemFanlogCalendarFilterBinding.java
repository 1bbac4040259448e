/*
 * Holds typed references to the views of the item_fanlog_calendar_filter layout, whose root is
 * itself the clCalendarFilter container. The inflate overloads inflate the layout and end in bind,
 * which also accepts a root inflated elsewhere. bind finds each remaining child by id in a fixed
 * order and throws, naming the first missing id, before any binding is built.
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

public final class ItemFanlogCalendarFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clCalendarFilter;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEmojiCheck;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View vEmoji;

  @NonNull
  public final View vKeep;

  /**
   * Private, so every instance has all views found by bind.
   */
  private ItemFanlogCalendarFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarFilter, @NonNull ImageView ivCheck,
      @NonNull ImageView ivEmojiCheck, @NonNull TextView tvEmoji, @NonNull TextView tvKeep,
      @NonNull TextView tvSetting, @NonNull View vEmoji, @NonNull View vKeep) {
    this.rootView = rootView;
    this.clCalendarFilter = clCalendarFilter;
    this.ivCheck = ivCheck;
    this.ivEmojiCheck = ivEmojiCheck;
    this.tvEmoji = tvEmoji;
    this.tvKeep = tvKeep;
    this.tvSetting = tvSetting;
    this.vEmoji = vEmoji;
    this.vKeep = vKeep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's root, then adds it to parent below
    // only when asked.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_filter, parent, false);
    // Requires a non-null parent when the flag is true, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Unlike the day bindings, nothing is looked up before the root cast, so ivCheck is the first
    // id that can be reported missing.
    missingId: {
      // An unchecked cast: a root of any other class throws ClassCastException before any lookup
      // runs.
      ConstraintLayout clCalendarFilter = (ConstraintLayout) rootView;

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivEmojiCheck;
      ImageView ivEmojiCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiCheck == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.vEmoji;
      View vEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vEmoji == null) {
        break missingId;
      }

      id = R.id.vKeep;
      View vKeep = ViewBindings.findChildViewById(rootView, id);
      if (vKeep == null) {
        break missingId;
      }

      // The root is passed as both rootView and clCalendarFilter; argument order must match the
      // constructor, since same-typed views would compile when swapped.
      return new ItemFanlogCalendarFilterBinding((ConstraintLayout) rootView, clCalendarFilter,
          ivCheck, ivEmojiCheck, tvEmoji, tvKeep, tvSetting, vEmoji, vKeep);
    }
    // Turns the last id tried into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
