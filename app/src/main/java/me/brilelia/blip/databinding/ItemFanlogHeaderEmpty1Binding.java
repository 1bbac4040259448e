/*
 * Binds the item_fanlog_header_empty_1 layout, exposing its ConstraintLayout root twice, as
 * getRoot and as clMain, plus one required child, vBackground. With a single lookup, bind skips
 * the labeled-block pattern and throws its NullPointerException inline.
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

public final class ItemFanlogHeaderEmpty1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View vBackground;

  private ItemFanlogHeaderEmpty1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View vBackground) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogHeaderEmpty1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogHeaderEmpty1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_fanlog_header_empty_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogHeaderEmpty1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    // clMain is the cast root, so only vBackground is searched; it must be a descendant, because
    // findChildViewById does not match rootView itself.
    View vBackground = ViewBindings.findChildViewById(rootView, R.id.vBackground);
    if (vBackground == null) {
      // The message carries the full resource name of the vBackground id, for example ending in
      // id/vBackground.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.vBackground)));
    }

    return new ItemFanlogHeaderEmpty1Binding((ConstraintLayout) rootView, clMain, vBackground);
  }
}
