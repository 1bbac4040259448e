/*
 * Binds the item_badge_follower layout to a holder of seven views: the root, exposed again as
 * clMain, one ImageView, three TextViews and two plain Views. inflate builds the tree and passes
 * it to bind. bind looks up the children by ID in a fixed order inside a labeled block, then
 * either returns the filled holder or throws. A holder is created only after all six lookups have
 * returned a view, and its fields are final.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemBadgeFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vShare;

  private ItemBadgeFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivMain, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View vMain,
      @NonNull View vShare) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivMain = ivMain;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
    this.vShare = vShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout params. Attaching is done by
    // addView below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_badge_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeFollowerBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched. After a break it therefore names
    // exactly the view that was not found.
    int id;
    missingId: {
      // clMain is the root cast to ConstraintLayout, not a child lookup, so it is the same object
      // getRoot returns.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first gap. If ivMain is found but tvDate is missing, the break happens
      // with id equal to R.id.tvDate, and tvName, tvTitle, vMain and vShare are never searched.
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vShare;
      View vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      return new ItemBadgeFollowerBinding((ConstraintLayout) rootView, clMain, ivMain, tvDate,
          tvName, tvTitle, vMain, vShare);
    }
    // getResourceName turns the int ID back into package:type/entry form. The thrown NPE then
    // reads Missing required view with ID: followed by a name such as <package>:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
