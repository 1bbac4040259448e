/*
 * Binds the fragment_chitchat_share layout, exposing a background layout, a line view, a CardView
 * and two image views under a ConstraintLayout root. That root is also published as clParent. The
 * inflate overloads pass the inflated tree to bind. bind resolves each child by id, takes the root
 * itself instead of looking it up, and throws with the resource name of the first missing view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentChitchatShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Declared as a plain View despite its prefix, so any view class under this id in the layout
   * satisfies it.
   */
  @NonNull
  public final View clLine;

  /**
   * Same object as rootView; bind assigns it from its argument rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTalk;

  private FragmentChitchatShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull View clLine, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivTalk) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clLine = clLine;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivTalk = ivTalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChitchatShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChitchatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards, so root stays the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_chitchat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChitchatShareBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search. A missing cvMain ends the block with id naming cvMain and
    // leaves ivMain and ivTalk unsearched.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.clLine;
      View clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      // clParent skips the id lookup and null check, so it can never be reported missing. A root
      // that is not a ConstraintLayout throws ClassCastException here, after clBg and clLine were
      // already found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.ivTalk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      return new FragmentChitchatShareBinding((ConstraintLayout) rootView, clBg, clLine, clParent,
          cvMain, ivMain, ivTalk);
    }
    // Reached only by a break; the recorded id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
