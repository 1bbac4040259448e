/*
 * Holds typed references to the seven views of the activity_profile_select_album layout. inflate
 * produces the layout root and passes it to bind, which looks up each id in order and throws a
 * NullPointerException naming the first one it cannot find. Only a complete set reaches the
 * private constructor, and the root must be a ConstraintLayout.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityProfileSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind with all views found; tvDelete, tvSubTitle and
   * tvTitle share a type, so their order here must match the call in bind.
   */
  private ActivityProfileSelectAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDone, @NonNull ConstraintLayout headerLay, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMain, @NonNull TextView tvDelete, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.headerLay = headerLay;
    this.ivBack = ivBack;
    this.rvMain = rvMain;
    this.tvDelete = tvDelete;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards, so the binding's root is
    // the layout itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileSelectAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the missing view's id, which
    // the code after the block turns into a name.
    missingId: {
      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after all lookups have succeeded.
      return new ActivityProfileSelectAlbumBinding((ConstraintLayout) rootView, btDone, headerLay,
          ivBack, rvMain, tvDelete, tvSubTitle, tvTitle);
    }
    // Builds a message such as "Missing required view with ID: me.brilelia.blip:id/tvDelete".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate passes it on to its callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
