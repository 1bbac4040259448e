/*
 * Binds the item_folder_image layout to a holder of nine views: the root ConstraintLayout, which
 * is also exposed as clMain, plus seven children made of three images, one text view and three
 * plain views. inflate builds the tree and passes it to bind, which searches for the seven
 * children in a fixed order and throws on the first one it cannot find. A returned holder
 * therefore has every field non-null, and clMain and getRoot return the same object.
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

public final class ItemFolderImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImageEdit;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vCheck;

  @NonNull
  public final View vSpace;

  private ItemFolderImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCheck,
      @NonNull ImageView ivImageEdit, @NonNull ImageView ivMain, @NonNull TextView tvNumber,
      @NonNull View vBg, @NonNull View vCheck, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivCheck = ivCheck;
    this.ivImageEdit = ivImageEdit;
    this.ivMain = ivMain;
    this.tvNumber = tvNumber;
    this.vBg = vBg;
    this.vCheck = vCheck;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folder_image, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the seven lookups sets id first and breaks on null; for a layout lacking only vBg,
    // the four earlier lookups succeed and id is R.id.vBg when control reaches the throw.
    missingId: {
      // Casting here throws ClassCastException if the layout's root is not a ConstraintLayout,
      // before any child lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivImageEdit;
      ImageView ivImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEdit == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vBg;
      // vBg, vCheck and vSpace are typed as View, so a widget of any type with these ids satisfies
      // the lookup.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vCheck;
      View vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new ItemFolderImageBinding((ConstraintLayout) rootView, clMain, ivCheck, ivImageEdit,
          ivMain, tvNumber, vBg, vCheck, vSpace);
    }
    // Resolving the id to its name makes the exception read like Missing required view with ID:
    // me.brilelia.blip:id/vBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
