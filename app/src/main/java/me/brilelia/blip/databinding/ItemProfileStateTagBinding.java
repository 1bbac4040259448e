/*
 * Binds item_profile_state_tag, a ConstraintLayout root with a tvText text view and a plain vMain
 * view. inflate creates the layout and calls bind, which reuses the root as clMain and resolves
 * the two children by ID in order, throwing a NullPointerException naming the first one missing.
 * Callers get fixed references to these views without repeated lookups.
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

public final class ItemProfileStateTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vMain;

  private ItemProfileStateTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvText, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvText = tvText;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileStateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileStateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the item rather than the parent; the explicit
    // addView below attaches it when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_state_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileStateTagBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with a ClassCastException, before tvText is
    // searched.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    if (tvText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvText)));
    }

    // vMain is declared only as View, so any widget type carrying this ID is accepted.
    View vMain = ViewBindings.findChildViewById(rootView, R.id.vMain);
    if (vMain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.vMain)));
    }

    // rootView and clMain are one object passed twice, so getRoot() and clMain return the same
    // view.
    return new ItemProfileStateTagBinding((ConstraintLayout) rootView, clMain, tvText, vMain);
  }
}
