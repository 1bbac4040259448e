/*
 * Keeps typed references to the views of layout item_common_content_title. Inflate loads the
 * layout and passes the root to bind. Bind uses the root as clMain and requires ivTranslate,
 * tvTitle and vTranslate among its descendants. The first absent view stops binding with a
 * NullPointerException naming its id, so a returned instance has all fields non-null.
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

public final class ItemCommonContentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTranslate;

  private ItemCommonContentTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate, @NonNull TextView tvTitle,
      @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslate = ivTranslate;
    this.tvTitle = tvTitle;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of parent, and bind needs that root.
    // Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_common_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonContentTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each search assigns id first, so a break leaves the failing id behind. For example, if only
    // vTranslate is missing, ivTranslate and tvTitle are found and the message names vTranslate.
    missingId: {
      // Throws ClassCastException when the root is not a ConstraintLayout, before any child
      // lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivTranslate;
      // Searches the children of the root and their subtrees, not the root view itself.
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clMain.
      return new ItemCommonContentTitleBinding((ConstraintLayout) rootView, clMain, ivTranslate,
          tvTitle, vTranslate);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
