/*
 * Binds the fragment_dialog_image_download layout, a ConstraintLayout root with three text views:
 * tvImageCancel, tvImageSave and tvImageSaveAll. The layout is inflated through inflate, which
 * optionally adds the root to a parent, then passed to bind. bind finds each view by id in that
 * order and throws on the first missing one, so a returned binding never holds a null view.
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

public final class FragmentDialogImageDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvImageCancel;

  @NonNull
  public final TextView tvImageSave;

  @NonNull
  public final TextView tvImageSaveAll;

  /**
   * Private; instances exist only after bind has found every child.
   */
  private FragmentDialogImageDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvImageCancel, @NonNull TextView tvImageSave,
      @NonNull TextView tvImageSaveAll) {
    this.rootView = rootView;
    this.tvImageCancel = tvImageCancel;
    this.tvImageSave = tvImageSave;
    this.tvImageSaveAll = tvImageSaveAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogImageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the layout with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogImageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is driven by attachToParent instead and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_image_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogImageDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the error path below can report it.
    missingId: {
      id = R.id.tvImageCancel;
      TextView tvImageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCancel == null) {
        break missingId;
      }

      id = R.id.tvImageSave;
      TextView tvImageSave = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSave == null) {
        break missingId;
      }

      id = R.id.tvImageSaveAll;
      TextView tvImageSaveAll = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSaveAll == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new FragmentDialogImageDownloadBinding((ConstraintLayout) rootView, tvImageCancel,
          tvImageSave, tvImageSaveAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
