/*
 * Binds the views of the activity_image_text_v2 layout to typed final fields, so callers reach
 * them without repeated id lookups. A caller gets an instance from inflate, which builds the
 * layout and passes its root to bind, or from bind directly with a root that is already inflated.
 * bind looks up each required id under the root in a fixed order. It either returns a binding with
 * every field filled or throws on the first id it cannot find. The root must be a
 * ConstraintLayout, and the same object is stored as both rootView and clParent.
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
import me.brilelia.blip.view.custom.layoutview.edittext.SelectionEditText;

public final class ActivityImageTextV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object that it also stores in clParent.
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

  /**
   * Not found by id: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final SelectionEditText etText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTextClose;

  /**
   * Typed TextView despite its name, because bind assigns it as a TextView; the view under this id
   * in the layout must be a TextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final StickerView svMain;

  @NonNull
  public final StickerView svText;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vInside;

  /**
   * Private, so every instance comes from bind, which has already checked each view against null;
   * the constructor only stores them.
   */
  private ActivityImageTextV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomReply, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMenu,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTag,
      @NonNull SelectionEditText etText, @NonNull ImageView ivClose, @NonNull ImageView ivEnter,
      @NonNull ImageView ivMain, @NonNull ImageView ivTextClose, @NonNull TextView ivWrite,
      @NonNull StickerView svMain, @NonNull StickerView svText, @NonNull TextView tvHeader,
      @NonNull TextView tvText, @NonNull View vHeader, @NonNull View vInside) {
    this.rootView = rootView;
    this.clBottomReply = clBottomReply;
    this.clComment = clComment;
    this.clMain = clMain;
    this.clMenu = clMenu;
    this.clParent = clParent;
    this.clTag = clTag;
    this.etText = etText;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.ivMain = ivMain;
    this.ivTextClose = ivTextClose;
    this.ivWrite = ivWrite;
    this.svMain = svMain;
    this.svText = svText;
    this.tvHeader = tvHeader;
    this.tvText = tvText;
    this.vHeader = vHeader;
    this.vInside = vInside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageTextV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so a non-null parent only supplies layout parameters and
   * attaching is done by the addView call below. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityImageTextV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_text_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true the root is already in parent before bind runs, so if bind throws,
    // the root stays attached.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found under rootView, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityImageTextV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup leaves id set to the view being sought, so the message names that view.
    // Lookups follow field order: if etText and svMain were both absent, the message would name
    // etText.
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

      // The cast runs before any later lookup, so a root that is not a ConstraintLayout fails here
      // even if clTag and the rest are present.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.etText;
      SelectionEditText etText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivTextClose;
      ImageView ivTextClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTextClose == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.svMain;
      StickerView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.svText;
      StickerView svText = ViewBindings.findChildViewById(rootView, id);
      if (svText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vInside;
      View vInside = ViewBindings.findChildViewById(rootView, id);
      if (vInside == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field and is
      // the same object as clParent.
      return new ActivityImageTextV2Binding((ConstraintLayout) rootView, clBottomReply, clComment,
          clMain, clMenu, clParent, clTag, etText, ivClose, ivEnter, ivMain, ivTextClose, ivWrite,
          svMain, svText, tvHeader, tvText, vHeader, vInside);
    }
    // getResourceName gives the package:type/entry form, for example me.brilelia.blip:id/clTag,
    // which is clearer in a crash log than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup throws instead of returning null, so the @NonNull result never carries a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
