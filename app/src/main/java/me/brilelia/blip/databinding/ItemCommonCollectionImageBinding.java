/*
 * Keeps typed references to the views of layout item_common_collection_image. Inflate loads the
 * layout and passes the root to bind. Bind casts the root to ConstraintLayout and then searches
 * nine required children in a fixed order: one CardView, three ImageViews, four TextViews and a
 * plain View. Only when all nine are found does it call the private constructor, so a returned
 * instance never has a null field. A missing child stops binding with a NullPointerException
 * naming the first absent id.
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

public final class ItemCommonCollectionImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Because the constructor is private, bind is the only way to create an instance. Arguments must
   * follow the field order, since several share the same type and a swap would still compile.
   */
  private ItemCommonCollectionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivRank, @NonNull TextView tvArtist,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull View vLine) {
    this.rootView = rootView;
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
  public static ItemCommonCollectionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCollectionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_common_collection_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCollectionImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first failure, and id then holds that view's id. For example, if
    // both ivRank and tvDesc are missing, the search ends at ivRank: the message names ivRank
    // only, and tvDesc is never checked.
    missingId: {
      // Throws ClassCastException when the root is not a ConstraintLayout, before any child is
      // searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      // The search covers the root's descendants, so nesting children inside cvMain still lets
      // them be found from the root.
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

      // Reached only after all nine checks pass.
      return new ItemCommonCollectionImageBinding((ConstraintLayout) rootView, clMain, cvMain,
          ivMain, ivOfficial, ivRank, tvArtist, tvDesc, tvName, tvRank, vLine);
    }
    // The numeric id becomes a package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
