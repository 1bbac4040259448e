/*
 * Binds the item_search_fanlog_title layout, keeping its ImageView ivTranslate and plain View
 * vTranslate next to the ConstraintLayout root. Both inflate paths funnel into bind, which checks
 * the children in field order and builds the object only when both exist.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemSearchFanlogTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vTranslate;

  private ItemSearchFanlogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTranslate, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.ivTranslate = ivTranslate;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFanlogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, the form to use when the caller adds the root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFanlogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_fanlog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFanlogTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any missing child: a break skips the constructor
    // and falls through to the throw.
    missingId: {
      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchFanlogTitleBinding((ConstraintLayout) rootView, ivTranslate, vTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
