/*
 * Binds the item_my_archive_topic_aorb layout, exposing the root as clMain plus two image views,
 * ivA and ivB, and five text views. The layout is inflated and then passed to bind, or bind is
 * called on an existing view. bind checks each required child by id in field order and stops at
 * the first absent one, throwing a NullPointerException with that id's resource name. The result
 * holds only final references set once in the constructor.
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

public final class ItemMyArchiveTopicAorbBinding implements ViewBinding {
  /**
   * The same object as clMain and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final TextView tvCount;

  /**
   * tvCountTmp is bound separately from tvCount, and both must exist in the layout or binding
   * fails.
   */
  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemMyArchiveTopicAorbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivA, @NonNull ImageView ivB,
      @NonNull TextView tvCount, @NonNull TextView tvCountTmp, @NonNull TextView tvDay,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivA = ivA;
    this.ivB = ivB;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveTopicAorbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no layout params come
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveTopicAorbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root. When attachToParent is true,
    // the root is added to the parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.item_my_archive_topic_aorb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveTopicAorbBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, and the last value written to id tells
    // which view was missing.
    missingId: {
      // clMain is the root itself and needs no search. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // ivA and ivB are found in that order, so if both are absent, only ivA is reported.
      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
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

      // Reached only after all seven lookups succeeded, which is what makes every @NonNull field
      // hold.
      return new ItemMyArchiveTopicAorbBinding((ConstraintLayout) rootView, clMain, ivA, ivB,
          tvCount, tvCountTmp, tvDay, tvDesc, tvName);
    }
    // Example: with ivA, ivB and tvCount found but tvCountTmp absent, id equals R.id.tvCountTmp
    // and the message names it; tvDay onward are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
