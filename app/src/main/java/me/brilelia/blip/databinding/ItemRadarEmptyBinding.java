/*
 * Binds the item_radar_empty layout, a ConstraintLayout root also exposed as clMain, to an image
 * and a title text. inflate builds the tree and calls bind, which looks up ivEmpty and then
 * tvEmptyTitle. It returns a full binding only when both exist and otherwise throws with the
 * missing id.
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

public final class ItemRadarEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  private ItemRadarEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivEmpty,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from XML are not applied by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is inflated unattached so bind receives it directly. addView then attaches it,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_radar_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before either
      // child is looked up.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // If both children are missing, only ivEmpty is reported, because its check comes first and
      // breaks out.
      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Passes the cast root twice, as the binding root and as clMain.
      return new ItemRadarEmptyBinding((ConstraintLayout) rootView, clMain, ivEmpty, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
