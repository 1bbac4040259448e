/*
 * Binds the item_my_topic_title layout, a ConstraintLayout root with an ImageView, two TextViews
 * and a plain View. inflate creates the tree and passes the root to bind. bind looks up the four
 * children in a fixed order and either returns a holder with final references to all of them or
 * throws naming the first missing id.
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

public final class ItemMyTopicTitleBinding implements ViewBinding {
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
   * Typed as plain View, so any view class under that id is accepted without a narrowing cast.
   */
  @NonNull
  public final View vMain;

  private ItemMyTopicTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMyTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, when given, only shapes the layout params. It must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_topic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTopicTitleBinding bind(@NonNull View rootView) {
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookups run ivArrow, tvCount, tvTitle, then vMain. Each overwrites id first, so only the
      // first failure is ever reported.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with ivArrow, tvCount and tvTitle present but vMain absent, the break leaves id
      // at R.id.vMain and the message names it.
      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      return new ItemMyTopicTitleBinding((ConstraintLayout) rootView, clMain, ivArrow, tvCount,
          tvTitle, vMain);
    }
    // The resource name comes from the root's Resources, so it matches the package the layout was
    // inflated from.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
