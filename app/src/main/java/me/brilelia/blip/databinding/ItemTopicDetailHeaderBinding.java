/*
 * Wraps the item_topic_detail_header layout so callers get typed references to its sixteen child
 * views plus the root. Both inflate overloads end in bind, which searches the root's descendants
 * for each id in field order. bind then either builds the instance or throws an exception naming
 * the first view it could not find. Unlike the body binding above, every public field here comes
 * from a lookup, and the root backs only getRoot.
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

public final class ItemTopicDetailHeaderBinding implements ViewBinding {
  /**
   * The root is not found by id. bind casts the root it was given, so a root that is not a
   * ConstraintLayout fails with ClassCastException only at the constructor call, after all sixteen
   * lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vName;

  @NonNull
  public final View vNameLeftSpace;

  @NonNull
  public final View vNameRightSpace;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  /**
   * bind calls this only after every view has been found. Its eleven parameters of type View,
   * TextView and ImageView must stay in the same order as the call in bind, because a swap still
   * compiles.
   */
  private ItemTopicDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimer, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame, @NonNull ImageView ivTimer,
      @NonNull TextView tvCount, @NonNull TextView tvCountTmp, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvTimer, @NonNull View vBg, @NonNull View vName,
      @NonNull View vNameLeftSpace, @NonNull View vNameRightSpace, @NonNull View vProfile,
      @NonNull View vProfileSpace) {
    this.rootView = rootView;
    this.clTimer = clTimer;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivTimer = ivTimer;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTimer = tvTimer;
    this.vBg = vBg;
    this.vName = vName;
    this.vNameLeftSpace = vNameLeftSpace;
    this.vNameRightSpace = vNameRightSpace;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes do not become layout params, so
    // whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated root comes back instead of parent. A
    // non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_topic_detail_header, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicDetailHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups go in field declaration order, so when several views are missing, the earliest in
    // this order is the one reported.
    missingId: {
      id = R.id.clTimer;
      // If rootView is not a ViewGroup, this first search returns null, and the error names
      // clTimer even though no view tree was searched.
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileFrame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vNameLeftSpace;
      View vNameLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameLeftSpace == null) {
        break missingId;
      }

      id = R.id.vNameRightSpace;
      View vNameRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameRightSpace == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vProfileSpace;
      View vProfileSpace = ViewBindings.findChildViewById(rootView, id);
      if (vProfileSpace == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null. The cast here is the only use of
      // the root as a ConstraintLayout.
      return new ItemTopicDetailHeaderBinding((ConstraintLayout) rootView, clTimer, ivOfficial,
          ivProfile, ivProfileFrame, ivTimer, tvCount, tvCountTmp, tvDate, tvName, tvTimer, vBg,
          vName, vNameLeftSpace, vNameRightSpace, vProfile, vProfileSpace);
    }
    // This runs only after a break, with id holding the absent view's id. The name comes back as
    // package:type/entry, for example ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
