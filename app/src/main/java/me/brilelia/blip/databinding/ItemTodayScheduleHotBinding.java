/*
 * Binds the item_today_schedule_hot layout, exposing its ConstraintLayout root a second time as
 * clMain, along with an ImageView, a RecyclerView, four TextViews and two plain Views. inflate
 * builds the tree and passes the root to bind. There, clMain is taken from the root itself, and
 * the other eight views are found by id in declaration order. The first absent one stops bind with
 * a NullPointerException naming its id, so a binding exists only when all are present.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemTodayScheduleHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(): bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vFanLog;

  @NonNull
  public final View vMain;

  private ItemTodayScheduleHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCategory, @NonNull RecyclerView rvUser,
      @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView tvMember,
      @NonNull TextView tvTitle, @NonNull View vFanLog, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivCategory = ivCategory;
    this.rvUser = rvUser;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvMember = tvMember;
    this.tvTitle = tvTitle;
    this.vFanLog = vFanLog;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayScheduleHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayScheduleHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach; attaching, when asked,
    // is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_today_schedule_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayScheduleHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with a ClassCastException first;
      // clMain is never missing, and id is first set on the line after.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      id = R.id.vFanLog;
      View vFanLog = ViewBindings.findChildViewById(rootView, id);
      if (vFanLog == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      return new ItemTodayScheduleHotBinding((ConstraintLayout) rootView, clMain, ivCategory,
          rvUser, tvCount, tvDate, tvMember, tvTitle, vFanLog, vMain);
    }
    // id still holds the lookup that failed, for example the id of tvCount if the first three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
