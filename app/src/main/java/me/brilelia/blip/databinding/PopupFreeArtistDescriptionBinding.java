/*
 * Wraps the popup_free_artist_description layout, whose ConstraintLayout root must contain a
 * ConstraintLayout with id rootLay and a TextView with id tvTitle. The inflate overloads build the
 * tree and pass it to bind. bind resolves both children in turn and throws NullPointerException,
 * naming the first one that is missing. getRoot then returns the root that bind was given.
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

public final class PopupFreeArtistDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final TextView tvTitle;

  private PopupFreeArtistDescriptionBinding(@NonNull ConstraintLayout rootView,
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
  public static PopupFreeArtistDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params while inflating. Attaching happens afterwards through
   * addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static PopupFreeArtistDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_free_artist_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFreeArtistDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rootLay is looked up among the root's descendants and is a separate view from the root
    // itself. If it is absent, id still names it and the message below reports it.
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

      return new PopupFreeArtistDescriptionBinding((ConstraintLayout) rootView, rootLay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
