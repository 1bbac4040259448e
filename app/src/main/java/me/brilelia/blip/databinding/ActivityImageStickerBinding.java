/*
 * Wraps the views of the activity_image_sticker layout in final typed fields, including the
 * StickerView svMain and the OrientationAwareRecyclerView rvSticker. The inflate methods create
 * the tree from that layout and pass its root to bind, while bind alone can wrap a root inflated
 * elsewhere. bind looks up sixteen children in a fixed order, throws on the first one it cannot
 * find, and only then calls the private constructor, so a returned binding never holds a null
 * view. clParent and the private rootView refer to the same root.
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
import me.brilelia.blip.view.custom.editor.sticker.StickerView;
import me.brilelia.blip.view.custom.recylcerview.OrientationAwareRecyclerView;

public final class ActivityImageStickerBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same reference as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSticker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView ivWrite;

  /**
   * Resolved with a typed lookup, so the view under this id must be an
   * OrientationAwareRecyclerView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final OrientationAwareRecyclerView rvSticker;

  @NonNull
  public final StickerView svMain;

  @NonNull
  public final TextView tvAlphabet;

  @NonNull
  public final TextView tvBlip;

  @NonNull
  public final TextView tvDecorate;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderBg;

  /**
   * Reachable only through bind, after all sixteen lookups have succeeded; no argument is checked
   * again here.
   */
  private ActivityImageStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clSticker,
      @NonNull ImageView ivClose, @NonNull ImageView ivMain, @NonNull TextView ivWrite,
      @NonNull OrientationAwareRecyclerView rvSticker, @NonNull StickerView svMain,
      @NonNull TextView tvAlphabet, @NonNull TextView tvBlip, @NonNull TextView tvDecorate,
      @NonNull TextView tvEmoji, @NonNull TextView tvHeader, @NonNull TextView tvNumber,
      @NonNull View vHeader, @NonNull View vHeaderBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMenu = clMenu;
    this.clParent = clParent;
    this.clSticker = clSticker;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.ivWrite = ivWrite;
    this.rvSticker = rvSticker;
    this.svMain = svMain;
    this.tvAlphabet = tvAlphabet;
    this.tvBlip = tvBlip;
    this.tvDecorate = tvDecorate;
    this.tvEmoji = tvEmoji;
    this.tvHeader = tvHeader;
    this.tvNumber = tvNumber;
    this.vHeader = vHeader;
    this.vHeaderBg = vHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment: the root view is inflated without parent layout params and left
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent;
    // attachment, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_image_sticker, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which missing view gets reported: if both clMain and svMain are
   * absent, the message names clMain, the first one checked.
   */
  @NonNull
  public static ActivityImageStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break means a view was missing and id names it; the only normal exit
    // is the return at its end.
    missingId: {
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

      // Taken from the root by cast instead of a lookup; a root of another type throws
      // ClassCastException here, after clMain and clMenu have been found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSticker;
      ConstraintLayout clSticker = ViewBindings.findChildViewById(rootView, id);
      if (clSticker == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.rvSticker;
      OrientationAwareRecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      id = R.id.svMain;
      StickerView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tvAlphabet;
      TextView tvAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphabet == null) {
        break missingId;
      }

      id = R.id.tvBlip;
      TextView tvBlip = ViewBindings.findChildViewById(rootView, id);
      if (tvBlip == null) {
        break missingId;
      }

      id = R.id.tvDecorate;
      TextView tvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (tvDecorate == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderBg;
      View vHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBg == null) {
        break missingId;
      }

      // All sixteen lookups returned views, so every constructor argument is non-null.
      return new ActivityImageStickerBinding((ConstraintLayout) rootView, clMain, clMenu, clParent,
          clSticker, ivClose, ivMain, ivWrite, rvSticker, svMain, tvAlphabet, tvBlip, tvDecorate,
          tvEmoji, tvHeader, tvNumber, vHeader, vHeaderBg);
    }
    // Produces a name such as "me.brilelia.blip:id/rvSticker" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a missing view surfaces when bind is called and a
    // returned binding never carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
