/*
 * Gives typed access to the item_play_system_cheering layout, whose only bound child is one
 * TextView. inflate turns the layout resource into a view tree and hands the root to bind. bind
 * looks the child up by ID below the root and either returns a binding keeping both references or
 * throws a NullPointerException that names the absent ID.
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

public final class ItemPlaySystemCheeringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCheering;

  private ItemPlaySystemCheeringBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCheering) {
    this.rootView = rootView;
    this.tvCheering = tvCheering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySystemCheeringBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container yet; it neither attaches the view nor gives
    // the inflater a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySystemCheeringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true; the explicit addView
    // below does that, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_play_system_cheering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySystemCheeringBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tvCheering;
      TextView tvCheering = ViewBindings.findChildViewById(rootView, id);
      if (tvCheering == null) {
        break missingId;
      }

      // Reached only when tvCheering was found; the root itself is not searched by ID, it is only
      // cast, and a non-ConstraintLayout root throws ClassCastException here.
      return new ItemPlaySystemCheeringBinding((ConstraintLayout) rootView, tvCheering);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
