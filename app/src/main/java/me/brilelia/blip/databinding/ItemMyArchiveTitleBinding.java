/*
 * Binds the item_my_archive_title layout, exposing an arrow image, two text views and a plain view
 * as final fields. inflate creates the layout and hands it to bind, which resolves each child by
 * id in field order. Unlike the bindings with a clMain field, this one exposes the root only
 * through getRoot. A missing child ends binding with a NullPointerException naming its resource.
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

public final class ItemMyArchiveTitleBinding implements ViewBinding {
  /**
   * The only reference to the root, reachable through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View vMain;

  private ItemMyArchiveTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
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
  public static ItemMyArchiveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting view is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Adding happens below, so the returned view
    // is always the layout's root and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_archive_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveTitleBinding bind(@NonNull View rootView) {
    int id;
    // On any break from this block, id still holds the id that was just searched and not found.
    missingId: {
      // No view here aliases the root, so every field, starting with ivArrow, needs a lookup.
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

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found. A wrong root type
      // therefore shows up as ClassCastException, and only when no child is missing.
      return new ItemMyArchiveTitleBinding((ConstraintLayout) rootView, ivArrow, tvCount, tvTitle,
          vMain);
    }
    // Example: if ivArrow and tvCount exist but tvTitle does not, id is R.id.tvTitle and vMain is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
