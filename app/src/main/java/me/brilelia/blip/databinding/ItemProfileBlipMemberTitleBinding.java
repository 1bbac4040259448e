/*
 * Wraps the item_profile_blip_member_title layout so callers reach its title text view through a
 * field instead of an ID lookup. Both inflate overloads create the layout and pass its root to
 * bind, which resolves and checks the child once; bind can also be called directly on a view that
 * is already inflated.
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

public final class ItemProfileBlipMemberTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvTitle;

  private ItemProfileBlipMemberTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBlipMemberTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBlipMemberTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while the parent still supplies
    // layout parameters, so the returned root is the item itself; attaching is done by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_blip_member_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBlipMemberTitleBinding bind(@NonNull View rootView) {
    // The root doubles as clMain, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException before the title is looked up.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvTitle)));
    }

    return new ItemProfileBlipMemberTitleBinding((ConstraintLayout) rootView, clMain, tvTitle);
  }
}
