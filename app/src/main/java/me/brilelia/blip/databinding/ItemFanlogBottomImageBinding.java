/*
 * Binds the item_fanlog_bottom_image layout, whose root ConstraintLayout doubles as clMain and
 * contains one ImageView, ivMain. The inflate overloads produce the tree and pass it to bind. bind
 * checks that ivMain exists and throws a NullPointerException naming it if it does not.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogBottomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so clMain and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMain;

  private ItemFanlogBottomImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogBottomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogBottomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the item root. The parent, when given, only supplies
    // layout parameters until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fanlog_bottom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogBottomImageBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // clMain is the root itself, so no lookup is made for it. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the missing-view check runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      return new ItemFanlogBottomImageBinding((ConstraintLayout) rootView, clMain, ivMain);
    }
    // ivMain is the only id that can be reported here, because it is the only child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
