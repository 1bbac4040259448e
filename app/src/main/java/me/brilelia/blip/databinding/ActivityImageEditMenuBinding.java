/*
 * Gives typed, final access to the views of the activity_image_edit_menu layout. Callers either
 * use an inflate method, which creates the view tree and hands its root to bind, or pass an
 * existing root to bind directly. bind resolves twenty-one child ids in a fixed order and builds
 * the object only after every lookup has returned a view, so each public field is non-null once an
 * instance exists. The root is held twice, as the private rootView returned by getRoot and as the
 * public clParent.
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

public final class ActivityImageEditMenuBinding implements ViewBinding {
  /**
   * Same object as clParent; getRoot returns it typed as ConstraintLayout, a narrower type than
   * the View that the ViewBinding contract asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSticker;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivText;

  /**
   * Typed as TextView, unlike the other iv fields; bind casts the lookup result to this type, so
   * the view under this id must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSticker;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vCrop;

  @NonNull
  public final View vCropSticker;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vSticker;

  @NonNull
  public final View vStickerText;

  @NonNull
  public final View vText;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first; the
   * constructor just stores the references.
   */
  private ActivityImageEditMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCrop, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMenu, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSticker, @NonNull ConstraintLayout clText,
      @NonNull ImageView ivClose, @NonNull ImageView ivCrop, @NonNull ImageView ivMain,
      @NonNull ImageView ivSticker, @NonNull ImageView ivText, @NonNull TextView ivWrite,
      @NonNull TextView tvCrop, @NonNull TextView tvHeader, @NonNull TextView tvSticker,
      @NonNull TextView tvText, @NonNull View vCrop, @NonNull View vCropSticker,
      @NonNull View vHeader, @NonNull View vSticker, @NonNull View vStickerText,
      @NonNull View vText) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.clMain = clMain;
    this.clMenu = clMenu;
    this.clParent = clParent;
    this.clSticker = clSticker;
    this.clText = clText;
    this.ivClose = ivClose;
    this.ivCrop = ivCrop;
    this.ivMain = ivMain;
    this.ivSticker = ivSticker;
    this.ivText = ivText;
    this.ivWrite = ivWrite;
    this.tvCrop = tvCrop;
    this.tvHeader = tvHeader;
    this.tvSticker = tvSticker;
    this.tvText = tvText;
    this.vCrop = vCrop;
    this.vCropSticker = vCropSticker;
    this.vHeader = vHeader;
    this.vSticker = vSticker;
    this.vStickerText = vStickerText;
    this.vText = vText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the new view, and bind needs the layout's own root. The parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_image_edit_menu, parent, false);
    // Attaching requires a non-null parent; with parent null and attachToParent true, this addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children one by one in declaration order and stops at the first that
   * findChildViewById cannot find, leaving its id in id. A root that is not a ConstraintLayout
   * fails at the clParent cast with ClassCastException, unless one of the three earlier lookups
   * already failed.
   */
  @NonNull
  public static ActivityImageEditMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block and skips the return, so control reaches the code
    // after it only when a lookup came back null.
    missingId: {
      id = R.id.clCrop;
      ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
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

      // clParent is the root itself, so it needs no lookup or null check; the cast is the only
      // check it gets.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSticker;
      ConstraintLayout clSticker = ViewBindings.findChildViewById(rootView, id);
      if (clSticker == null) {
        break missingId;
      }

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSticker;
      TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vCrop;
      View vCrop = ViewBindings.findChildViewById(rootView, id);
      if (vCrop == null) {
        break missingId;
      }

      id = R.id.vCropSticker;
      View vCropSticker = ViewBindings.findChildViewById(rootView, id);
      if (vCropSticker == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vSticker;
      View vSticker = ViewBindings.findChildViewById(rootView, id);
      if (vSticker == null) {
        break missingId;
      }

      id = R.id.vStickerText;
      View vStickerText = ViewBindings.findChildViewById(rootView, id);
      if (vStickerText == null) {
        break missingId;
      }

      id = R.id.vText;
      View vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is cast again for the private
      // field, yielding the same object as clParent.
      return new ActivityImageEditMenuBinding((ConstraintLayout) rootView, clCrop, clMain, clMenu,
          clParent, clSticker, clText, ivClose, ivCrop, ivMain, ivSticker, ivText, ivWrite, tvCrop,
          tvHeader, tvSticker, tvText, vCrop, vCropSticker, vHeader, vSticker, vStickerText, vText);
    }
    // Turns the numeric id into a readable name for the message, for example
    // "me.brilelia.blip:id/clCrop".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partly filled binding: a missing view always ends in this
    // NullPointerException, which also propagates out of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
