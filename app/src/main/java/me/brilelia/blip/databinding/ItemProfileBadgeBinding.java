/*
 * Gives typed access to the badge image and three text views of the item_profile_badge layout.
 * inflate creates the tree and hands it to bind, which looks up ivBadge, tvBadgeTitle, tvDate and
 * tvLevel in that order. The constructor stores them together with the root. bind can also wrap a
 * view inflated by other means.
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

public final class ItemProfileBadgeBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  private ItemProfileBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBadge,
      @NonNull TextView tvBadgeTitle, @NonNull TextView tvDate, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false for the inflater, so the addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.item_profile_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so when one returns null the throw reports that view; for
      // example, with tvDate absent the message names tvDate and tvLevel is never looked up.
      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tvBadgeTitle;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only after all four children are found; casting rootView fails if the root is not
      // a ConstraintLayout.
      return new ItemProfileBadgeBinding((ConstraintLayout) rootView, ivBadge, tvBadgeTitle, tvDate,
          tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
