/*
 * Gives typed access to the item_artist_space_bottom layout, whose root ConstraintLayout is the
 * only view it binds. Both inflate overloads lead to bind, which wraps an already inflated root,
 * so getRoot and clMain return the same object.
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

public final class ItemArtistSpaceBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  private ItemArtistSpaceBottomBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemArtistSpaceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSpaceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next branch, so addView runs only when asked, and asking with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_artist_space_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSpaceBottomBinding bind(@NonNull View rootView) {
    // Casting null to ConstraintLayout would succeed, so this check is what stops a binding from
    // being built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout clMain = (ConstraintLayout) rootView;

    return new ItemArtistSpaceBottomBinding((ConstraintLayout) rootView, clMain);
  }
}
