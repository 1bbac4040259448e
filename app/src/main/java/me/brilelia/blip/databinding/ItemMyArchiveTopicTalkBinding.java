/*
 * Binds the item_my_archive_topic_talk layout, the widest in this group: two ConstraintLayouts,
 * three image views and six text views, with the root also exposed as clMain. inflate creates the
 * layout and passes it to bind. bind finds each child by id in field order and throws a
 * NullPointerException naming the first id that is absent. clBg is searched before the root is
 * cast to clMain, so a missing clBg is reported even when the root has the wrong type.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemMyArchiveTopicTalkBinding implements ViewBinding {
  /**
   * The same object as clMain, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child ConstraintLayout and not the root, so it needs its own lookup.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTalkType;

  private ItemMyArchiveTopicTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivTag, @NonNull ImageView ivTalk, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDay, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvTalkType) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clMain = clMain;
    this.ivMain = ivMain;
    this.ivTag = ivTag;
    this.ivTalk = ivTalk;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTalkType = tvTalkType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveTopicTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, leaving the view unattached and without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveTopicTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attachment then happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_archive_topic_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveTopicTalkBinding bind(@NonNull View rootView) {
    int id;
    // id carries the id being searched, so any break reports the view that caused it.
    missingId: {
      // clBg comes first in field order and is the only lookup before the root cast below.
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // The root is taken as clMain only after clBg was found. If clBg is missing, the
      // NullPointerException is thrown before this cast can raise ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // ivTalk is a separate required view from ivMain and ivTag, and all three must be present.
      id = R.id.ivTalk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // tvCountTmp is required in addition to tvCount, and both are searched in turn.
      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvTalkType is searched last, so it is named only when all nine earlier lookups succeeded.
      id = R.id.tvTalkType;
      TextView tvTalkType = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkType == null) {
        break missingId;
      }

      // Every one of the ten lookups succeeded here, so each @NonNull field holds a real view.
      return new ItemMyArchiveTopicTalkBinding((ConstraintLayout) rootView, clBg, clMain, ivMain,
          ivTag, ivTalk, tvCount, tvCountTmp, tvDay, tvDesc, tvName, tvTalkType);
    }
    // Example: if clBg and ivMain are found but ivTag is missing, id equals R.id.ivTag and the
    // message names ivTag; ivTalk and the text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
