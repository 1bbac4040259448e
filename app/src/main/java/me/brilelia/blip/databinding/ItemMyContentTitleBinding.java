/*
 * Typed holder for the item_my_content_title layout, with the ConstraintLayout root exposed as
 * clMain plus ivArrow, tvCount, tvTitle and vMain. Either inflate overload creates the tree and
 * calls bind. bind looks up the four children one after another and throws on the first that is
 * missing.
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

public final class ItemMyContentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * A generic View field; whatever widget carries the vMain ID satisfies the lookup.
   */
  @NonNull
  public final View vMain;

  private ItemMyContentTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivArrow, @NonNull TextView tvCount,
      @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivArrow = ivArrow;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the result is the row's own root. addView below attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContentTitleBinding bind(@NonNull View rootView) {
    // Root and clMain are one object; the cast fails with ClassCastException on a root of another
    // type.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    missingId: {
      // ivArrow is checked before tvCount, tvTitle and vMain. A tree lacking ivArrow and tvTitle
      // reports ivArrow and skips the remaining lookups.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        missingId = rootView.getResources().getResourceName(R.id.ivArrow);
        break missingId;
      }
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (tvCount == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvCount);
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvTitle);
        break missingId;
      }
      View vMain = ViewBindings.findChildViewById(rootView, R.id.vMain);
      if (vMain == null) {
        missingId = rootView.getResources().getResourceName(R.id.vMain);
        break missingId;
      }
      return new ItemMyContentTitleBinding((ConstraintLayout) rootView, clMain, ivArrow, tvCount,
          tvTitle, vMain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
