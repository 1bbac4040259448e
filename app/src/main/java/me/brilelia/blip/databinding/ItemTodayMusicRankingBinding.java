/*
 * Binds the item_today_music_ranking layout to typed references to its views. An inflate overload
 * builds the tree from the layout resource and passes the root to bind. bind can also be called on
 * an existing root. It finds each required child by id and passes them all to the private
 * constructor. The result is either a binding with every public final field set or a
 * NullPointerException naming the first missing id, so callers never see a partly filled instance.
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

public final class ItemTodayMusicRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clRankDown;

  @NonNull
  public final ConstraintLayout clRankSame;

  @NonNull
  public final ConstraintLayout clRankUp;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNowRank;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to create an instance, and it passes only values it has
   * checked against null.
   */
  private ItemTodayMusicRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clRankDown, @NonNull ConstraintLayout clRankSame,
      @NonNull ConstraintLayout clRankUp, @NonNull ImageView ivDown, @NonNull ImageView ivService,
      @NonNull ImageView ivUp, @NonNull TextView tvDown, @NonNull TextView tvNew,
      @NonNull TextView tvNowRank, @NonNull TextView tvUp, @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clRank = clRank;
    this.clRankDown = clRankDown;
    this.clRankSame = clRankSame;
    this.clRankUp = clRankUp;
    this.ivDown = ivDown;
    this.ivService = ivService;
    this.ivUp = ivUp;
    this.tvDown = tvDown;
    this.tvNew = tvNew;
    this.tvNowRank = tvNowRank;
    this.tvUp = tvUp;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMusicRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view without a parent, so the caller is responsible for attaching it and giving
    // it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMusicRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params; attaching is declined here and
    // done by the explicit addView when requested.
    View root = inflater.inflate(R.layout.item_today_music_ranking, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMusicRankingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // clMain needs no check because it is the root itself; the twelve lookups that follow run in
    // order, and the first one that fails decides the reported id.
    missingId: {
      // A root that is not a ConstraintLayout throws a ClassCastException here, before any lookup
      // runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clRank;
      // If a view with this id exists but is not a ConstraintLayout, the assignment throws a
      // ClassCastException rather than breaking out.
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.clRankDown;
      ConstraintLayout clRankDown = ViewBindings.findChildViewById(rootView, id);
      if (clRankDown == null) {
        break missingId;
      }

      id = R.id.clRankSame;
      ConstraintLayout clRankSame = ViewBindings.findChildViewById(rootView, id);
      if (clRankSame == null) {
        break missingId;
      }

      id = R.id.clRankUp;
      ConstraintLayout clRankUp = ViewBindings.findChildViewById(rootView, id);
      if (clRankUp == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.tvDown;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvNowRank;
      TextView tvNowRank = ViewBindings.findChildViewById(rootView, id);
      if (tvNowRank == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Declared as a plain View, so a view of any class with this id satisfies the check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView and clMain both receive the same
      // cast root.
      return new ItemTodayMusicRankingBinding((ConstraintLayout) rootView, clMain, clRank,
          clRankDown, clRankSame, clRankUp, ivDown, ivService, ivUp, tvDown, tvNew, tvNowRank, tvUp,
          vLine);
    }
    // id holds the resource id of the failed lookup, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
