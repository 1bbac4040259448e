/*
 * Gives typed access to the six ImageViews of the item_emotion_tool_tip layout. Inflation creates
 * the tree from that layout and passes the root to bind. bind resolves each ImageView by ID in a
 * fixed order and stores them all in final fields next to the root. The first ID that cannot be
 * found ends binding with a NullPointerException naming it, so a binding object is created only
 * when all six are present.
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

import me.brilelia.blip.R;

public final class ItemEmotionToolTipBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivHappy;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivSad;

  @NonNull
  public final ImageView ivVeryHappy;

  @NonNull
  public final ImageView ivVerySed;

  /**
   * Private constructor; instances are made only in bind, after every lookup has returned
   * non-null.
   */
  private ItemEmotionToolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDefault, @NonNull ImageView ivHappy, @NonNull ImageView ivNormal,
      @NonNull ImageView ivSad, @NonNull ImageView ivVeryHappy, @NonNull ImageView ivVerySed) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivHappy = ivHappy;
    this.ivNormal = ivNormal;
    this.ivSad = ivSad;
    this.ivVeryHappy = ivVeryHappy;
    this.ivVerySed = ivVerySed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_emotion_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionToolTipBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and throw.
    int id;
    // Lookups run in declaration order; for example, if ivSad and ivVerySed are both absent, the
    // first four succeed, the break fires at ivSad, and only ivSad is reported.
    missingId: {
      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivHappy;
      ImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
      if (ivHappy == null) {
        break missingId;
      }

      id = R.id.ivNormal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.ivSad;
      ImageView ivSad = ViewBindings.findChildViewById(rootView, id);
      if (ivSad == null) {
        break missingId;
      }

      id = R.id.ivVeryHappy;
      ImageView ivVeryHappy = ViewBindings.findChildViewById(rootView, id);
      if (ivVeryHappy == null) {
        break missingId;
      }

      id = R.id.ivVerySed;
      // findChildViewById searches the root's descendants, so these views may be nested inside
      // inner groups rather than direct children.
      ImageView ivVerySed = ViewBindings.findChildViewById(rootView, id);
      if (ivVerySed == null) {
        break missingId;
      }

      // The root cast happens only after all six views are found, so a missing ID is reported
      // before a wrong root type.
      return new ItemEmotionToolTipBinding((ConstraintLayout) rootView, ivDefault, ivHappy,
          ivNormal, ivSad, ivVeryHappy, ivVerySed);
    }
    // The lookup of the resource name runs against the root's own Resources, so the ID must belong
    // to them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
