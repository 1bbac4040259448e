/*
 * Holds typed references to the three text views and the root ConstraintLayout of one
 * item_my_followers_empty layout. inflate creates the views and always delegates to bind. bind
 * looks up tvEmpty, tvSubEmpty and tvWrite in that order and stops at the first one missing. So
 * any instance it returns has all four public fields non-null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemMyFollowersEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemMyFollowersEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params, since no parent exists to build them. Nothing is attached, so the caller must add
    // getRoot() to a view group to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself, which is what bind must
    // receive; attaching, if requested, happens on the following lines.
    View root = inflater.inflate(R.layout.item_my_followers_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowersEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // clMain is the root cast, not a found child, so it and getRoot() are the same view. A root
      // of another class throws ClassCastException before the text views are searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubEmpty;
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEmpty == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      // A view with this id that is not a TextView fails with ClassCastException on this
      // assignment rather than returning null.
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      return new ItemMyFollowersEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty,
          tvSubEmpty, tvWrite);
    }
    // Reached only through a break, with id set to the failed lookup; the message carries its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
