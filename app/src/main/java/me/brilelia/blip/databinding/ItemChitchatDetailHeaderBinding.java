/*
 * Binds the views of the item_chitchat_detail_header layout to typed final fields. The inflate
 * methods build the tree from that layout and hand it to bind; bind, which can also be called on
 * an existing tree, is the only caller of the private constructor. Eleven children are looked up
 * by ID in a fixed order, and the first absent one aborts the binding with an exception. Unlike
 * the body binding's clMain, no field here refers to the root; getRoot is the only way to reach
 * it.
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

public final class ItemChitchatDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vName;

  @NonNull
  public final View vNameLeftSpace;

  @NonNull
  public final View vNameRightSpace;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ItemChitchatDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull View vBg, @NonNull View vName, @NonNull View vNameLeftSpace,
      @NonNull View vNameRightSpace, @NonNull View vProfile, @NonNull View vProfileSpace) {
    this.rootView = rootView;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.vBg = vBg;
    this.vName = vName;
    this.vNameLeftSpace = vNameLeftSpace;
    this.vNameRightSpace = vNameRightSpace;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChitchatDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChitchatDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so the inflated view, not the parent, is what
    // bind receives and casts.
    View root = inflater.inflate(R.layout.item_chitchat_detail_header, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChitchatDetailHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one names the error.
    int id;
    // A break jumps past the return to the throw, and id then holds the ID whose lookup returned
    // null.
    missingId: {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vNameLeftSpace;
      View vNameLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameLeftSpace == null) {
        break missingId;
      }

      id = R.id.vNameRightSpace;
      View vNameRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameRightSpace == null) {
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

      // The cast to ConstraintLayout happens only here, after all eleven lookups, so a root of
      // another class still has its children checked first and then fails with ClassCastException.
      return new ItemChitchatDetailHeaderBinding((ConstraintLayout) rootView, ivOfficial, ivProfile,
          ivProfileFrame, tvDate, tvName, vBg, vName, vNameLeftSpace, vNameRightSpace, vProfile,
          vProfileSpace);
    }
    // Only the first missing ID is named, in lookup order, for example
    // "me.brilelia.blip:id/ivOfficial".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
