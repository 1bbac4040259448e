/*
 * Binds the item_notice_empty layout, a ConstraintLayout root with two TextViews, tvEmpty and
 * tvSubEmpty. inflate produces the tree and passes the root to bind. bind resolves both text views
 * and returns a holder of the root and them, or throws naming the missing id.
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

public final class ItemNoticeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly as clMain.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  private ItemNoticeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeEmptyBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another class fails here first.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Checked only after tvEmpty is found; a null here leaves id at R.id.tvSubEmpty for the
      // message.
      id = R.id.tvSubEmpty;
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEmpty == null) {
        break missingId;
      }

      return new ItemNoticeEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty, tvSubEmpty);
    }
    // getResourceName turns the id into a readable resource name for the exception text.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
