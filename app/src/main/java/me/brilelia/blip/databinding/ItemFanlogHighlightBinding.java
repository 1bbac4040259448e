/*
 * Binds the item_fanlog_highlight layout, whose root ConstraintLayout is reachable only through
 * getRoot. bind looks up five required descendants, including a MaterialCardView, and hands them
 * to the private constructor. Lookups stop at the first missing id, which is named in the thrown
 * NullPointerException.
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

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

public final class ItemFanlogHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the Material Components MaterialCardView, so the view with this id must be that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNonImage;

  @NonNull
  public final TextView tvTitle;

  private ItemFanlogHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvMain, @NonNull ImageView ivDefault, @NonNull ImageView ivMain,
      @NonNull ImageView ivNonImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivDefault = ivDefault;
    this.ivMain = ivMain;
    this.ivNonImage = ivNonImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true the root is added
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_fanlog_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogHighlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets all five failures share one throw; id is overwritten before each
    // lookup so it always holds the one being tried.
    missingId: {
      id = R.id.cvMain;
      // findChildViewById searches under rootView but not rootView itself, returning null when
      // nothing matches.
      MaterialCardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivNonImage;
      ImageView ivNonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNonImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type throws
      // ClassCastException even when every child exists.
      return new ItemFanlogHighlightBinding((ConstraintLayout) rootView, cvMain, ivDefault, ivMain,
          ivNonImage, tvTitle);
    }
    // For example, with ivMain and tvTitle both missing, ivMain is reported because it is searched
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
