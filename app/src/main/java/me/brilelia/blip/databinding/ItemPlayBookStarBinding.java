/*
 * Binds the item_play_book_star layout, a ConstraintLayout root with three ImageViews, a
 * CustomOutLineTextView and a TextView. Both inflate overloads end in bind. bind resolves the five
 * children in a fixed order and returns a holder with final references to all of them. It throws
 * with the name of the first id it cannot find.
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
import me.brilelia.blip.view.custom.CustomOutLineTextView;

public final class ItemPlayBookStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final ImageView ivPlanetShadow;

  /**
   * Typed as CustomOutLineTextView, so the view under this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CustomOutLineTextView tvLevel;

  @NonNull
  public final TextView tvName;

  private ItemPlayBookStarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivPlanet, @NonNull ImageView ivPlanetShadow,
      @NonNull CustomOutLineTextView tvLevel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPlanet = ivPlanet;
    this.ivPlanetShadow = ivPlanetShadow;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBookStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBookStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent supplying layout params. Attaching happens only
    // through addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_play_book_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBookStarBinding bind(@NonNull View rootView) {
    // The root is cast to ConstraintLayout only at the return, after every lookup has succeeded.
    int id;
    missingId: {
      // Order is ivLock, ivPlanet, ivPlanetShadow, tvLevel, tvName. Each step overwrites id before
      // searching, so a break always carries the failing view's id.
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPlanet;
      ImageView ivPlanet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.ivPlanetShadow;
      ImageView ivPlanetShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanetShadow == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      // The generic lookup is narrowed to CustomOutLineTextView on assignment; only a null result
      // takes the break.
      CustomOutLineTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Example: if the first four are found and tvName is absent, id holds R.id.tvName at the
      // break and the message names it.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPlayBookStarBinding((ConstraintLayout) rootView, ivLock, ivPlanet,
          ivPlanetShadow, tvLevel, tvName);
    }
    // Reached only by a break; successful binding returns from inside the labeled block.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
