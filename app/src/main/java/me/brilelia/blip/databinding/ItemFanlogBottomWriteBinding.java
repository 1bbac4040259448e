/*
 * Binds the item_fanlog_bottom_write layout, exposing its ConstraintLayout root as clMain together
 * with the ImageView ivArrow, the TextView tvWrite and the View vEmpty. Inflation always goes
 * through bind, which checks ivArrow, then tvWrite, then vEmpty. bind returns a binding only when
 * all three exist and otherwise throws. The binding keeps no state beyond these final view
 * references.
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

public final class ItemFanlogBottomWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, the same reference getRoot() returns, not a nested layout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final View vEmpty;

  private ItemFanlogBottomWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivArrow, @NonNull TextView tvWrite,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivArrow = ivArrow;
    this.tvWrite = tvWrite;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogBottomWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogBottomWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent. bind must receive the item root,
    // and the attach, if requested, is done right after with addView on a parent that must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_fanlog_bottom_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogBottomWriteBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Every null lookup breaks to the code after this block, so the return inside is reached only
    // with all children present.
    missingId: {
      // A cast rather than a lookup: it cannot trigger the missing-view message, but it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast a second time and passed both as rootView and as clMain, so the two
      // fields refer to the same object.
      return new ItemFanlogBottomWriteBinding((ConstraintLayout) rootView, clMain, ivArrow, tvWrite,
          vEmpty);
    }
    // If ivArrow and tvWrite are found but vEmpty is not, id is R.id.vEmpty, and the exception
    // text ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
