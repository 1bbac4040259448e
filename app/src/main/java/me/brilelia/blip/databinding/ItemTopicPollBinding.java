/*
 * Wraps an inflated item_topic_poll layout so callers reach its child views through typed final
 * fields instead of repeated findViewById calls. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first absent ID; otherwise it hands every view to the private
 * constructor. The root view is exposed twice, through getRoot and through clMain, and both refer
 * to one object.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Only bind creates instances, because the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class ItemTopicPollBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value returned by getRoot; it is the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * bind does not search for this view: it assigns the root itself here, so the layout's root must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  /**
   * Declared as a plain View, so a caller must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View vTranslate;

  private ItemTopicPollBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivBadge,
      @NonNull ImageView ivMain, @NonNull ImageView ivOfficial, @NonNull ImageView ivTranslate,
      @NonNull TextView tvBadge, @NonNull TextView tvCount, @NonNull TextView tvCountTmp,
      @NonNull TextView tvDay, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNameTmp, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivBadge = ivBadge;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivTranslate = ivTranslate;
    this.tvBadge = tvBadge;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. parent is passed only so the root gets layout params suited to it,
    // and attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.item_topic_poll, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPollBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after any break it holds the ID of the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return means
    // every required child was found.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, R.id.clBg);
      if (clBg == null) {
        break missingId;
      }
      // A root of any other type throws ClassCastException here, after clBg has already been
      // found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // For example, if clBg is found but cvMain is not, id still holds R.id.cvMain at the break,
      // and the message names that resource.
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, R.id.cvMain);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, R.id.ivBadge);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.ivMain);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, R.id.ivOfficial);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, R.id.ivTranslate);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, R.id.tvBadge);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, R.id.tvCountTmp);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, R.id.tvDay);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, R.id.tvNameTmp);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, R.id.vTranslate);
      if (vTranslate == null) {
        break missingId;
      }

      return new ItemTopicPollBinding((ConstraintLayout) rootView, clBg, clMain, cvMain, ivBadge,
          ivMain, ivOfficial, ivTranslate, tvBadge, tvCount, tvCountTmp, tvDay, tvDesc, tvName,
          tvNameTmp, vTranslate);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
