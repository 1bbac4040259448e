/*
 * Wraps one inflated row layout whose root is a ConstraintLayout, exposing three image views, a
 * text view and a plain view as typed final fields. Each inflate overload ends in bind. bind
 * searches the inflated tree for every required id in a fixed order and calls the private
 * constructor only after all five lookups succeed, so a partly bound instance cannot be made.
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

public final class ItemMusicRankingServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivServiceCheck;

  @NonNull
  public final ImageView ivServiceNew;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as plain View, so the view with this id may be of any class. The image and text
   * fields instead fail with a ClassCastException if their id sits on a view of another class.
   */
  @NonNull
  public final View vServiceSpace;

  private ItemMusicRankingServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivService,
      @NonNull ImageView ivServiceCheck, @NonNull ImageView ivServiceNew, @NonNull TextView tvName,
      @NonNull View vServiceSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivService = ivService;
    this.ivServiceCheck = ivServiceCheck;
    this.ivServiceNew = ivServiceNew;
    this.tvName = tvName;
    this.vServiceSpace = vServiceSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicRankingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicRankingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation gets parent for layout params but never attaches on its own. Attaching happens
    // only through the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_ranking_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicRankingServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the id just searched,
    // so only the first missing view of the five is reported.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ivServiceCheck;
      ImageView ivServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceCheck == null) {
        break missingId;
      }

      id = R.id.ivServiceNew;
      ImageView ivServiceNew = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceNew == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vServiceSpace;
      View vServiceSpace = ViewBindings.findChildViewById(rootView, id);
      if (vServiceSpace == null) {
        break missingId;
      }

      return new ItemMusicRankingServiceBinding((ConstraintLayout) rootView, clMain, ivService,
          ivServiceCheck, ivServiceNew, tvName, vServiceSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
