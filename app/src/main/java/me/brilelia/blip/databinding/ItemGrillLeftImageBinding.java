/*
 * Gives typed access to the child views of the item_grill_left_image layout. Both inflate
 * overloads build the tree and then pass it to bind. bind resolves each required child by id in a
 * fixed order and gives them to a private constructor that only stores them. An absent child stops
 * construction with a NullPointerException naming its id, so every field of a returned binding is
 * non-null. The root must be a ConstraintLayout, and it doubles as clMain.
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

public final class ItemGrillLeftImageBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot; it is the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clDate;

  /**
   * The root view itself, obtained by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vReply;

  @NonNull
  public final View vReplyLeft;

  @NonNull
  public final View vReplyRight;

  /**
   * Private so that only bind, after its null checks, can create an instance; the argument order
   * in bind must follow this parameter list.
   */
  private ItemGrillLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clProfile,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame, @NonNull ImageView ivReply,
      @NonNull TextView tvDate, @NonNull TextView tvDateTitle, @NonNull TextView tvName,
      @NonNull View vBg, @NonNull View vMain, @NonNull View vProfile, @NonNull View vProfileSpace,
      @NonNull View vReply, @NonNull View vReplyLeft, @NonNull View vReplyRight) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clDate = clDate;
    this.clMain = clMain;
    this.clProfile = clProfile;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivReply = ivReply;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvName = tvName;
    this.vBg = vBg;
    this.vMain = vMain;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vReply = vReply;
    this.vReplyLeft = vReplyLeft;
    this.vReplyRight = vReplyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrillLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrillLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the new root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.item_grill_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrillLeftImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the first child found missing;
    // if both cvMain and ivMain were absent, cvMain is reported because it is checked earlier.
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which only searches its descendants, so
      // it is taken directly.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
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

      id = R.id.vReplyRight;
      View vReplyRight = ViewBindings.findChildViewById(rootView, id);
      if (vReplyRight == null) {
        break missingId;
      }

      // All lookups succeeded; the root field and clMain receive the same object.
      return new ItemGrillLeftImageBinding((ConstraintLayout) rootView, clBody, clDate, clMain,
          clProfile, cvMain, ivMain, ivOfficial, ivProfile, ivProfileFrame, ivReply, tvDate,
          tvDateTitle, tvName, vBg, vMain, vProfile, vProfileSpace, vReply, vReplyLeft, vReplyRight);
    }
    // Only reached by a break; the resource name of id makes the message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
