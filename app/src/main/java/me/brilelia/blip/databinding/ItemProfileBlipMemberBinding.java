/*
 * Gives typed access to the views of the item_profile_blip_member layout: a profile image, a
 * member text and a background view, with the root held as clMain. inflate builds the tree, and
 * bind finds ivProfile, tvMember and vBg in order. The binding is constructed only after all three
 * are found.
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

public final class ItemProfileBlipMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object stored in rootView.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final View vBg;

  private ItemProfileBlipMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivProfile, @NonNull TextView tvMember,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivProfile = ivProfile;
    this.tvMember = tvMember;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBlipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBlipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters means a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_profile_blip_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBlipMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Any null lookup in this block jumps to the throw and skips the constructor.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // With ivProfile and tvMember found but vBg absent, id is R.id.vBg at the break and the
      // exception names vBg.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemProfileBlipMemberBinding((ConstraintLayout) rootView, clMain, ivProfile,
          tvMember, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
