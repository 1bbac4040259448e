/*
 * Wraps the card-line item layout: a ConstraintLayout root and one required child View. inflate
 * builds the tree and hands it to bind, which finds the child by ID and passes both to the private
 * constructor, or throws naming the absent ID.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayMainCardLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Typed as plain View, so any kind of view carrying R.id.vLine satisfies bind.
   */
  @NonNull
  public final View vLine;

  private ItemTodayMainCardLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainCardLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainCardLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching is done by hand below,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_main_card_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainCardLineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the given root is not a ConstraintLayout, ahead of the child
      // lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemTodayMainCardLineBinding((ConstraintLayout) rootView, clMain, vLine);
    }
    // Only reached after the break, with id set to R.id.vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
