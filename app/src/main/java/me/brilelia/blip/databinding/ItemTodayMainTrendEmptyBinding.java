/*
 * Binds the item_today_main_trend_empty layout, giving typed access to the root (as clMain), a
 * second ConstraintLayout clScheduleEmpty, an ImageView, two TextViews and a View. Both inflate
 * overloads hand the inflated root to bind. bind resolves the five child ids in a fixed order and
 * builds the binding only if all of them are found; on the first miss it throws a
 * NullPointerException naming that id. The fields are final, so a binding always refers to the
 * views it was bound with.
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

public final class ItemTodayMainTrendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; only clScheduleEmpty is a separate ConstraintLayout found by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A child found by id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clScheduleEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyOther;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final View vEmpty;

  private ItemTodayMainTrendEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clScheduleEmpty,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyOther, @NonNull TextView tvEmptyTitle,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clScheduleEmpty = clScheduleEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmptyOther = tvEmptyOther;
    this.tvEmptyTitle = tvEmptyTitle;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainTrendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTrendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params, and attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_main_trend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTrendEmptyBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting the root comes first, so a root of another type fails with ClassCastException
      // before any child is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // The five lookups run in this order; for example, if ivEmpty and vEmpty were both absent,
      // the exception would name ivEmpty.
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

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clMain.
      return new ItemTodayMainTrendEmptyBinding((ConstraintLayout) rootView, clMain,
          clScheduleEmpty, ivEmpty, tvEmptyOther, tvEmptyTitle, vEmpty);
    }
    // id holds the value set just before the lookup that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
