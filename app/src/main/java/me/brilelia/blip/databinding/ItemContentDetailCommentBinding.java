/*
 * Binds the item_content_detail_comment layout, which holds a RecyclerView for comments together
 * with containers, an image and two text views. Either inflate or a caller-supplied view leads to
 * bind. bind treats the root itself as clMain and checks each other ID in field order before
 * building the instance; the first absent view aborts with an exception naming it. bind only finds
 * rvComment and sets no adapter or layout manager on it.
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

public final class ItemContentDetailCommentBinding implements ViewBinding {
  /**
   * The same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentDesc;

  @NonNull
  public final ConstraintLayout clCommentMore;

  /**
   * bind assigns the root itself here; it is not found by ID.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentMore;

  @NonNull
  public final TextView tvTotal;

  private ItemContentDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentDesc, @NonNull ConstraintLayout clCommentMore,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCommentMore,
      @NonNull RecyclerView rvComment, @NonNull TextView tvCommentMore, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.clCommentDesc = clCommentDesc;
    this.clCommentMore = clCommentMore;
    this.clMain = clMain;
    this.ivCommentMore = ivCommentMore;
    this.rvComment = rvComment;
    this.tvCommentMore = tvCommentMore;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only shapes layout params, and attaching
    // happens below only when asked, which presumes a non-null parent.
    View root = inflater.inflate(R.layout.item_content_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentDetailCommentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup returned null, and id then holds that lookup's ID.
    missingId: {
      id = R.id.clCommentDesc;
      ConstraintLayout clCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (clCommentDesc == null) {
        break missingId;
      }

      id = R.id.clCommentMore;
      ConstraintLayout clCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (clCommentMore == null) {
        break missingId;
      }

      // The cast sits between lookups: a root of another type throws ClassCastException only if
      // clCommentDesc and clCommentMore were both found first.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivCommentMore;
      ImageView ivCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentMore == null) {
        break missingId;
      }

      id = R.id.rvComment;
      // The generic result is cast at this assignment, so an rvComment ID on a view of another
      // class fails with ClassCastException, not with the missing-view error.
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentMore;
      TextView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned a view.
      return new ItemContentDetailCommentBinding((ConstraintLayout) rootView, clCommentDesc,
          clCommentMore, clMain, ivCommentMore, rvComment, tvCommentMore, tvTotal);
    }
    // Resolves the ID to its package:id/entry name; if tvTotal is the only absent view, the
    // message names tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
