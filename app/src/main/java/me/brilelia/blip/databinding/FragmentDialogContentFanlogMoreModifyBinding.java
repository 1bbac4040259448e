/*
 * Gives typed access to the fragment_dialog_content_fanlog_more_modify layout: a ConstraintLayout
 * clShare, an image view, three text views and a plain View vLine, all under a ConstraintLayout
 * root. Either inflate overload builds the view tree and passes it to bind. bind looks up the six
 * children in a fixed order and throws on the first one it cannot find, naming its id. When all
 * six are found it returns a holder whose final fields are all non-null.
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

public final class FragmentDialogContentFanlogMoreModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other children; bind only checks that a descendant with this id exists,
   * not where it sits under the root.
   */
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvShare;

  /**
   * Typed only as View, so bind accepts any widget class carrying this id.
   */
  @NonNull
  public final View vLine;

  private FragmentDialogContentFanlogMoreModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull ImageView ivShare, @NonNull TextView tvDelete,
      @NonNull TextView tvModify, @NonNull TextView tvShare, @NonNull View vLine) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.ivShare = ivShare;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvShare = tvShare;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentFanlogMoreModifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContentFanlogMoreModifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than parent; the addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.fragment_dialog_content_fanlog_more_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentFanlogMoreModifyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Lookups run clShare, ivShare, tvDelete, tvModify, tvShare, vLine; with ivShare and vLine
    // both absent, ivShare is reported.
    missingId: {
      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Declared as View, so the only failure possible here is a null result.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new FragmentDialogContentFanlogMoreModifyBinding((ConstraintLayout) rootView, clShare,
          ivShare, tvDelete, tvModify, tvShare, vLine);
    }
    // Resolves the failed id to its full name, such as "me.brilelia.blip:id/vLine" when only vLine
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
