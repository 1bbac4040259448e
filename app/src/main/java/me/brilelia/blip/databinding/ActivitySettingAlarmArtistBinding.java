/*
 * Binds the activity_setting_alarm_artist layout: a ConstraintLayout root plus five views, among
 * them a NestedScrollView and a RecyclerView, each exposed as a final field. inflate creates the
 * hierarchy and passes it to bind, which resolves the ids in order and throws on the first one
 * that is missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivitySettingAlarmArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvArtist;

  @NonNull
  public final View vHeader;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivitySettingAlarmArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvArtist, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.rvArtist = rvArtist;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAlarmArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. If inflate attached the view itself, it
   * would return parent instead of the new root, and bind would then search and cast the wrong
   * view. Attaching by hand keeps root pointing at the layout's own top view.
   */
  @NonNull
  public static ActivitySettingAlarmArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_alarm_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only in the final constructor call,
   * after all five ids are found, so a missing id is reported before a wrong root type.
   */
  @NonNull
  public static ActivitySettingAlarmArtistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id recorded for the error message.
    int id;
    missingId: {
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

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvArtist;
      RecyclerView rvArtist = ViewBindings.findChildViewById(rootView, id);
      if (rvArtist == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new ActivitySettingAlarmArtistBinding((ConstraintLayout) rootView, clMain, ivClose,
          nsv, rvArtist, vHeader);
    }
    // id names the lookup that failed. For example, if nsv is found but rvArtist is not, id holds
    // R.id.rvArtist and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
