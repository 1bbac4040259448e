/*
 * Binds the twenty views below the root of the activity_notice_detail layout to typed final
 * fields. inflate builds the tree and calls bind. bind looks up all twenty ids in a fixed order
 * and throws at the first one that is missing; otherwise it passes every view to the private
 * constructor. Callers holding an already inflated tree can call bind directly. The root is typed
 * as ConstraintLayout, so the layout's top-level element must be one or the cast in bind fails.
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

public final class ActivityNoticeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseFull;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvNowPage;

  @NonNull
  public final TextView tvNowPageTmp;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTotalPageSpace;

  @NonNull
  public final View vTranslate;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null. The
   * parameter order must match the call at the end of bind, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityNoticeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFull,
      @NonNull ConstraintLayout clMainFull, @NonNull ImageView ivAll, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseFull, @NonNull ImageView ivDown, @NonNull ImageView ivTranslate,
      @NonNull RecyclerView rvImageFull, @NonNull RecyclerView rvMain, @NonNull TextView tvNowPage,
      @NonNull TextView tvNowPageTmp, @NonNull TextView tvTotalPage, @NonNull View vHeader,
      @NonNull View vHeaderFull, @NonNull View vHeaderLine, @NonNull View vMore,
      @NonNull View vShareSpace, @NonNull View vTotalPageSpace, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFull = clFull;
    this.clMainFull = clMainFull;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.ivCloseFull = ivCloseFull;
    this.ivDown = ivDown;
    this.ivTranslate = ivTranslate;
    this.rvImageFull = rvImageFull;
    this.rvMain = rvMain;
    this.tvNowPage = tvNowPage;
    this.tvNowPageTmp = tvNowPageTmp;
    this.tvTotalPage = tvTotalPage;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vHeaderLine = vHeaderLine;
    this.vMore = vMore;
    this.vShareSpace = vShareSpace;
    this.vTotalPageSpace = vTotalPageSpace;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it returning the inflated root rather than parent. With
   * attachToParent true, parent must be non-null for the addView call.
   */
  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in the order listed, so when several are missing the exception names only the
   * first: with both ivDown and vMore absent, the message names ivDown.
   */
  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the view that was not found. The return at its end is the only way out without
    // an exception.
    missingId: {
      id = R.id.clBottom;
      // The local variable's type fixes the generic result type, so a view with the right id but
      // another class throws ClassCastException here rather than being skipped.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clMainFull;
      ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
      if (clMainFull == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseFull;
      ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFull == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.rvImageFull;
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvNowPage;
      TextView tvNowPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPage == null) {
        break missingId;
      }

      id = R.id.tvNowPageTmp;
      TextView tvNowPageTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPageTmp == null) {
        break missingId;
      }

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderFull;
      View vHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderFull == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vShareSpace;
      View vShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (vShareSpace == null) {
        break missingId;
      }

      id = R.id.vTotalPageSpace;
      View vTotalPageSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTotalPageSpace == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty lookups succeed, so a root of
      // another type gets a ClassCastException rather than the missing-view message.
      return new ActivityNoticeDetailBinding((ConstraintLayout) rootView, clBottom, clFull,
          clMainFull, ivAll, ivBack, ivCloseFull, ivDown, ivTranslate, rvImageFull, rvMain,
          tvNowPage, tvNowPageTmp, tvTotalPage, vHeader, vHeaderFull, vHeaderLine, vMore,
          vShareSpace, vTotalPageSpace, vTranslate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException rather than a null return, so a
    // caller has to catch that type to handle an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
