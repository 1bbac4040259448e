/*
 * Inflates or wraps the item_archive_obejct layout and holds its root ConstraintLayout with two
 * text views, tvItem and tvType. bind looks them up in that order and throws naming the first one
 * absent; otherwise the private constructor stores all three views, none of them null.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemArchiveObejctBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvType;

  private ItemArchiveObejctBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItem,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveObejctBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveObejctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; adding to it is a separate step that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_archive_obejct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveObejctBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are searched below the root only, and id is updated before each search so the
      // error names the view that failed.
      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // If tvItem is present and tvType absent, the message ends in ":id/tvType"; if both are
      // absent it names tvItem.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws if the layout root is not a ConstraintLayout.
      return new ItemArchiveObejctBinding((ConstraintLayout) rootView, tvItem, tvType);
    }
    // id still holds the identifier of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
