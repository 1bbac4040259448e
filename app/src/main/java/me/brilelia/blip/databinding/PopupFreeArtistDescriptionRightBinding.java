/*
 * Wraps the popup_free_artist_description_right layout. Its ConstraintLayout root must hold a
 * ConstraintLayout with id rootLay and a TextView with id tvTitle. inflate creates the tree and
 * delegates to bind. bind resolves both ids and fails with NullPointerException naming the first
 * one that is missing. getRoot returns the exact view that was passed to bind.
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

public final class PopupFreeArtistDescriptionRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final TextView tvTitle;

  private PopupFreeArtistDescriptionRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLay = rootLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFreeArtistDescriptionRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params during inflation. The root is added to it separately when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static PopupFreeArtistDescriptionRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_free_artist_description_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFreeArtistDescriptionRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.rootLay;
      ConstraintLayout rootLay = ViewBindings.findChildViewById(rootView, id);
      if (rootLay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after both children were found.
      return new PopupFreeArtistDescriptionRightBinding((ConstraintLayout) rootView, rootLay,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
