/*
 * Keeps typed references to the views of layout item_comment_tag_text. Inflate loads the layout
 * and hands the root to bind. Bind looks up cvParent, tvText and vMain in that order and wraps
 * them with the root. The root itself is stored as both rootView and clMain. The first absent view
 * aborts binding with a NullPointerException naming its id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommentTagTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vMain;

  private ItemCommentTagTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvParent, @NonNull TextView tvText,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvParent = cvParent;
    this.tvText = tvText;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTagTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value while parent still shapes its layout
    // params. Attaching happens only on request.
    View root = inflater.inflate(R.layout.item_comment_tag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTagTextBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id just searched. For example, with cvParent present and
    // tvText absent, the message names tvText and vMain is skipped.
    missingId: {
      // Needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvParent;
      // The CardView is found by searching the root's descendants, so it may sit at any depth
      // below the root.
      CardView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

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

      return new ItemCommentTagTextBinding((ConstraintLayout) rootView, clMain, cvParent, tvText,
          vMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout lacking the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
