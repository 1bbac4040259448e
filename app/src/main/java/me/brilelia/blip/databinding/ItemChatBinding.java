/*
 * Holds typed references to the seven child views of the item_chat layout: two nested
 * ConstraintLayouts, two image views and three text views. bind searches for them in a fixed
 * order, chatLay through tvText, and stops at the first one it cannot find, so a layout lacking
 * any of these ids makes binding throw at runtime. The inflate overloads only produce the root
 * view and defer to bind, and getRoot returns that root.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatLay;

  @NonNull
  public final ConstraintLayout dividerLay;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDividerDate;

  @NonNull
  public final TextView tvText;

  /**
   * All eight references are taken as found by bind; the constructor does no checking of its own.
   */
  private ItemChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout chatLay,
      @NonNull ConstraintLayout dividerLay, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivProfile, @NonNull TextView tvDate, @NonNull TextView tvDividerDate,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.chatLay = chatLay;
    this.dividerLay = dividerLay;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.tvDate = tvDate;
    this.tvDividerDate = tvDividerDate;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the inflater does not attach to it.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    // Attaching after inflation rather than through the inflater keeps the return value the item
    // root in both cases; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: each sets id, searches, and breaks on null. If chatLay and
    // dividerLay are found but ivOfficial is missing, binding stops there, the message names
    // ivOfficial, and the later views are never searched.
    missingId: {
      id = R.id.chatLay;
      ConstraintLayout chatLay = ViewBindings.findChildViewById(rootView, id);
      if (chatLay == null) {
        break missingId;
      }

      id = R.id.dividerLay;
      ConstraintLayout dividerLay = ViewBindings.findChildViewById(rootView, id);
      if (dividerLay == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDividerDate;
      TextView tvDividerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerDate == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast, so a layout whose root
      // is not a ConstraintLayout throws ClassCastException instead.
      return new ItemChatBinding((ConstraintLayout) rootView, chatLay, dividerLay, ivOfficial,
          ivProfile, tvDate, tvDividerDate, tvText);
    }
    // Builds the message from the resource name of the id that was current when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
