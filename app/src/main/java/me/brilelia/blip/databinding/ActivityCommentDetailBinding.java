/*
 * Holds typed references to the views of the comment detail layout, so callers can reach them
 * without repeated lookups. Callers get an instance from either inflate overload or by calling
 * bind directly on a view tree that is already inflated. Both inflate overloads inflate
 * R.layout.activity_comment_detail and hand the root to bind. bind looks up every view by id in a
 * fixed order and throws on the first one that is absent, so a returned instance never holds a
 * null field. All fields are final and set once in the private constructor, so the references stay
 * fixed for the life of the instance.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityCommentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it with the same view it was handed,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomNotJoin;

  @NonNull
  public final ConstraintLayout clBottomReply;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentChildren;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clTag;

  /**
   * Typed as SelectionEditText, so the view under R.id.etDesc must be that class or a subclass, or
   * bind fails with ClassCastException at its assignment.
   */
  @NonNull
  public final SelectionEditText etDesc;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCommentChildrenClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvCommentChildrenName;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNotJoinSubTitle;

  @NonNull
  public final TextView tvNotJoinTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The plain View fields here and below accept any view class under their ids, so their lookups
   * can only fail by being absent.
   */
  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vCommentOtherClose;

  @NonNull
  public final View vContent;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameters follow the field order and the one call site passes them in that order, so
   * adding a view means changing the field, this list and that call together.
   */
  private ActivityCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomNotJoin,
      @NonNull ConstraintLayout clBottomReply, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clCommentChildren, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clTag, @NonNull SelectionEditText etDesc,
      @NonNull FrameLayout flMain, @NonNull ImageView ivBlip, @NonNull ImageView ivBottomShadow,
      @NonNull ImageView ivClose, @NonNull ImageView ivCommentChildrenClose,
      @NonNull ImageView ivEnter, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvTag,
      @NonNull TextView tvCommentChildrenName, @NonNull TextView tvHeader,
      @NonNull TextView tvNotJoinSubTitle, @NonNull TextView tvNotJoinTitle,
      @NonNull TextView tvTitle, @NonNull View vBottomSpace, @NonNull View vCommentOtherClose,
      @NonNull View vContent, @NonNull View vHeader, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomNotJoin = clBottomNotJoin;
    this.clBottomReply = clBottomReply;
    this.clComment = clComment;
    this.clCommentChildren = clCommentChildren;
    this.clEmpty = clEmpty;
    this.clTag = clTag;
    this.etDesc = etDesc;
    this.flMain = flMain;
    this.ivBlip = ivBlip;
    this.ivBottomShadow = ivBottomShadow;
    this.ivClose = ivClose;
    this.ivCommentChildrenClose = ivCommentChildrenClose;
    this.ivEnter = ivEnter;
    this.rvComment = rvComment;
    this.rvTag = rvTag;
    this.tvCommentChildrenName = tvCommentChildrenName;
    this.tvHeader = tvHeader;
    this.tvNotJoinSubTitle = tvNotJoinSubTitle;
    this.tvNotJoinTitle = tvNotJoinTitle;
    this.tvTitle = tvTitle;
    this.vBottomSpace = vBottomSpace;
    this.vCommentOtherClose = vCommentOtherClose;
    this.vContent = vContent;
    this.vHeader = vHeader;
    this.vSpace = vSpace;
  }

  /**
   * Returns the same view passed to bind. After the one-argument inflate it has no parent yet, so
   * the caller must attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that depend on a parent's LayoutParams are
   * not applied and the returned root is left unattached.
   */
  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build LayoutParams from the
    // parent without adding the view. Attaching here would make inflate return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child view under rootView in the order written below, and the first one not
   * found stops the search. For example, a layout lacking both clTag and rvTag reports only clTag,
   * because clTag is tried first.
   */
  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the descendants of rootView. The result is cast to the declared
      // type at this assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomNotJoin;
      ConstraintLayout clBottomNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNotJoin == null) {
        break missingId;
      }

      id = R.id.clBottomReply;
      ConstraintLayout clBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (clBottomReply == null) {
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

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivBottomShadow;
      ImageView ivBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShadow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvCommentChildrenName;
      TextView tvCommentChildrenName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildrenName == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNotJoinSubTitle;
      TextView tvNotJoinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotJoinSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNotJoinTitle;
      TextView tvNotJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotJoinTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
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

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityCommentDetailBinding((ConstraintLayout) rootView, clBottom,
          clBottomNotJoin, clBottomReply, clComment, clCommentChildren, clEmpty, clTag, etDesc,
          flMain, ivBlip, ivBottomShadow, ivClose, ivCommentChildrenClose, ivEnter, rvComment, rvTag,
          tvCommentChildrenName, tvHeader, tvNotJoinSubTitle, tvNotJoinTitle, tvTitle, vBottomSpace,
          vCommentOtherClose, vContent, vHeader, vSpace);
    }
    // Reached only through a break, with id holding the last id tried. getResourceName turns that
    // id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
