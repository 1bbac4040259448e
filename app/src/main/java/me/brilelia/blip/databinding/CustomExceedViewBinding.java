/*
 * Binds the custom_exceed_view layout to typed fields for its containers, images, text views and
 * vMore. Both inflate overloads pass the inflated root to bind. bind checks each child by id in
 * turn and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. The root serves twice, as getRoot and as
 * clParent, so it must be a ConstraintLayout.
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

public final class CustomExceedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Same object as the root; bind fills it by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View vMore;

  /**
   * Private, with bind as its only caller, so every argument has already been checked for null.
   */
  private CustomExceedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivArrow, @NonNull ImageView ivMain,
      @NonNull ImageView ivShare, @NonNull TextView tvCount, @NonNull TextView tvCountTmp,
      @NonNull TextView tvDesc, @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight,
      @NonNull View vMore) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clParent = clParent;
    this.clTitle = clTitle;
    this.ivArrow = ivArrow;
    this.ivMain = ivMain;
    this.ivShare = ivShare;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDesc = tvDesc;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExceedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the root to parent manually when asked, so the returned
   * root is always the layout's own root; parent must be non-null in that case.
   */
  @NonNull
  public static CustomExceedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_exceed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each lookup so that, after a break, id names the child that was not found.
   */
  @NonNull
  public static CustomExceedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // clBg is checked before the root is cast, so a tree missing clBg fails with the missing-id
      // message even if its root is not a ConstraintLayout.
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // The cast sits between lookups: a root of another class throws ClassCastException here,
      // after clBg was found but before clTitle is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitleLeft;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.vMore;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Reached after all eleven child lookups succeed; rootView is cast again for the root field,
      // giving the same object as clParent.
      return new CustomExceedViewBinding((ConstraintLayout) rootView, clBg, clParent, clTitle,
          ivArrow, ivMain, ivShare, tvCount, tvCountTmp, tvDesc, tvTitleLeft, tvTitleRight, vMore);
    }
    // id holds the last id tried; for example, if ivArrow and ivMain were found but ivShare was
    // not, it is R.id.ivShare, and getResourceName turns that into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
