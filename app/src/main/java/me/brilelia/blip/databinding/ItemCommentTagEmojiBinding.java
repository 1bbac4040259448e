/*
 * Keeps typed references to the views of layout item_comment_tag_emoji. Inflate loads the layout
 * and passes the root to bind. Bind requires tvText and vMain among the root's descendants and
 * wraps them with the root, which serves as both rootView and clMain. A missing child ends in a
 * NullPointerException that names its id.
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

import me.brilelia.blip.R;

public final class ItemCommentTagEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vMain;

  private ItemCommentTagEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvText, @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvText = tvText;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTagEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTagEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here. The view is attached below when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_tag_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTagEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Id is set before every search so the failure path after this block can name the missing
    // view. If tvText is missing, vMain is never searched and the message names tvText.
    missingId: {
      // The cast fails with ClassCastException for a root that is not a ConstraintLayout, before
      // any id is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      return new ItemCommentTagEmojiBinding((ConstraintLayout) rootView, clMain, tvText, vMain);
    }
    // Resolves the numeric id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
