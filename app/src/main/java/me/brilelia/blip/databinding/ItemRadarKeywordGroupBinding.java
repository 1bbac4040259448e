/*
 * Binds the item_radar_keyword_group layout. An inflate overload builds the view tree and passes
 * it to bind, which finds nine required children by id and then hands them, with the root, to the
 * private constructor. The outer ConstraintLayout is the root and doubles as clMain. The layout
 * nests a RecyclerView, rvMain, which this binding exposes but does not configure.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemRadarKeywordGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKeyword1;

  @NonNull
  public final ConstraintLayout clKeyword2;

  /**
   * Same object as rootView; bind takes it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A list nested inside the item; bind only checks that it exists.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvKeyword1;

  @NonNull
  public final TextView tvKeyword2;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind's final call must pass arguments in this order, and the run of TextView
   * parameters could be swapped without a compile error.
   */
  private ItemRadarKeywordGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKeyword1, @NonNull ConstraintLayout clKeyword2,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain, @NonNull TextView tvDate,
      @NonNull TextView tvKeyword1, @NonNull TextView tvKeyword2, @NonNull TextView tvNumber1,
      @NonNull TextView tvNumber2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clKeyword1 = clKeyword1;
    this.clKeyword2 = clKeyword2;
    this.clMain = clMain;
    this.rvMain = rvMain;
    this.tvDate = tvDate;
    this.tvKeyword1 = tvKeyword1;
    this.tvKeyword2 = tvKeyword2;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarKeywordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-based layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarKeywordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the addView below is the only way the view gets
    // attached; passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_radar_keyword_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarKeywordGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clKeyword1;
      ConstraintLayout clKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (clKeyword1 == null) {
        break missingId;
      }

      id = R.id.clKeyword2;
      ConstraintLayout clKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (clKeyword2 == null) {
        break missingId;
      }

      // Comes after two lookups, so a root of another ViewGroup type that lacks clKeyword1 or
      // clKeyword2 reports the missing view rather than a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvKeyword1;
      TextView tvKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword1 == null) {
        break missingId;
      }

      id = R.id.tvKeyword2;
      TextView tvKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword2 == null) {
        break missingId;
      }

      id = R.id.tvNumber1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tvNumber2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast again here for the rootView
      // parameter.
      return new ItemRadarKeywordGroupBinding((ConstraintLayout) rootView, clKeyword1, clKeyword2,
          clMain, rvMain, tvDate, tvKeyword1, tvKeyword2, tvNumber1, tvNumber2, tvTitle);
    }
    // The message carries the full resource name, e.g. "me.brilelia.blip:id/rvMain", so the
    // absent entry can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that every @NonNull field of a returned binding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
