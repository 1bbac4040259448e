/*
 * Binds the views of the item_common_topic_poll layout to typed final fields, so callers reach
 * each child without their own findViewById calls. Both inflate overloads end in bind, which looks
 * up every required child under the root and hands them all to the private constructor. The root
 * must be a ConstraintLayout, and that same object is stored as both rootView and clMain. A
 * binding is either complete, with every field non-null, or never created, because bind throws
 * when a child cannot be found.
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

public final class ItemCommonTopicPollBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the same cast root that it also passes as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Not found by id: bind fills this with the root view itself, so clMain and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final View vLine;

  private ItemCommonTopicPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivRank, @NonNull TextView tvArtist, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivRank = ivRank;
    this.tvArtist = tvArtist;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTopicPollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given LayoutParams from a container; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTopicPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching lets the parent build LayoutParams for root from its
    // layout attributes, while the returned view stays the item root and not the parent.
    View root = inflater.inflate(R.layout.item_common_topic_poll, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTopicPollBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups run in field-name order, so if both clBg and cvMain are missing, only clBg is
      // named in the exception.
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root of another type throws ClassCastException
      // here, and id keeps its previous value since this step never takes the missing-view exit.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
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

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root goes in twice, as rootView and as
      // clMain.
      return new ItemCommonTopicPollBinding((ConstraintLayout) rootView, clBg, clMain, cvMain,
          ivMain, ivOfficial, ivRank, tvArtist, tvDesc, tvName, tvRank, vLine);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
