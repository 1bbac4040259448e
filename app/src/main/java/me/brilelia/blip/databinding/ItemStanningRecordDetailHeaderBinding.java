/*
 * Gives typed access to the views of the item_stanning_record_detail_header layout: an image, four
 * text views and the root under the name clMain. inflate builds the layout and passes the root to
 * bind, which finds each child by id and calls the private constructor only when all were found.
 * The first missing child ends the lookup with a NullPointerException that names it.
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

public final class ItemStanningRecordDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView: bind assigns the cast root here rather than
   * searching, so clMain and getRoot reach one view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemStanningRecordDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivPublic, @NonNull TextView tvDate,
      @NonNull TextView tvPublic, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivPublic = ivPublic;
    this.tvDate = tvDate;
    this.tvPublic = tvPublic;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStanningRecordDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStanningRecordDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done here by hand; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_stanning_record_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStanningRecordDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not lookup, so it cannot reach the missing-id path; a root of another class
      // throws ClassCastException first.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id is set before each lookup and the first null breaks out: if tvTag is absent, ivPublic,
      // tvDate and tvPublic resolved, id holds R.id.tvTag, and tvTitle is never checked.
      id = R.id.ivPublic;
      ImageView ivPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPublic;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemStanningRecordDetailHeaderBinding((ConstraintLayout) rootView, clMain,
          ivPublic, tvDate, tvPublic, tvTag, tvTitle);
    }
    // Reached only by break; getResourceName gives the full package:type/entry name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
