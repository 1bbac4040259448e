/*
 * Wraps one item_my_follower_title layout and exposes its arrow image, count and title texts and a
 * plain view, plus the root ConstraintLayout. inflate creates the view tree and always passes it
 * to bind. bind searches the root for each child in a fixed order, and the private constructor is
 * reached only when all four are found. Every public field of an instance is therefore non-null. A
 * layout without one of them throws NullPointerException instead.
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

public final class ItemMyFollowerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMain;

  private ItemMyFollowerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivArrow, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivArrow = ivArrow;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes the inflater return the inflated root, not the parent. That lets bind
    // receive the right view; attaching, when asked for, is done on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_follower_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowerTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root doubles as clMain, with no lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of every child check.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups run ivArrow, tvCount, tvTitle, then vMain. If both tvCount and vMain are absent,
      // the message names tvCount, because the first break stops the search.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      return new ItemMyFollowerTitleBinding((ConstraintLayout) rootView, clMain, ivArrow, tvCount,
          tvTitle, vMain);
    }
    // id still holds the last id tried, the one that failed, and getResourceName renders it as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
