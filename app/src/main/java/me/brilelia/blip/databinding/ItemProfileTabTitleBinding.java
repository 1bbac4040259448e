/*
 * Binds item_profile_tab_title, a ConstraintLayout root holding one tvTabTitle text view. inflate
 * creates the layout and defers to bind, which finds tvTabTitle by ID and throws a
 * NullPointerException naming it if absent. The root has no named field and is exposed only by
 * getRoot().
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

public final class ItemProfileTabTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  private ItemProfileTabTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned root the item itself; the explicit addView
    // attaches it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTabTitleBinding bind(@NonNull View rootView) {
    // The lookup precedes the root cast, so a missing tvTabTitle is reported even when the root is
    // also of the wrong type.
    TextView tvTabTitle = ViewBindings.findChildViewById(rootView, R.id.tvTabTitle);
    if (tvTabTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvTabTitle)));
    }

    // Casting here means a non-ConstraintLayout root fails with a ClassCastException only after
    // the tab title was found.
    return new ItemProfileTabTitleBinding((ConstraintLayout) rootView, tvTabTitle);
  }
}
