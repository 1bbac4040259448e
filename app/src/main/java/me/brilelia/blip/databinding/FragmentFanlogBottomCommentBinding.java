/*
 * Holds typed references to the views of the fanlog bottom comment layout: two RecyclerViews, a
 * SelectionEditText, an OnlyVerticalSwipeRefreshLayout, and several containers, images, and text
 * views. inflate builds R.layout.fragment_fanlog_bottom_comment detached, adds it to a parent when
 * asked, and passes the root to bind. bind looks up each of the eighteen required IDs below the
 * root and throws, naming the first absent one. Unlike FragmentFanlogBinding, it takes no field
 * from the root itself and wraps no included layout.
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
import me.brilelia.blip.view.custom.layoutview.edittext.SelectionEditText;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentFanlogBottomCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentChildren;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final SelectionEditText etDesc;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivCommentChildrenClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TextView tvCommentChildrenName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCommentOtherClose;

  @NonNull
  public final View vContent;

  @NonNull
  public final View vSpace;

  /**
   * Assigns each argument as given; bind calls this only after confirming every reference is
   * non-null.
   */
  private FragmentFanlogBottomCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clCommentChildren, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clTag, @NonNull SelectionEditText etDesc, @NonNull ImageView ivBlip,
      @NonNull ImageView ivCommentChildrenClose, @NonNull ImageView ivEnter,
      @NonNull ImageView ivLike, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvTag,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull TextView tvCommentChildrenName,
      @NonNull TextView tvTitle, @NonNull View vCommentOtherClose, @NonNull View vContent,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clComment = clComment;
    this.clCommentChildren = clCommentChildren;
    this.clEmpty = clEmpty;
    this.clTag = clTag;
    this.etDesc = etDesc;
    this.ivBlip = ivBlip;
    this.ivCommentChildrenClose = ivCommentChildrenClose;
    this.ivEnter = ivEnter;
    this.ivLike = ivLike;
    this.rvComment = rvComment;
    this.rvTag = rvTag;
    this.srl = srl;
    this.tvCommentChildrenName = tvCommentChildrenName;
    this.tvTitle = tvTitle;
    this.vCommentOtherClose = vCommentOtherClose;
    this.vContent = vContent;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanlogBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is used, so the caller must place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanlogBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_fanlog_bottom_comment, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanlogBottomCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the missing ID, and the code after
    // the block turns it into an exception.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById returns the found view cast to the declared type, so a view of another
      // class under this ID fails with ClassCastException at this assignment rather than yielding
      // null.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clCommentChildren;
      ConstraintLayout clCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (clCommentChildren == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clTag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.etDesc;
      SelectionEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivCommentChildrenClose;
      ImageView ivCommentChildrenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentChildrenClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.srl;
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvCommentChildrenName;
      TextView tvCommentChildrenName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildrenName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCommentOtherClose;
      View vCommentOtherClose = ViewBindings.findChildViewById(rootView, id);
      if (vCommentOtherClose == null) {
        break missingId;
      }

      id = R.id.vContent;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // All eighteen lookups have succeeded; the root is cast to ConstraintLayout, which fails if
      // bind was given another view type.
      return new FragmentFanlogBottomCommentBinding((ConstraintLayout) rootView, clBottom, clComment,
          clCommentChildren, clEmpty, clTag, etDesc, ivBlip, ivCommentChildrenClose, ivEnter, ivLike,
          rvComment, rvTag, srl, tvCommentChildrenName, tvTitle, vCommentOtherClose, vContent,
          vSpace);
    }
    // For example, with tvTitle absent, the last value assigned before the break was R.id.tvTitle,
    // so the resource name and the message end with id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be identified from the error alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
