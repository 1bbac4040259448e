/*
 * Binds the item_today_main_separator layout, whose root doubles as clMain and which has one
 * required child, vSpace. With only one lookup, bind checks it inline instead of tracking the id
 * through a labeled block. If vSpace is absent, bind throws a NullPointerException carrying the
 * resource name of vSpace.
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

public final class ItemTodayMainSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View vSpace;

  private ItemTodayMainSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent only shapes layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_main_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainSeparatorBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type fails with ClassCastException
    // rather than the missing-id error.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    View vSpace = ViewBindings.findChildViewById(rootView, R.id.vSpace);
    if (vSpace == null) {
      String missingId = rootView.getResources().getResourceName(R.id.vSpace);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTodayMainSeparatorBinding((ConstraintLayout) rootView, clMain, vSpace);
  }
}
