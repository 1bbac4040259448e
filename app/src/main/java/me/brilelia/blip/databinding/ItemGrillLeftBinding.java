/*
 * Gives typed access to the child views of the item_grill_left layout so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads build the view tree and
 * then hand it to bind. bind finds every required child by id and passes them to the private
 * constructor, which only stores them. Any absent child aborts with a NullPointerException naming
 * its id, so a binding that exists holds a non-null reference in every field. The class keeps no
 * state beyond these references, and the root must be a ConstraintLayout.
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
 * Immutable holder: all fields are final and assigned once, so the binding stays tied to the one
 * view tree it was built from.
 */
public final class ItemGrillLeftBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; bind stores the same object here and in clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor after bind has checked it non-null, so
   * callers can use it without a null check.
   */
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clCommentChildrenItemLeft;

  @NonNull
  public final ConstraintLayout clCommentChildrenMessageItem;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clDesc;

  /**
   * This is the root view itself, not a separate child; bind obtains it by casting rootView
   * instead of by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final CardView cvCommentChildrenItem;

  @NonNull
  public final CardView cvOg;

  @NonNull
  public final ImageView ivCommentChildrenItem;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivOg;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivReply;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvOgDesc;

  @NonNull
  public final TextView tvOgTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vOgMain;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vReply;

  @NonNull
  public final View vReplyLeft;

  @NonNull
  public final View vReplyLine;

  @NonNull
  public final View vReplyRight;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees the
   * non-null fields; the parameter order must match the argument order in bind, so adding a view
   * means changing the field, this list, the assignments and the bind call together.
   */
  private ItemGrillLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBody,
      @NonNull ConstraintLayout clCommentChildrenItemLeft,
      @NonNull ConstraintLayout clCommentChildrenMessageItem, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clDesc, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clProfile, @NonNull CardView cvCommentChildrenItem,
      @NonNull CardView cvOg, @NonNull ImageView ivCommentChildrenItem,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivOg, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivReply,
      @NonNull TextView tvCommentChildrenMessageItem, @NonNull TextView tvCommentChildrenNameItem,
      @NonNull TextView tvDate, @NonNull TextView tvDateTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvOgDesc, @NonNull TextView tvOgTitle,
      @NonNull View vBg, @NonNull View vOgMain, @NonNull View vProfile,
      @NonNull View vProfileSpace, @NonNull View vReply, @NonNull View vReplyLeft,
      @NonNull View vReplyLine, @NonNull View vReplyRight) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clCommentChildrenItemLeft = clCommentChildrenItemLeft;
    this.clCommentChildrenMessageItem = clCommentChildrenMessageItem;
    this.clDate = clDate;
    this.clDesc = clDesc;
    this.clMain = clMain;
    this.clProfile = clProfile;
    this.cvCommentChildrenItem = cvCommentChildrenItem;
    this.cvOg = cvOg;
    this.ivCommentChildrenItem = ivCommentChildrenItem;
    this.ivOfficial = ivOfficial;
    this.ivOg = ivOg;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivReply = ivReply;
    this.tvCommentChildrenMessageItem = tvCommentChildrenMessageItem;
    this.tvCommentChildrenNameItem = tvCommentChildrenNameItem;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOgDesc = tvOgDesc;
    this.tvOgTitle = tvOgTitle;
    this.vBg = vBg;
    this.vOgMain = vOgMain;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vReply = vReply;
    this.vReplyLeft = vReplyLeft;
    this.vReplyLine = vReplyLine;
    this.vReplyRight = vReplyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrillLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrillLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the new root rather than the parent,
    // which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_grill_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrillLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup first writes its id into id, so when a break leaves this block, id holds
    // exactly the id that came back null. The order of checks decides which id is reported: if
    // clBody and clDate were both absent, the message names clBody because it is checked first.
    missingId: {
      id = R.id.clBody;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clCommentChildrenItemLeft;
      ConstraintLayout clCommentChildrenItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (clCommentChildrenItemLeft == null) {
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

      // Not looked up by id: findChildViewById searches only below the root, so the root's own id
      // would never be matched there, and the root itself is this view.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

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

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivOg;
      ImageView ivOg = ViewBindings.findChildViewById(rootView, id);
      if (ivOg == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileFrame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.ivReply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vOgMain;
      View vOgMain = ViewBindings.findChildViewById(rootView, id);
      if (vOgMain == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vProfileSpace;
      View vProfileSpace = ViewBindings.findChildViewById(rootView, id);
      if (vProfileSpace == null) {
        break missingId;
      }

      id = R.id.vReply;
      View vReply = ViewBindings.findChildViewById(rootView, id);
      if (vReply == null) {
        break missingId;
      }

      id = R.id.vReplyLeft;
      View vReplyLeft = ViewBindings.findChildViewById(rootView, id);
      if (vReplyLeft == null) {
        break missingId;
      }

      id = R.id.vReplyLine;
      View vReplyLine = ViewBindings.findChildViewById(rootView, id);
      if (vReplyLine == null) {
        break missingId;
      }

      id = R.id.vReplyRight;
      View vReplyRight = ViewBindings.findChildViewById(rootView, id);
      if (vReplyRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the second cast of rootView makes the root field
      // and clMain the same object.
      return new ItemGrillLeftBinding((ConstraintLayout) rootView, clBody,
          clCommentChildrenItemLeft, clCommentChildrenMessageItem, clDate, clDesc, clMain, clProfile,
          cvCommentChildrenItem, cvOg, ivCommentChildrenItem, ivOfficial, ivOg, ivProfile,
          ivProfileFrame, ivReply, tvCommentChildrenMessageItem, tvCommentChildrenNameItem, tvDate,
          tvDateTitle, tvDesc, tvName, tvOgDesc, tvOgTitle, vBg, vOgMain, vProfile, vProfileSpace,
          vReply, vReplyLeft, vReplyLine, vReplyRight);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
