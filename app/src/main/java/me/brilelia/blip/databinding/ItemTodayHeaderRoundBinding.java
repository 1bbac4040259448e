/*
 * Binds the item_today_header_round layout, whose only reference is its ConstraintLayout root,
 * exposed both as getRoot and as clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

public final class ItemTodayHeaderRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Private, so instances come only from bind.
   */
  private ItemTodayHeaderRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain) {
    this.rootView = rootView;
    this.clMain = clMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayHeaderRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayHeaderRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the item root; a given parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_today_header_round, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayHeaderRoundBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView instead of failing in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here; the binding fails only if the root is not a ConstraintLayout.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    return new ItemTodayHeaderRoundBinding((ConstraintLayout) rootView, clMain);
  }
}
