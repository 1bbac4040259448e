/*
 * Binds the item_my_content_user_empty layout, exposing the ConstraintLayout root as clMain and
 * its single tvEmpty text view. inflate builds the tree, and bind finds tvEmpty or throws.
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

public final class ItemMyContentUserEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  private ItemMyContentUserEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyContentUserEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContentUserEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attach is false. The optional parent gives layout params
    // and receives the view only on request below.
    View root = inflater.inflate(R.layout.item_my_content_user_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContentUserEmptyBinding bind(@NonNull View rootView) {
    // The root serves as clMain; any non-ConstraintLayout root throws ClassCastException here.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    String missingId;
    missingId: {
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
      // With tvEmpty absent the block is left, and the exception carries its resource name in the
      // package:id/tvEmpty form that getResourceName returns.
      if (tvEmpty == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvEmpty);
        break missingId;
      }
      return new ItemMyContentUserEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty);
    }
    // Reached only when the lookup above fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
