/*
 * Gives typed access to the views of the item_profile_blip_empty layout: a profile image, artist
 * and nickname texts, and a background view, with the root held as clMain. inflate produces the
 * tree, and bind resolves the four children in order. bind returns a binding only when every one
 * of them is found.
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

public final class ItemProfileBlipEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvNickname;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View vBg;

  private ItemProfileBlipEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivProfile, @NonNull TextView tvArtist,
      @NonNull TextView tvNickname, @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivProfile = ivProfile;
    this.tvArtist = tvArtist;
    this.tvNickname = tvNickname;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBlipEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBlipEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_blip_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBlipEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw after this block, so the constructor runs only when all
    // four children are non-null.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      // Reached only when ivProfile and tvArtist exist; if tvNickname is absent, vBg is never
      // searched for and the message names tvNickname.
      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemProfileBlipEmptyBinding((ConstraintLayout) rootView, clMain, ivProfile,
          tvArtist, tvNickname, vBg);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
