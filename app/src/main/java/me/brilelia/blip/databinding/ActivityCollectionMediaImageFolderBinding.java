/*
 * Binds the activity_collection_media_image_folder layout. bind looks up nine descendant views by
 * ID in declaration order and passes them, with the root ConstraintLayout, to the private
 * constructor, which stores them in final public fields. Both inflate overloads end in bind, so a
 * missing view surfaces as a NullPointerException naming its ID at inflation time, not later when
 * a field is read.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityCollectionMediaImageFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * The parameters must stay in the same order as the arguments in bind. Several share a type, so
   * swapping two of them would compile and silently mix up the fields.
   */
  private ActivityCollectionMediaImageFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull ImageView ivWrite,
      @NonNull RecyclerView rvFolder, @NonNull TextView tvHeader, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivWrite = ivWrite;
    this.rvFolder = rvFolder;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionMediaImageFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionMediaImageFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root and is not attached by the inflater; with a
    // null parent the root gets none.
    View root = inflater.inflate(R.layout.activity_collection_media_image_folder, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionMediaImageFolderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // For example, if R.id.rvFolder were absent, the lookup would break out with id still equal to
    // R.id.rvFolder, and the three lookups after it would be skipped.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // though all nine children were found.
      return new ActivityCollectionMediaImageFolderBinding((ConstraintLayout) rootView, clHeader,
          clMain, ivClose, ivHeader, ivWrite, rvFolder, tvHeader, vHeader, vHeaderLine);
    }
    // Converts the integer ID of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
