/*
 * Binds the item_invite_friend_event_2 layout and keeps only its root, which must be a
 * ConstraintLayout; there are no child fields, so bind neither searches the tree nor reports
 * missing IDs.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.brilelia.blip.R;

public final class ItemInviteFriendEvent2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemInviteFriendEvent2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteFriendEvent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendEvent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the item's own root, not parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.item_invite_friend_event_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendEvent2Binding bind(@NonNull View rootView) {
    // A null root is caught here with a named NullPointerException, because the annotation alone
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ItemInviteFriendEvent2Binding((ConstraintLayout) rootView);
  }
}
