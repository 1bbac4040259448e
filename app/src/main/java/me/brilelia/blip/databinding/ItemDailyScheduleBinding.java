/*
 * Holds typed references to the thirteen views of the item_daily_schedule layout, with the
 * ConstraintLayout root also exposed as clMain. Callers get an instance from either inflate
 * overload or from bind on a view they already have; all three paths end in bind. bind casts the
 * root, then looks up the twelve children in a fixed order, and constructs the binding only if
 * every one is found. The class only stores references; it sets no text, visibility, adapter or
 * listener on any of them.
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

public final class ItemDailyScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clSchedule;

  @NonNull
  public final ConstraintLayout clScheduleEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMore;

  /**
   * Only located here; this class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvEmptyOther;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final View vEmptyOther;

  @NonNull
  public final View vOther;

  /**
   * Private, so bind is the only caller, and it passes only references it has checked non-null.
   */
  private ItemDailyScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMore,
      @NonNull ConstraintLayout clSchedule, @NonNull ConstraintLayout clScheduleEmpty,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivMore, @NonNull RecyclerView rvMain,
      @NonNull TextView tvEmptyOther, @NonNull TextView tvEmptyTitle, @NonNull TextView tvMore,
      @NonNull TextView tvOther, @NonNull View vEmptyOther, @NonNull View vOther) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMore = clMore;
    this.clSchedule = clSchedule;
    this.clScheduleEmpty = clScheduleEmpty;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.rvMain = rvMain;
    this.tvEmptyOther = tvEmptyOther;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMore = tvMore;
    this.tvOther = tvOther;
    this.vEmptyOther = vEmptyOther;
    this.vOther = vOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root with layout parameters
    // derived from parent; bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.item_daily_schedule, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView, before
    // any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup can fail, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Each step sets id first, so that a break leaves the failing ID in place for the message
      // below.
      id = R.id.clMore;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.clSchedule;
      ConstraintLayout clSchedule = ViewBindings.findChildViewById(rootView, id);
      if (clSchedule == null) {
        break missingId;
      }

      id = R.id.clScheduleEmpty;
      ConstraintLayout clScheduleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvEmptyOther;
      TextView tvEmptyOther = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOther == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.vEmptyOther;
      View vEmptyOther = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyOther == null) {
        break missingId;
      }

      id = R.id.vOther;
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null.
      return new ItemDailyScheduleBinding((ConstraintLayout) rootView, clMain, clMore, clSchedule,
          clScheduleEmpty, ivEmpty, ivMore, rvMain, tvEmptyOther, tvEmptyTitle, tvMore, tvOther,
          vEmptyOther, vOther);
    }
    // For example, if clScheduleEmpty is the first one absent, the message ends
    // "me.brilelia.blip:id/clScheduleEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
