/*
 * Binds an item layout with a ConstraintLayout root to three child views: an ImageView, a TextView
 * and a plain View. Both inflate overloads end in bind, which searches for the children in field
 * order. bind reuses the root as clMain and returns an instance only when every child is found. A
 * missing child stops the search and raises NullPointerException with that child's resource name.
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

public final class ItemTodayMainPopularScheduleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind; writing to it affects the whole item, and getRoot returns the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTranslate;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ItemTodayMainPopularScheduleTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate, @NonNull TextView tvTitle,
      @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslate = ivTranslate;
    this.tvTitle = tvTitle;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainPopularScheduleTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainPopularScheduleTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the item root rather than parent, which bind
    // requires; parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_today_main_popular_schedule_title, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainPopularScheduleTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Order matters for the message: if both tvTitle and vTranslate are missing, only tvTitle is
    // reported, because the break fires before vTranslate is searched.
    missingId: {
      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // Runs after all three lookups, so a wrong root type shows up as ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      return new ItemTodayMainPopularScheduleTitleBinding((ConstraintLayout) rootView, clMain,
          ivTranslate, tvTitle, vTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
