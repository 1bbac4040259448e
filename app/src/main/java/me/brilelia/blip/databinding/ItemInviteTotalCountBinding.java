/*
 * Binds the item_invite_total_count layout, giving typed access to its ConstraintLayout root and
 * six children: three images, two text views and one plain view. The inflate overloads build the
 * root, and bind checks each child by ID. bind returns a binding only when all six are present and
 * the root casts to ConstraintLayout. If any check fails, it throws instead of returning a partly
 * filled object.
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

public final class ItemInviteTotalCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ImageView fields take the generic result of findChildViewById, so a view of an
   * unrelated class under one of these IDs throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivLetter;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvShare;

  /**
   * Typed as plain View, so whatever view class carries this ID is accepted.
   */
  @NonNull
  public final View vBottom;

  /**
   * Private, and called only from bind after every argument was found non-null.
   */
  private ItemInviteTotalCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCircle, @NonNull ImageView ivHeart, @NonNull ImageView ivLetter,
      @NonNull TextView tvCount, @NonNull TextView tvShare, @NonNull View vBottom) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivHeart = ivHeart;
    this.ivLetter = ivLetter;
    this.tvCount = tvCount;
    this.tvShare = tvShare;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteTotalCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteTotalCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater means a given parent contributes only layout params, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_invite_total_count, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteTotalCountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.ivCircle;
      // Lookups follow alphabetical order of ID name. With ivLetter and tvCount both missing, the
      // block is left at ivLetter, whose ID stays in id, and tvCount is never reached.
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivLetter;
      ImageView ivLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivLetter == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. The three ImageViews and the two
      // TextViews sit side by side, so swapping two within a group compiles but binds the wrong
      // views. The root cast happens only here.
      return new ItemInviteTotalCountBinding((ConstraintLayout) rootView, ivCircle, ivHeart,
          ivLetter, tvCount, tvShare, vBottom);
    }
    // Reached only by a break, so id holds exactly the ID that came back null. getResourceName
    // turns it into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
