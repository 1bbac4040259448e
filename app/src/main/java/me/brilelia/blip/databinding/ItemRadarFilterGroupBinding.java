/*
 * Binds the item_radar_filter_group layout. A root ConstraintLayout, exposed as clMain, holds a
 * filter container, a filter icon and text, a title, a plain view and a RecyclerView. inflate
 * creates the tree and calls bind, which looks up the six children in order. bind returns a
 * binding only if all six are present; otherwise it throws naming the first missing id. The
 * binding only holds references and sets no adapter or text itself.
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

public final class ItemRadarFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivFilter;

  /**
   * The generic lookup in bind takes its type from this variable, so a view with the rvMain id
   * that is not a RecyclerView fails with ClassCastException at that assignment.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vFilter;

  private ItemRadarFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilter, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivFilter, @NonNull RecyclerView rvMain, @NonNull TextView tvFilter,
      @NonNull TextView tvTitle, @NonNull View vFilter) {
    this.rootView = rootView;
    this.clFilter = clFilter;
    this.clMain = clMain;
    this.ivFilter = ivFilter;
    this.rvMain = rvMain;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
    this.vFilter = vFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root comes back. Manual attaching requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_radar_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarFilterGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clFilter is checked before the root cast, so a missing clFilter is reported even when the
      // root is not a ConstraintLayout.
      id = R.id.clFilter;
      ConstraintLayout clFilter = ViewBindings.findChildViewById(rootView, id);
      if (clFilter == null) {
        break missingId;
      }

      // The root is cast, not found, so clMain can never be reported missing. A root of another
      // type throws ClassCastException here, but only after clFilter has been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vFilter;
      View vFilter = ViewBindings.findChildViewById(rootView, id);
      if (vFilter == null) {
        break missingId;
      }

      return new ItemRadarFilterGroupBinding((ConstraintLayout) rootView, clFilter, clMain, ivFilter,
          rvMain, tvFilter, tvTitle, vFilter);
    }
    // Example: with clFilter, ivFilter and rvMain present but tvFilter absent, id still holds
    // R.id.tvFilter, so that name goes into the message even if tvTitle and vFilter are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
