/*
 * Binds item_profile_state_self, a ConstraintLayout root holding a nested ConstraintLayout and a
 * text view. inflate builds the views and hands the root to bind, which reuses the root as clMain
 * and looks up clState and tvState by ID, throwing a NullPointerException that names the first one
 * missing. The fields and lookup order match those of the item_profile_state binding.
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

public final class ItemProfileStateSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clState;

  @NonNull
  public final TextView tvState;

  private ItemProfileStateSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clState,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clState = clState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileStateSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileStateSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root returned is the item, not the parent; when attachToParent is
    // true it is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_state_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileStateSelfBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, so a root of any other type fails with a
    // ClassCastException before the lookups.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    // Uses the same R.id.clState and R.id.tvState as the item_profile_state binding, so both
    // layouts expose identically named fields while remaining distinct binding types.
    ConstraintLayout clState = ViewBindings.findChildViewById(rootView, R.id.clState);
    if (clState == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.clState)));
    }

    TextView tvState = ViewBindings.findChildViewById(rootView, R.id.tvState);
    if (tvState == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvState)));
    }

    // Reached only when both lookups succeed, so neither clState nor tvState is ever null.
    return new ItemProfileStateSelfBinding((ConstraintLayout) rootView, clMain, clState, tvState);
  }
}
