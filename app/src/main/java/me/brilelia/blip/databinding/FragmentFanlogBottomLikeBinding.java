/*
 * Binds the fragment_fanlog_bottom_like layout to typed, final view fields, so callers reach its
 * seventeen child views without doing their own lookups. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up each required id in a fixed order and
 * constructs the binding only once all of them are found. A missing view stops the lookup at the
 * first absent id and surfaces as a NullPointerException naming that id's resource. The layout
 * root must be a ConstraintLayout, because bind casts it and getRoot returns it.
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

public final class FragmentFanlogBottomLikeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, so callers attach
   * or return the tree as a whole.
   */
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
  public final RecyclerView rvMain;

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
  public final View vSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentFanlogBottomLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clCommentChildren, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clTag, @NonNull SelectionEditText etDesc, @NonNull ImageView ivBlip,
      @NonNull ImageView ivCommentChildrenClose, @NonNull ImageView ivEnter,
      @NonNull ImageView ivLike, @NonNull RecyclerView rvMain, @NonNull RecyclerView rvTag,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull TextView tvCommentChildrenName,
      @NonNull TextView tvTitle, @NonNull View vCommentOtherClose, @NonNull View vSpace) {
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
    this.rvMain = rvMain;
    this.rvTag = rvTag;
    this.srl = srl;
    this.tvCommentChildrenName = tvCommentChildrenName;
    this.tvTitle = tvTitle;
    this.vCommentOtherClose = vCommentOtherClose;
    this.vSpace = vSpace;
  }

  /**
   * Returns the same ConstraintLayout that bind received; the return type narrows the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater builds no layout params for the root from a
   * container and the root stays unattached until the caller adds it.
   */
  @NonNull
  public static FragmentFanlogBottomLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanlogBottomLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // Passing parent still lets LayoutInflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_fanlog_bottom_like, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout holding
   * all seventeen ids.
   */
  @NonNull
  public static FragmentFanlogBottomLikeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The lookups run in the listed order, so when several views are absent the message names the
    // earliest; for example, with both ivBlip and tvTitle missing, id is left at R.id.ivBlip.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches below the root, and its generic result is cast to the declared
      // type at this assignment, so a view of another class under this id throws
      // ClassCastException.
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

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentFanlogBottomLikeBinding((ConstraintLayout) rootView, clBottom, clComment,
          clCommentChildren, clEmpty, clTag, etDesc, ivBlip, ivCommentChildrenClose, ivEnter, ivLike,
          rvMain, rvTag, srl, tvCommentChildrenName, tvTitle, vCommentOtherClose, vSpace);
    }
    // id still holds the first missing view's id, and getResourceName turns it into
    // package:type/entry form, for example ending in id/ivBlip, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
