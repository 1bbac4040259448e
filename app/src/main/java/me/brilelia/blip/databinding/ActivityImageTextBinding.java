/*
 * Exposes the views of the activity_image_text layout, among them the plain EditText etText and
 * the SelectionEditText etDesc, through final typed fields. Inflating goes through inflate, which
 * always ends in bind; bind can also be called on a root that already exists. It resolves thirteen
 * child ids in order, throws NullPointerException naming the first id it cannot find, and
 * constructs the binding only when none is missing. The root is reachable both through getRoot and
 * through clParent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.SelectionEditText;

public final class ActivityImageTextBinding implements ViewBinding {
  /**
   * Same reference as clParent, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomReply;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTag;

  /**
   * bind casts the view under etDesc to SelectionEditText, so a view of another type there makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SelectionEditText etDesc;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  /**
   * Called only from bind once every lookup succeeded; it copies the references and checks
   * nothing.
   */
  private ActivityImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomReply, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTag,
      @NonNull SelectionEditText etDesc, @NonNull EditText etText, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnter, @NonNull ImageView ivMain, @NonNull TextView ivWrite,
      @NonNull TextView tvHeader, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clBottomReply = clBottomReply;
    this.clComment = clComment;
    this.clMain = clMain;
    this.clMenu = clMenu;
    this.clParent = clParent;
    this.clTag = clTag;
    this.etDesc = etDesc;
    this.etText = etText;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.ivMain = ivMain;
    this.ivWrite = ivWrite;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // rather than the new root that bind expects.
    View root = inflater.inflate(R.layout.activity_image_text, parent, false);
    // With this flag true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing view in lookup order; for example, with clTag and etText both
   * absent, the message names clTag.
   */
  @NonNull
  public static ActivityImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break exits the block with id set to the missing view; only the return at its end leaves
    // it otherwise.
    missingId: {
      id = R.id.clBottomReply;
      ConstraintLayout clBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (clBottomReply == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      // The root is used directly as clParent; if it is not a ConstraintLayout, the cast throws
      // ClassCastException once the first four lookups have passed.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.etDesc;
      SelectionEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Every one of the thirteen lookups succeeded here; the root is cast a second time for the
      // private field.
      return new ActivityImageTextBinding((ConstraintLayout) rootView, clBottomReply, clComment,
          clMain, clMenu, clParent, clTag, etDesc, etText, ivClose, ivEnter, ivMain, ivWrite,
          tvHeader, vHeader);
    }
    // Turns the id into a readable name such as "me.brilelia.blip:id/etDesc" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException from bind, and through it from both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
