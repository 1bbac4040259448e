/*
 * Wraps the toast_custom_mark layout. clParent is the root ConstraintLayout itself. tvArchive and
 * tvText are TextViews, and vArchiveSpace and vMark are plain Views, all found by id under the
 * root. inflate builds the tree and delegates to bind. bind resolves the four ids in order and
 * throws NullPointerException naming the first one missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ToastCustomMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView tvArchive;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vArchiveSpace;

  @NonNull
  public final View vMark;

  private ToastCustomMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TextView tvArchive, @NonNull TextView tvText,
      @NonNull View vArchiveSpace, @NonNull View vMark) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.tvArchive = tvArchive;
    this.tvText = tvText;
    this.vArchiveSpace = vArchiveSpace;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params only. Attaching is a separate addView call, made when
   * attachToParent is true, and it needs parent to be non-null.
   */
  @NonNull
  public static ToastCustomMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_custom_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.tvArchive;
      TextView tvArchive = ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // vArchiveSpace and vMark are typed as View, so any view class with these ids satisfies the
      // lookup.
      id = R.id.vArchiveSpace;
      View vArchiveSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArchiveSpace == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // Reached only after all four descendant lookups succeed. clParent and the first argument
      // are the same view.
      return new ToastCustomMarkBinding((ConstraintLayout) rootView, clParent, tvArchive, tvText,
          vArchiveSpace, vMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
