/*
 * Binds an item layout with a ConstraintLayout root and nine required descendants, including two
 * ConstraintLayouts, two ImageViews, a RecyclerView and two TextViews. Both inflate overloads
 * inflate the layout unattached and hand the root to bind, which can also be used on an already
 * inflated view. Unlike the neighbouring bindings, clMain here is searched for below the root, so
 * it and getRoot are different objects. bind returns an instance only when every lookup succeeds
 * and otherwise throws with the first missing view's resource name.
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

public final class ItemTodayMainScheduleBinding implements ViewBinding {
  /**
   * The root, returned by getRoot; it is cast in the constructor call, not searched for, and is a
   * different object from clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants, so a layout whose root alone carries this id fails the
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clScheduleToday;

  @NonNull
  public final ConstraintLayout clScheduleTodayEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Only bind constructs this, after each of the nine views has been found.
   */
  private ItemTodayMainScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMore,
      @NonNull ConstraintLayout clScheduleToday, @NonNull ConstraintLayout clScheduleTodayEmpty,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivMore, @NonNull RecyclerView rvMain,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMore = clMore;
    this.clScheduleToday = clScheduleToday;
    this.clScheduleTodayEmpty = clScheduleTodayEmpty;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.rvMain = rvMain;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, and the
    // view is left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root rather than parent, which bind must receive; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_today_main_schedule, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups start with clMain; if clMain and ivEmpty are both absent, only clMain is reported,
    // because the break fires before ivEmpty is searched.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMore;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.clScheduleToday;
      ConstraintLayout clScheduleToday = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleToday == null) {
        break missingId;
      }

      id = R.id.clScheduleTodayEmpty;
      ConstraintLayout clScheduleTodayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleTodayEmpty == null) {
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

      // The root cast happens only here, after all nine lookups; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemTodayMainScheduleBinding((ConstraintLayout) rootView, clMain, clMore,
          clScheduleToday, clScheduleTodayEmpty, ivEmpty, ivMore, rvMain, tvEmptyTitle, tvMore);
    }
    // getResourceName turns the id held at the break into a name of the form package:id/tvMore for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
