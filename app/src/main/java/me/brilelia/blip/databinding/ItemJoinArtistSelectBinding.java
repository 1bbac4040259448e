/*
 * Binds the item_join_artist_select layout: it inflates or accepts a view tree with a
 * ConstraintLayout root and keeps typed references to one MaterialCardView and three ImageViews
 * inside it. Both inflate overloads pass the new root to bind. bind resolves each id in turn and
 * fails with a NullPointerException that names the first id it cannot find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemJoinArtistSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvSelect;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivUnselect;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private ItemJoinArtistSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvSelect, @NonNull ImageView ivCancel, @NonNull ImageView ivMain,
      @NonNull ImageView ivUnselect) {
    this.rootView = rootView;
    this.cvSelect = cvSelect;
    this.ivCancel = ivCancel;
    this.ivMain = ivMain;
    this.ivUnselect = ivUnselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinArtistSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinArtistSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root itself. parent only supplies
    // layout params here, and the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_join_artist_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinArtistSelectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error message can name the step that failed.
    int id;
    // Lookups run in the order cvSelect, ivCancel, ivMain, ivUnselect. A null at any step skips
    // the return and the later lookups, and reaches the throw with id still set to that step's id.
    missingId: {
      id = R.id.cvSelect;
      MaterialCardView cvSelect = ViewBindings.findChildViewById(rootView, id);
      if (cvSelect == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivUnselect;
      ImageView ivUnselect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselect == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the tree's root is not a
      // ConstraintLayout.
      return new ItemJoinArtistSelectBinding((ConstraintLayout) rootView, cvSelect, ivCancel,
          ivMain, ivUnselect);
    }
    // The full resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
