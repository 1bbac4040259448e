/*
 * Wraps one inflated item_grill_right layout and keeps direct references to its root and nineteen
 * named views, so callers read fields instead of searching the view tree. An instance always comes
 * from bind, either called on an existing view or reached through inflate, which first builds the
 * view tree and then calls bind. bind looks up each required view in a fixed order. It either
 * returns a fully populated instance or throws, naming the first id it could not find. The private
 * constructor only stores the references it is given.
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

public final class ItemGrillRightBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same ConstraintLayout object here and as clMain, so both
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clCommentChildrenItemRight;

  @NonNull
  public final ConstraintLayout clCommentChildrenMessageItem;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clDesc;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field has no missing-id check
   * and cannot be null.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvCommentChildrenItem;

  @NonNull
  public final CardView cvOg;

  @NonNull
  public final ImageView ivCommentChildrenItem;

  @NonNull
  public final ImageView ivOg;

  @NonNull
  public final TextView tvCommentChildrenMessageItem;

  @NonNull
  public final TextView tvCommentChildrenNameItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOgDesc;

  @NonNull
  public final TextView tvOgTitle;

  @NonNull
  public final View vOgMain;

  @NonNull
  public final View vReplyLine;

  private ItemGrillRightBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBody,
      @NonNull ConstraintLayout clCommentChildrenItemRight,
      @NonNull ConstraintLayout clCommentChildrenMessageItem, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clDesc, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvCommentChildrenItem, @NonNull CardView cvOg,
      @NonNull ImageView ivCommentChildrenItem, @NonNull ImageView ivOg,
      @NonNull TextView tvCommentChildrenMessageItem, @NonNull TextView tvCommentChildrenNameItem,
      @NonNull TextView tvDate, @NonNull TextView tvDateTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvOgDesc, @NonNull TextView tvOgTitle, @NonNull View vOgMain,
      @NonNull View vReplyLine) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clCommentChildrenItemRight = clCommentChildrenItemRight;
    this.clCommentChildrenMessageItem = clCommentChildrenMessageItem;
    this.clDate = clDate;
    this.clDesc = clDesc;
    this.clMain = clMain;
    this.cvCommentChildrenItem = cvCommentChildrenItem;
    this.cvOg = cvOg;
    this.ivCommentChildrenItem = ivCommentChildrenItem;
    this.ivOg = ivOg;
    this.tvCommentChildrenMessageItem = tvCommentChildrenMessageItem;
    this.tvCommentChildrenNameItem = tvCommentChildrenNameItem;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDesc = tvDesc;
    this.tvOgDesc = tvOgDesc;
    this.tvOgTitle = tvOgTitle;
    this.vOgMain = vOgMain;
    this.vReplyLine = vReplyLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static ItemGrillRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrillRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies matching layout
    // params and the explicit addView below does the attaching; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_grill_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from item_grill_right elsewhere; rootView must be a ConstraintLayout,
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static ItemGrillRightBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each null result breaks out of this labeled block and control falls through to the throw
    // below. The checks run in field order, so only the first absent id is reported: if both
    // tvDate and tvDesc are absent, the message names tvDate.
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clCommentChildrenItemRight;
      ConstraintLayout clCommentChildrenItemRight = ViewBindings.findChildViewById(rootView, id);
      if (clCommentChildrenItemRight == null) {
        break missingId;
      }

      id = R.id.clCommentChildrenMessageItem;
      ConstraintLayout clCommentChildrenMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (clCommentChildrenMessageItem == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clDesc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      // The root itself serves as clMain, so there is no lookup and id keeps the previous value.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvCommentChildrenItem;
      CardView cvCommentChildrenItem = ViewBindings.findChildViewById(rootView, id);
      if (cvCommentChildrenItem == null) {
        break missingId;
      }

      id = R.id.cvOg;
      CardView cvOg = ViewBindings.findChildViewById(rootView, id);
      if (cvOg == null) {
        break missingId;
      }

      id = R.id.ivCommentChildrenItem;
      ImageView ivCommentChildrenItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentChildrenItem == null) {
        break missingId;
      }

      id = R.id.ivOg;
      ImageView ivOg = ViewBindings.findChildViewById(rootView, id);
      if (ivOg == null) {
        break missingId;
      }

      id = R.id.tvCommentChildrenMessageItem;
      TextView tvCommentChildrenMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildrenMessageItem == null) {
        break missingId;
      }

      id = R.id.tvCommentChildrenNameItem;
      TextView tvCommentChildrenNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildrenNameItem == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvOgDesc;
      TextView tvOgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOgDesc == null) {
        break missingId;
      }

      id = R.id.tvOgTitle;
      TextView tvOgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOgTitle == null) {
        break missingId;
      }

      id = R.id.vOgMain;
      View vOgMain = ViewBindings.findChildViewById(rootView, id);
      if (vOgMain == null) {
        break missingId;
      }

      id = R.id.vReplyLine;
      View vReplyLine = ViewBindings.findChildViewById(rootView, id);
      if (vReplyLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new ItemGrillRightBinding((ConstraintLayout) rootView, clBody,
          clCommentChildrenItemRight, clCommentChildrenMessageItem, clDate, clDesc, clMain,
          cvCommentChildrenItem, cvOg, ivCommentChildrenItem, ivOg, tvCommentChildrenMessageItem,
          tvCommentChildrenNameItem, tvDate, tvDateTitle, tvDesc, tvOgDesc, tvOgTitle, vOgMain,
          vReplyLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
