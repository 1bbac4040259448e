/*
 * Gives direct access to the three TextViews tvInviteFriendCount, tvTickerCount and tvTimer inside
 * the root ConstraintLayout of item_invite_friend_progress2. inflate builds the tree and passes it
 * to bind, which looks up the three ids in that order. bind either constructs the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemInviteFriendProgress2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInviteFriendCount;

  @NonNull
  public final TextView tvTickerCount;

  @NonNull
  public final TextView tvTimer;

  /**
   * Only reachable from bind, so all three TextView fields are set from successful lookups.
   */
  private ItemInviteFriendProgress2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInviteFriendCount, @NonNull TextView tvTickerCount,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.tvInviteFriendCount = tvInviteFriendCount;
    this.tvTickerCount = tvTickerCount;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteFriendProgress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendProgress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params only; with attachToRoot false the result
    // is the new root rather than parent.
    View root = inflater.inflate(R.layout.item_invite_friend_progress2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendProgress2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view, for example tvTimer
    // when the first two exist.
    missingId: {
      id = R.id.tvInviteFriendCount;
      TextView tvInviteFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriendCount == null) {
        break missingId;
      }

      id = R.id.tvTickerCount;
      TextView tvTickerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTickerCount == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ItemInviteFriendProgress2Binding((ConstraintLayout) rootView, tvInviteFriendCount,
          tvTickerCount, tvTimer);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
