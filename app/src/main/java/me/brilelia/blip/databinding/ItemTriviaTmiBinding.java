/*
 * Inflates or wraps the item_trivia_tmi layout and keeps direct references to its seven named
 * views, so callers do not repeat view lookups. Both inflate overloads end in bind. bind walks the
 * required ids in a fixed order and casts the root to ConstraintLayout. It then either builds the
 * instance or throws, naming the first id it could not find. Every field is assigned once in the
 * private constructor, which only bind calls, so an instance never changes after creation.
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

public final class ItemTriviaTmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The same object as the root returned by getRoot, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vTranslate;

  private ItemTriviaTmiBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivTranslate,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.ivTranslate = ivTranslate;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriviaTmiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaTmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // bind needs for its cast; any parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_trivia_tmi, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaTmiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clMain;
      // Lookups search beneath rootView. The first null ends the block with id still holding that
      // view's id; for example, a missing tvTitle produces a message naming package:id/tvTitle.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // clParent is the root itself, so it needs no lookup and cannot be missing; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      return new ItemTriviaTmiBinding((ConstraintLayout) rootView, clMain, clParent, ivTranslate,
          tvNickname, tvTitle, tvType, vTranslate);
    }
    // Reached only through a break, so id is always the id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
