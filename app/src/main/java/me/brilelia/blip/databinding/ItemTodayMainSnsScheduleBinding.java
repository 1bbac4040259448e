/*
 * Binds the item_today_main_sns_schedule layout, giving typed access to two ConstraintLayout
 * sections, two RecyclerViews, and their title images, title texts and related views. Unlike the
 * layouts bound elsewhere in this package, no field aliases the root here: clComing and clSns are
 * looked up as children like every other view. bind looks up all twelve ids in a fixed order and
 * builds the binding only if each one is found. The first miss ends the search with a
 * NullPointerException naming that id, and the root is cast to ConstraintLayout only when the
 * binding is constructed.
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

public final class ItemTodayMainSnsScheduleBinding implements ViewBinding {
  /**
   * The only reference to the root; it is not repeated in a named field, so getRoot is the way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, so it is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout clComing;

  @NonNull
  public final ConstraintLayout clSns;

  @NonNull
  public final ImageView ivComingTitle;

  @NonNull
  public final ImageView ivSns;

  /**
   * This class only locates the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvComing;

  @NonNull
  public final RecyclerView rvSns;

  @NonNull
  public final TextView tvComingTitle;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSnsMore;

  @NonNull
  public final TextView tvSnsTitle;

  @NonNull
  public final View vOther;

  @NonNull
  public final View vSnsMore;

  private ItemTodayMainSnsScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComing, @NonNull ConstraintLayout clSns,
      @NonNull ImageView ivComingTitle, @NonNull ImageView ivSns, @NonNull RecyclerView rvComing,
      @NonNull RecyclerView rvSns, @NonNull TextView tvComingTitle, @NonNull TextView tvOther,
      @NonNull TextView tvSnsMore, @NonNull TextView tvSnsTitle, @NonNull View vOther,
      @NonNull View vSnsMore) {
    this.rootView = rootView;
    this.clComing = clComing;
    this.clSns = clSns;
    this.ivComingTitle = ivComingTitle;
    this.ivSns = ivSns;
    this.rvComing = rvComing;
    this.rvSns = rvSns;
    this.tvComingTitle = tvComingTitle;
    this.tvOther = tvOther;
    this.tvSnsMore = tvSnsMore;
    this.tvSnsTitle = tvSnsTitle;
    this.vOther = vOther;
    this.vSnsMore = vSnsMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainSnsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainSnsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here, and attaching happens by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_main_sns_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainSnsScheduleBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // No cast comes before the lookups, so a root of the wrong type is caught only by the cast in
    // the return statement, after all twelve ids have been found.
    missingId: {
      // This is the first of twelve lookups; if clSns and rvSns were both absent, only clSns would
      // be reported, because the search stops at the first null.
      id = R.id.clComing;
      ConstraintLayout clComing = ViewBindings.findChildViewById(rootView, id);
      if (clComing == null) {
        break missingId;
      }

      id = R.id.clSns;
      ConstraintLayout clSns = ViewBindings.findChildViewById(rootView, id);
      if (clSns == null) {
        break missingId;
      }

      id = R.id.ivComingTitle;
      ImageView ivComingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivComingTitle == null) {
        break missingId;
      }

      id = R.id.ivSns;
      ImageView ivSns = ViewBindings.findChildViewById(rootView, id);
      if (ivSns == null) {
        break missingId;
      }

      id = R.id.rvComing;
      // The assignment types the result as RecyclerView, so a view with this id but of another
      // class throws ClassCastException instead of reaching the missing-id path.
      RecyclerView rvComing = ViewBindings.findChildViewById(rootView, id);
      if (rvComing == null) {
        break missingId;
      }

      id = R.id.rvSns;
      RecyclerView rvSns = ViewBindings.findChildViewById(rootView, id);
      if (rvSns == null) {
        break missingId;
      }

      id = R.id.tvComingTitle;
      TextView tvComingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComingTitle == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvSnsMore;
      TextView tvSnsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsMore == null) {
        break missingId;
      }

      id = R.id.tvSnsTitle;
      TextView tvSnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsTitle == null) {
        break missingId;
      }

      id = R.id.vOther;
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      id = R.id.vSnsMore;
      View vSnsMore = ViewBindings.findChildViewById(rootView, id);
      if (vSnsMore == null) {
        break missingId;
      }

      // The root is cast here, last; every other argument is already known to be non-null.
      return new ItemTodayMainSnsScheduleBinding((ConstraintLayout) rootView, clComing, clSns,
          ivComingTitle, ivSns, rvComing, rvSns, tvComingTitle, tvOther, tvSnsMore, tvSnsTitle,
          vOther, vSnsMore);
    }
    // id is the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
