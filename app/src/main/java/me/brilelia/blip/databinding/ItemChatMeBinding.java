/*
 * Binds the item_chat_me layout to typed view fields. inflate builds the view tree from the layout
 * and hands its root to bind, which looks up twelve children by ID and stores them with the root
 * in a new instance. Lookups run in a fixed order and stop at the first absent ID, which becomes a
 * NullPointerException naming that resource, so a returned instance always holds every view. The
 * layout root must be a ConstraintLayout for the cast in bind to succeed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

public final class ItemChatMeBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatLay;

  @NonNull
  public final MaterialCardView cvFailLay;

  @NonNull
  public final ConstraintLayout dividerLay;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final ImageView ivReSend;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDividerDate;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvText;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ItemChatMeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout chatLay,
      @NonNull MaterialCardView cvFailLay, @NonNull ConstraintLayout dividerLay,
      @NonNull Guideline guideLine, @NonNull ImageView ivDelete, @NonNull ImageView ivPending,
      @NonNull ImageView ivReSend, @NonNull ConstraintLayout textLay, @NonNull TextView tvDate,
      @NonNull TextView tvDividerDate, @NonNull TextView tvRead, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.chatLay = chatLay;
    this.cvFailLay = cvFailLay;
    this.dividerLay = dividerLay;
    this.guideLine = guideLine;
    this.ivDelete = ivDelete;
    this.ivPending = ivPending;
    this.ivReSend = ivReSend;
    this.textLay = textLay;
    this.tvDate = tvDate;
    this.tvDividerDate = tvDividerDate;
    this.tvRead = tvRead;
    this.tvText = tvText;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrower than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params for the root and it is
   * attached nowhere.
   */
  @NonNull
  public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root,
    // while false keeps the return value the inflated root itself rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_chat_me, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view already inflated from item_chat_me; rootView must be a ConstraintLayout or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static ItemChatMeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Every break jumps past the return straight to the code after this block, so reaching that
    // code means one lookup failed.
    missingId: {
      id = R.id.chatLay;
      ConstraintLayout chatLay = ViewBindings.findChildViewById(rootView, id);
      if (chatLay == null) {
        break missingId;
      }

      id = R.id.cvFailLay;
      MaterialCardView cvFailLay = ViewBindings.findChildViewById(rootView, id);
      if (cvFailLay == null) {
        break missingId;
      }

      id = R.id.dividerLay;
      ConstraintLayout dividerLay = ViewBindings.findChildViewById(rootView, id);
      if (dividerLay == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPending;
      ImageView ivPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.ivReSend;
      ImageView ivReSend = ViewBindings.findChildViewById(rootView, id);
      if (ivReSend == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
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

      id = R.id.tvRead;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the root itself fills the rootView
      // field and is not looked up.
      return new ItemChatMeBinding((ConstraintLayout) rootView, chatLay, cvFailLay, dividerLay,
          guideLine, ivDelete, ivPending, ivReSend, textLay, tvDate, tvDividerDate, tvRead, tvText);
    }
    // id still holds the lookup that failed, so the message names its resource, for example
    // "me.brilelia.blip:id/tvRead".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
