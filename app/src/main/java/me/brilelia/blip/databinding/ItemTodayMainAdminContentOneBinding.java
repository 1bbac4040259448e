/*
 * Binds the item_today_main_admin_content_one layout. bind casts the root as clMain and looks up
 * seven children: a container, a card, two images, two texts and a more view. Only then does it
 * build the binding. inflate creates the tree and passes its root to bind. Callers read views from
 * the final fields and the whole item from getRoot.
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

public final class ItemTodayMainAdminContentOneBinding implements ViewBinding {
  /**
   * The same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  /**
   * A plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View vMore;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ItemTodayMainAdminContentOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTime,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivVideo,
      @NonNull TextView tvDesc, @NonNull TextView tvTime, @NonNull View vMore) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clTime = clTime;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivVideo = ivVideo;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainAdminContentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until a container sets layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainAdminContentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the inflater returns the item root; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_today_main_admin_content_one, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainAdminContentOneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Children are checked in field order. If both ivVideo and vMore are missing, ivVideo is
      // reported.
      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new ItemTodayMainAdminContentOneBinding((ConstraintLayout) rootView, clMain, clTime,
          cvMain, ivMain, ivVideo, tvDesc, tvTime, vMore);
    }
    // Names the failed id in a form such as package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
