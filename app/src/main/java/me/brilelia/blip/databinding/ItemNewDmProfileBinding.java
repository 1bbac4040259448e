/*
 * Binds the item_new_dm_profile layout, a ConstraintLayout root with an ImageView and two
 * TextViews. inflate builds the tree and passes the root to bind. bind resolves ivProfile, tvDec
 * and tvName in that order and returns a holder of all three, or throws naming the first missing
 * id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemNewDmProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned from a typed lookup, so a non-ImageView under this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvName;

  private ItemNewDmProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProfile,
      @NonNull TextView tvDec, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvDec = tvDec;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDmProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDmProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. It is needed as non-null only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_new_dm_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDmProfileBinding bind(@NonNull View rootView) {
    // The root is cast only in the constructor call below, after all three lookups succeed.
    int id;
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvDec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      // Example: if ivProfile and tvDec exist but tvName does not, id equals R.id.tvName at the
      // break.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNewDmProfileBinding((ConstraintLayout) rootView, ivProfile, tvDec, tvName);
    }
    // The message combines a fixed prefix with the resource name of the id held at the break.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
