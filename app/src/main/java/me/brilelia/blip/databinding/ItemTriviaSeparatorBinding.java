/*
 * Binds the item_trivia_separator layout, a ConstraintLayout root, also held as clMain, with one
 * required child, vBg. inflate builds the view tree and hands it to bind. bind casts the root,
 * looks up vBg by ID, and returns the binding, throwing with vBg's resource name if it is absent.
 * With a single lookup, no labeled block is needed.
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

public final class ItemTriviaSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View vBg;

  private ItemTriviaSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View vBg) {
    // bind stores the same root object in both rootView and clMain.
    this.rootView = rootView;
    this.clMain = clMain;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriviaSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its layout_ attributes stay unapplied
    // until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView attaches only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trivia_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaSeparatorBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException first.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    int id = R.id.vBg;
    View vBg = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with R.id.vBg exists beneath the root. That view's resource name
    // becomes the exception text.
    if (vBg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTriviaSeparatorBinding((ConstraintLayout) rootView, clMain, vBg);
  }
}
