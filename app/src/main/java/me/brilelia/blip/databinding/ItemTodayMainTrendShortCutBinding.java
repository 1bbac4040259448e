/*
 * Wraps the item_today_main_trend_short_cut layout: a ConstraintLayout root that holds a TextView
 * and a plain View. inflate creates the views and passes them to bind, which checks that both
 * children exist before it builds the immutable holder.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayMainTrendShortCutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmptyOther;

  @NonNull
  public final View vEmpty;

  private ItemTodayMainTrendShortCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmptyOther, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmptyOther = tvEmptyOther;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainTrendShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTrendShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Any attaching happens through addView, and that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_main_trend_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTrendShortCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Both lookups share this labeled block. A null result breaks out past the return, so the
    // throw below sees the id of whichever lookup failed first.
    missingId: {
      // The root is clMain itself, so no search is needed. A root that is not a ConstraintLayout
      // fails here with a ClassCastException before any child is looked up.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvEmptyOther;
      TextView tvEmptyOther = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyOther == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new ItemTodayMainTrendShortCutBinding((ConstraintLayout) rootView, clMain,
          tvEmptyOther, vEmpty);
    }
    // For example, if tvEmptyOther exists but vEmpty does not, id equals R.id.vEmpty here, and the
    // exception message ends with the qualified resource name id/vEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
