/*
 * Binds the item_invite_wait layout, resolving its ConstraintLayout root and nine children into
 * public final fields. Either inflate overload creates the view tree and calls bind. bind checks
 * the nine IDs in a fixed order and stops at the first that has no view, reporting that one by
 * name. When all nine are present, it casts the root and builds the binding through the private
 * constructor, so every field of a returned binding is set.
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

public final class ItemInviteWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two ConstraintLayout children are found by ID under the root. They are separate from
   * rootView, which is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clShareChild;

  /**
   * The six ImageView fields receive findChildViewById's generic result, so a view of another
   * class under one of these IDs throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLetter;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivReady;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this constructor, and it does so after all nine lookups have succeeded, so no
   * argument is null.
   */
  private ItemInviteWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clShareChild,
      @NonNull ImageView ivEtc, @NonNull ImageView ivKakao, @NonNull ImageView ivLetter,
      @NonNull ImageView ivLink, @NonNull ImageView ivReady, @NonNull ImageView ivTwitter,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clShareChild = clShareChild;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLetter = ivLetter;
    this.ivLink = ivLink;
    this.ivReady = ivReady;
    this.ivTwitter = ivTwitter;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root typed as ConstraintLayout, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ItemInviteWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-based layout params, and the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A parent, if passed, only provides layout params, so root stays
    // the layout's own top view for bind.
    View root = inflater.inflate(R.layout.item_invite_wait, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteWaitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.clBottom;
      // IDs are tried in alphabetical order of name. If ivLink and ivTwitter are both missing, the
      // block exits with id set to R.id.ivLink, so ivLink is the only one named.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = R.id.ivLetter;
      ImageView ivLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivLetter == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivReady;
      ImageView ivReady = ViewBindings.findChildViewById(rootView, id);
      if (ivReady == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Constructor order must be kept. Several adjacent arguments share a type, such as the six
      // ImageViews, so a swap would compile yet attach fields to the wrong views. The root cast
      // runs only after every lookup.
      return new ItemInviteWaitBinding((ConstraintLayout) rootView, clBottom, clShareChild, ivEtc,
          ivKakao, ivLetter, ivLink, ivReady, ivTwitter, tvShare);
    }
    // Turns the ID in id into its resource name. The exception that follows is a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
