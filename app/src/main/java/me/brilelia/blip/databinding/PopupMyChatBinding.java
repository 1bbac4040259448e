/*
 * Wraps the popup_my_chat layout. Its ConstraintLayout root must contain a ConstraintLayout with
 * id copyLay, an ImageView with id ivCopy and a TextView with id tvCopy. The inflate overloads
 * build the tree and pass it to bind. bind resolves the three ids in that order and throws
 * NullPointerException naming the first one it cannot find. Its fields form a subset of those in
 * PopupChatBinding, limited to the copy row.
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

public final class PopupMyChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout copyLay;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvCopy;

  private PopupMyChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout copyLay, @NonNull ImageView ivCopy, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.copyLay = copyLay;
    this.ivCopy = ivCopy;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMyChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params during inflation. addView runs only when attachToParent
   * is true and then needs a non-null parent.
   */
  @NonNull
  public static PopupMyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_my_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMyChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups share one exit. Whichever returns null first ends the block, with id still
    // holding its id for the message below.
    missingId: {
      id = R.id.copyLay;
      ConstraintLayout copyLay = ViewBindings.findChildViewById(rootView, id);
      if (copyLay == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // All three children are known to be non-null here. Only the root cast can still fail, with
      // ClassCastException.
      return new PopupMyChatBinding((ConstraintLayout) rootView, copyLay, ivCopy, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
