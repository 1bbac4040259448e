/*
 * Binds the views of the item_common_trivia_tmi layout to typed final fields for one list item.
 * Both inflate overloads inflate the layout and pass its root to bind, which finds seven children
 * by id and uses the root itself as clParent. The root must be a ConstraintLayout, and clMain here
 * is a separate child found by id. bind calls the private constructor only after every lookup
 * succeeds, and otherwise throws a NullPointerException that names the first id not found.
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

public final class ItemCommonTriviaTmiBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as clParent, not clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a child by id, so it is a view inside the root, distinct from clParent and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Set from the root view by a cast in bind rather than by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMain;

  private ItemCommonTriviaTmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivRank, @NonNull TextView tvArtist, @NonNull TextView tvDesc,
      @NonNull TextView tvRank, @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.ivRank = ivRank;
    this.tvArtist = tvArtist;
    this.tvDesc = tvDesc;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTriviaTmiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item is not attached, and its layout attributes give it no LayoutParams until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTriviaTmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent builds LayoutParams for root but is never attached through inflate, so the
    // returned view is the item root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_trivia_tmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTriviaTmiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    missingId: {
      // clMain is searched for first, so if it and tvTitle are both absent, the message names
      // clMain.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, and the missing-view exit is not taken.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views; the root is passed as both rootView
      // and clParent.
      return new ItemCommonTriviaTmiBinding((ConstraintLayout) rootView, clMain, clParent, ivRank,
          tvArtist, tvDesc, tvRank, tvTitle, vMain);
    }
    // getResourceName converts the int id to its package:type/entry name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
