/*
 * Wraps the view tree inflated from the activity_collection_link_detail layout and exposes its
 * sixteen child views as typed, non-null fields. Either inflate overload builds the tree and
 * passes it to bind. bind finds each child by resource ID in a fixed order and calls the private
 * constructor only when every lookup succeeds. A layout missing any of those IDs makes bind throw
 * instead of returning a partly filled binding, and getRoot returns the top-level
 * ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityCollectionLinkDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is private, so callers reach it only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDesc;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTmp;

  @NonNull
  public final TextView tvTmp2;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vLine;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument was
   * found first; the fields are final, so a binding keeps the same views for its whole life.
   */
  private ActivityCollectionLinkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivMain,
      @NonNull NestedScrollView nsv, @NonNull TextView tvAdd, @NonNull TextView tvCount,
      @NonNull TextView tvCountDesc, @NonNull TextView tvCountTitle, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvTmp, @NonNull TextView tvTmp2, @NonNull View vHeader,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.nsv = nsv;
    this.tvAdd = tvAdd;
    this.tvCount = tvCount;
    this.tvCountDesc = tvCountDesc;
    this.tvCountTitle = tvCountTitle;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTmp = tvTmp;
    this.tvTmp2 = tvTmp2;
    this.vHeader = vHeader;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view on every call; the binding holds no other state.
    return rootView;
  }

  @NonNull
  public static ActivityCollectionLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams for, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionLinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the new view; parent is still passed so the root gets LayoutParams of
    // that parent's type.
    View root = inflater.inflate(R.layout.activity_collection_link_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionLinkDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // Each failed check breaks out of this labeled block to the shared throw below; the success
    // path returns from inside and never reaches it.
    missingId: {
      id = R.id.ivBack;
      // The generic result of findChildViewById is cast to the variable's type, so a view with
      // this ID but another class fails with ClassCastException rather than null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountDesc;
      TextView tvCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDesc == null) {
        break missingId;
      }

      id = R.id.tvCountTitle;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTmp;
      TextView tvTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTmp == null) {
        break missingId;
      }

      id = R.id.tvTmp2;
      TextView tvTmp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTmp2 == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Unchecked cast: if the layout's top element is not a ConstraintLayout, this throws
      // ClassCastException even after every lookup passed.
      return new ActivityCollectionLinkDetailBinding((ConstraintLayout) rootView, ivBack, ivClose,
          ivMain, nsv, tvAdd, tvCount, tvCountDesc, tvCountTitle, tvDate, tvDesc, tvName, tvTitle,
          tvTmp, tvTmp2, vHeader, vLine);
    }
    // Reached only after a lookup returned null, so id still holds the first absent view's ID. The
    // message then reads like "Missing required view with ID: me.brilelia.blip:id/ivBack".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
