/*
 * Binds the item_folder layout, exposing its root ConstraintLayout twice, as the private root and
 * as clMain, along with four child views found below it. inflate produces the view tree and then
 * calls bind, and bind may also be called on an existing tree. The children are looked up one at a
 * time and bind throws on the first one missing, so every field of a returned holder is set.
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

public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final View vLine;

  private ItemFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivMain, @NonNull TextView tvCount,
      @NonNull TextView tvFolder, @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivMain = ivMain;
    this.tvCount = tvCount;
    this.tvFolder = tvFolder;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the if below.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup for clMain: it is the root, cast to ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookup order is ivMain, tvCount, tvFolder, vLine; if tvCount and vLine are both missing,
      // only tvCount is reported, because bind stops at the first break.
      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemFolderBinding((ConstraintLayout) rootView, clMain, ivMain, tvCount, tvFolder,
          vLine);
    }
    // id here is whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
