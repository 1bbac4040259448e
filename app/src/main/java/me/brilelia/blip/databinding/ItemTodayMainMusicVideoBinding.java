/*
 * Wraps an item layout with a ConstraintLayout root and keeps typed references to eight of its
 * children plus the root. The inflate overloads inflate the layout unattached and pass the new
 * root to bind; bind may also be called on an already inflated view. bind searches for each child
 * below the root and stops at the first one it cannot find. It returns an instance only when every
 * reference is non-null; otherwise it throws NullPointerException carrying that child's resource
 * name.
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

public final class ItemTodayMainMusicVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a search.
   */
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
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vMore;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private ItemTodayMainMusicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTime,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull ImageView ivVideo,
      @NonNull TextView tvDay, @NonNull TextView tvDesc, @NonNull TextView tvTime,
      @NonNull View vMore) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clTime = clTime;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivVideo = ivVideo;
    this.tvDay = tvDay;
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
  public static ItemTodayMainMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root rather than parent, which is what bind
    // has to receive; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_today_main_music_video, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainMusicVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups stop at the first gap: if cvMain is found but tvDesc is not, id names tvDesc, and
    // tvTime and vMore are never searched.
    missingId: {
      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cvMain;
      // The result is implicitly cast to CardView, so a view with this id of another type throws
      // ClassCastException instead of breaking out.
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

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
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

      // The root must be a ConstraintLayout; the cast runs only after all eight lookups succeed.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      return new ItemTodayMainMusicVideoBinding((ConstraintLayout) rootView, clMain, clTime,
          cvMain, ivMain, ivVideo, tvDay, tvDesc, tvTime, vMore);
    }
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
