/*
 * Wraps the empty item layout, whose only bound view is its ConstraintLayout root, with no child
 * lookups. inflate builds the tree and passes it to bind, which checks for null, casts, and stores
 * the root in both fields.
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

public final class ItemTodayMainEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself again; getRoot() and clMain return one object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  private ItemTodayMainEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTodayMainEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_today_main_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainEmptyBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and casting null succeeds, so without this check
    // a binding holding a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout clMain = (ConstraintLayout) rootView;

    return new ItemTodayMainEmptyBinding((ConstraintLayout) rootView, clMain);
  }
}
