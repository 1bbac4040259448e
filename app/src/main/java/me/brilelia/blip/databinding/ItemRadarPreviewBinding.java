/*
 * Binds the item_radar_preview layout, exposing its ConstraintLayout root (held as both rootView
 * and clMain) and three TextViews as final fields. inflate builds the tree from the resource, and
 * bind looks up tvLogin, tvSubTitle and tvTitle in that order. The private constructor runs only
 * when all three are found; otherwise bind throws a NullPointerException naming the first missing
 * ID.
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

public final class ItemRadarPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemRadarPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvLogin, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvLogin = tvLogin;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_radar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarPreviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any text view
      // is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRadarPreviewBinding((ConstraintLayout) rootView, clMain, tvLogin, tvSubTitle,
          tvTitle);
    }
    // If tvLogin is found but tvSubTitle is not, id still holds R.id.tvSubTitle here, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
