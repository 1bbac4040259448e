/*
 * Inflates or wraps the item_upload_media layout and keeps references to its card, four image
 * views, two text views and two plain views. The root is also exposed as clMain. Both inflate
 * overloads finish in bind, which performs nine checked lookups in a fixed order. bind throws
 * naming the first view it cannot find; otherwise it hands all ten references to the private
 * constructor. The instance keeps no other state.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemUploadMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root instead of looked up by id.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vDelete;

  @NonNull
  public final View vMove;

  /**
   * Private; only bind constructs instances, after every lookup has returned non-null.
   */
  private ItemUploadMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMain, @NonNull ImageView ivMove, @NonNull ImageView ivVideo,
      @NonNull TextView tvDesc, @NonNull TextView tvNumber, @NonNull View vDelete,
      @NonNull View vMove) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivDelete = ivDelete;
    this.ivMain = ivMain;
    this.ivMove = ivMove;
    this.ivVideo = ivVideo;
    this.tvDesc = tvDesc;
    this.tvNumber = tvNumber;
    this.vDelete = vDelete;
    this.vMove = vMove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means inflate returns the layout's root rather than the parent, keeping
    // the cast in bind valid.
    View root = inflater.inflate(R.layout.item_upload_media, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Done before any id is recorded, so a wrong root type surfaces as ClassCastException rather
      // than a missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      // From here each failure leaves id set to that lookup's id. For example, if ivMove were
      // absent, the cvMain, ivDelete and ivMain checks would pass, and the message would name
      // package:id/ivMove.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vDelete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      id = R.id.vMove;
      View vMove = ViewBindings.findChildViewById(rootView, id);
      if (vMove == null) {
        break missingId;
      }

      // Several arguments share a type, so their order must follow the constructor's parameters; a
      // swap would compile but bind the wrong views.
      return new ItemUploadMediaBinding((ConstraintLayout) rootView, clMain, cvMain, ivDelete,
          ivMain, ivMove, ivVideo, tvDesc, tvNumber, vDelete, vMove);
    }
    // Only a break reaches this line, so id always refers to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
