/*
 * Holds the root ConstraintLayout and the RecyclerView rvSticker of the item_image_sticker_group
 * layout. Inflating goes through bind, which looks up rvSticker by id and throws a
 * NullPointerException naming that id if the layout lacks it.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemImageStickerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSticker;

  private ItemImageStickerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSticker) {
    this.rootView = rootView;
    this.rvSticker = rvSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageStickerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so no container's layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageStickerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params; attaching happens below, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_image_sticker_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageStickerGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSticker;
      RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root view throws a
      // ClassCastException here.
      return new ItemImageStickerGroupBinding((ConstraintLayout) rootView, rvSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
