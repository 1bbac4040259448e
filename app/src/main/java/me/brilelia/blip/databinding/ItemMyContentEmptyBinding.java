/*
 * Binds the item_my_content_empty layout, whose ConstraintLayout root holds two nested containers,
 * clMine and clUser, and four text views. bind resolves the six children in a fixed order and
 * builds the holder only when every one is found, so callers can rely on all final fields being
 * non-null. Both inflate overloads go through bind, and bind can also wrap an existing tree.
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

public final class ItemMyContentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Found by ID beneath the root, unlike clMain, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvUserEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemMyContentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMine,
      @NonNull ConstraintLayout clUser, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvUserEmpty, @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMine = clMine;
    this.clUser = clUser;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvUserEmpty = tvUserEmpty;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyContentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. A given parent supplies
    // layout params and, when attachToParent is true, receives the view below.
    View root = inflater.inflate(R.layout.item_my_content_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContentEmptyBinding bind(@NonNull View rootView) {
    // clMain needs no lookup since it is the root; the cast throws ClassCastException for any
    // other root type.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    // Checks run clMine, clUser, tvEmpty, tvSubEmpty, tvUserEmpty, tvWrite, and the first absent
    // one breaks out with its name. A tree missing only tvUserEmpty reports tvUserEmpty after four
    // successful lookups.
    missingId: {
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, R.id.clMine);
      if (clMine == null) {
        missingId = rootView.getResources().getResourceName(R.id.clMine);
        break missingId;
      }
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, R.id.clUser);
      if (clUser == null) {
        missingId = rootView.getResources().getResourceName(R.id.clUser);
        break missingId;
      }
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
      if (tvEmpty == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvEmpty);
        break missingId;
      }
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, R.id.tvSubEmpty);
      if (tvSubEmpty == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvSubEmpty);
        break missingId;
      }
      TextView tvUserEmpty = ViewBindings.findChildViewById(rootView, R.id.tvUserEmpty);
      if (tvUserEmpty == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvUserEmpty);
        break missingId;
      }
      TextView tvWrite = ViewBindings.findChildViewById(rootView, R.id.tvWrite);
      if (tvWrite == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvWrite);
        break missingId;
      }
      // rootView is passed both as the root and, through clMain, as the same object in a second
      // field.
      return new ItemMyContentEmptyBinding((ConstraintLayout) rootView, clMain, clMine, clUser,
          tvEmpty, tvSubEmpty, tvUserEmpty, tvWrite);
    }
    // Only one missing ID is reported per call, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
