/*
 * Binds the item_hot_content_topic_aorb layout, exposing clHeight, description and source text
 * views, and clMain, which is the root rather than a searched child. bind looks up clHeight,
 * tvDesc and tvSource in that order and throws naming the first missing one; clMain and getRoot
 * return the same object.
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

public final class ItemHotContentTopicAorbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSource;

  /**
   * clMain and rootView are the same reference; bind passes the root for both.
   */
  private ItemHotContentTopicAorbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeight, @NonNull ConstraintLayout clMain,
      @NonNull TextView tvDesc, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.clHeight = clHeight;
    this.clMain = clMain;
    this.tvDesc = tvDesc;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotContentTopicAorbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotContentTopicAorbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the item layout's own root, which bind wraps; addView
    // then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_content_topic_aorb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotContentTopicAorbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If clHeight is absent, the block exits with id set to it and the message names clHeight;
      // tvDesc and tvSource are then never searched.
      id = R.id.clHeight;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot trigger the missing-id path; a root of another type throws
      // ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemHotContentTopicAorbBinding((ConstraintLayout) rootView, clHeight, clMain,
          tvDesc, tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
