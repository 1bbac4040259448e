/*
 * Inflates or wraps the item_unit layout and holds references to thirteen of its views. Twelve of
 * them are looked up by id; clParent is the root itself. Both inflate overloads end in bind, which
 * checks the ids in alphabetical order of the field names and throws at the first absent one. A
 * successful bind passes every view to the private constructor, so each public field is non-null
 * and fixed for the life of the instance. Callers use these fields directly, and getRoot yields
 * the same object as clParent.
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

public final class ItemUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBonus;

  @NonNull
  public final ConstraintLayout clChatUnread;

  /**
   * The same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView cvBonus;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvArtistNameOri;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvChatUnread;

  @NonNull
  public final View vProfileCircle;

  /**
   * Private, so bind is the only way in, and bind passes no null because each lookup is checked
   * before this call.
   */
  private ItemUnitBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBonus,
      @NonNull ConstraintLayout clChatUnread, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clRight, @NonNull CardView cvBonus, @NonNull ImageView ivCheck,
      @NonNull ImageView ivProfile, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtistNameOri, @NonNull TextView tvBoard, @NonNull TextView tvBonus,
      @NonNull TextView tvChatUnread, @NonNull View vProfileCircle) {
    this.rootView = rootView;
    this.clBonus = clBonus;
    this.clChatUnread = clChatUnread;
    this.clParent = clParent;
    this.clRight = clRight;
    this.cvBonus = cvBonus;
    this.ivCheck = ivCheck;
    this.ivProfile = ivProfile;
    this.tvArtistName = tvArtistName;
    this.tvArtistNameOri = tvArtistNameOri;
    this.tvBoard = tvBoard;
    this.tvBonus = tvBonus;
    this.tvChatUnread = tvChatUnread;
    this.vProfileCircle = vProfileCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of the parent, which
    // bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.item_unit, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clBonus;
      // Lookups run in a fixed order and stop at the first failure. If both tvBoard and
      // vProfileCircle were absent, id would hold R.id.tvBoard, and only that name would reach the
      // exception.
      ConstraintLayout clBonus = ViewBindings.findChildViewById(rootView, id);
      if (clBonus == null) {
        break missingId;
      }

      id = R.id.clChatUnread;
      ConstraintLayout clChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (clChatUnread == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the reported missing view; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cvBonus;
      CardView cvBonus = ViewBindings.findChildViewById(rootView, id);
      if (cvBonus == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvArtistNameOri;
      TextView tvArtistNameOri = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistNameOri == null) {
        break missingId;
      }

      id = R.id.tvBoard;
      TextView tvBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvBoard == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvChatUnread;
      TextView tvChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnread == null) {
        break missingId;
      }

      id = R.id.vProfileCircle;
      View vProfileCircle = ViewBindings.findChildViewById(rootView, id);
      if (vProfileCircle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, since several neighbours
      // share a type and a swap would still compile.
      return new ItemUnitBinding((ConstraintLayout) rootView, clBonus, clChatUnread, clParent,
          clRight, cvBonus, ivCheck, ivProfile, tvArtistName, tvArtistNameOri, tvBoard, tvBonus,
          tvChatUnread, vProfileCircle);
    }
    // Only the break statements lead here, so id is always the failed lookup; getResourceName
    // renders it like package:id/tvBoard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
