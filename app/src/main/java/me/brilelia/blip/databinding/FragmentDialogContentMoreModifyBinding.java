/*
 * Binds the nine child views of the more_modify layout to typed public final fields, including a
 * constraint Group and a share row. The flow is inflate, then bind, then the private constructor.
 * bind checks every id in declaration order and throws on the first one that is missing, so a
 * partly built binding never exists. Callers reach the top view through getRoot and the children
 * through the fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogContentMoreModifyBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only by getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clShare;

  /**
   * In ConstraintLayout a Group carries no content of its own. Changing its visibility changes the
   * visibility of every view it references in the layout.
   */
  @NonNull
  public final Group groupShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteHighlight;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private so that no caller can build a binding with views that were never
   * checked.
   */
  private FragmentDialogContentMoreModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShare, @NonNull Group groupShare, @NonNull ImageView ivShare,
      @NonNull TextView tvCover, @NonNull TextView tvDelete, @NonNull TextView tvDeleteHighlight,
      @NonNull TextView tvModify, @NonNull TextView tvShare, @NonNull View vLine) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.groupShare = groupShare;
    this.ivShare = ivShare;
    this.tvCover = tvCover;
    this.tvDelete = tvDelete;
    this.tvDeleteHighlight = tvDeleteHighlight;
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
  public static FragmentDialogContentMoreModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root is detached and has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so that it can generate layout params; the attach
   * step is done separately by addView. That call needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static FragmentDialogContentMoreModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_content_more_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentMoreModifyBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for all nine checks. Any null breaks out with id left on
    // the failing lookup. If only tvDeleteHighlight is missing, the five earlier lookups succeed,
    // id ends as R.id.tvDeleteHighlight, and tvModify, tvShare and vLine are skipped.
    missingId: {
      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.groupShare;
      // The Group is found by id like any other view, so a layout without groupShare fails here
      // before ivShare is looked up.
      Group groupShare = ViewBindings.findChildViewById(rootView, id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvCover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDeleteHighlight;
      TextView tvDeleteHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHighlight == null) {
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
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Falling through every check lands here. The cast needs the inflated top view to be a
      // ConstraintLayout, or it throws a ClassCastException.
      return new FragmentDialogContentMoreModifyBinding((ConstraintLayout) rootView, clShare,
          groupShare, ivShare, tvCover, tvDelete, tvDeleteHighlight, tvModify, tvShare, vLine);
    }
    // getResourceName maps the failing id to its package:id/name text, so the exception names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
