/*
 * Gives typed access to the fragment_dialog_collection_write_media layout: tvImage and tvYutube
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind requires both
 * children to be found by id before it makes the holder, and otherwise throws naming the missing
 * id.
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

public final class FragmentDialogCollectionWriteMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvYutube;

  private FragmentDialogCollectionWriteMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvImage, @NonNull TextView tvYutube) {
    this.rootView = rootView;
    this.tvImage = tvImage;
    this.tvYutube = tvYutube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCollectionWriteMediaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the returned root is left for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCollectionWriteMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout parameters here; attaching happens through
    // addView so the binding keeps the inflated root.
    View root = inflater.inflate(R.layout.fragment_dialog_collection_write_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectionWriteMediaBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Lookups run tvImage then tvYutube; reaching the return means both were found.
    missingId: {
      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvYutube;
      // A null here means tvImage was found but tvYutube was not, so id now holds R.id.tvYutube
      // for the message.
      TextView tvYutube = ViewBindings.findChildViewById(rootView, id);
      if (tvYutube == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentDialogCollectionWriteMediaBinding((ConstraintLayout) rootView, tvImage,
          tvYutube);
    }
    // Names the first missing id in lookup order, e.g. "me.brilelia.blip:id/tvImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
