/*
 * Binds the activity_collection_media_detail layout the same way. inflate creates the view tree,
 * bind looks up eleven child views by ID in declaration order, and the private constructor stores
 * them as final, non-null fields. The first ID not found below the root aborts binding with an
 * exception naming that ID, so any binding that exists has every field set. The root must be a
 * ConstraintLayout, which getRoot returns.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityCollectionMediaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Declared and looked up as TextView, so the view with this ID in the layout must be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  /**
   * Only bind calls this, after checking each argument for null, so the constructor does no checks
   * itself.
   */
  private ActivityCollectionMediaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clVideo,
      @NonNull EditText etDesc, @NonNull ImageView ivClose, @NonNull ImageView ivMain,
      @NonNull ImageView ivVideo, @NonNull TextView ivWrite, @NonNull TextView tvSource,
      @NonNull View vBottom, @NonNull View vDesc, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clVideo = clVideo;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.ivVideo = ivVideo;
    this.ivWrite = ivWrite;
    this.tvSource = tvSource;
    this.vBottom = vBottom;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is detached and the root's XML layout attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view itself; any attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_collection_media_detail, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionMediaDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // Lookups follow field order; reordering them only changes which ID is reported when several
    // views are absent.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clVideo;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.etDesc;
      // The view with this ID must be an EditText or a subclass, otherwise the implicit cast fails
      // with ClassCastException.
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // A layout whose top element is not a ConstraintLayout fails at this cast even after all
      // lookups pass.
      return new ActivityCollectionMediaDetailBinding((ConstraintLayout) rootView, clMain, clVideo,
          etDesc, ivClose, ivMain, ivVideo, ivWrite, tvSource, vBottom, vDesc, vHeader);
    }
    // id is the ID of the first missing view in lookup order. For example, if clMain is absent,
    // the message ends with "me.brilelia.blip:id/clMain".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
