/*
 * Binds the item_invite_friend_progress1 layout to a root ConstraintLayout plus four ImageViews
 * and two TextViews held in final fields. bind finds the six children by id in declaration order.
 * The first absent one stops the search and becomes a NullPointerException naming that id. On
 * success, all six go to the private constructor. Both inflate overloads reuse bind.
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

public final class ItemInviteFriendProgress1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteCodeCopy;

  /**
   * Private, so each instance comes from bind with all six lookups already non-null.
   */
  private ItemInviteFriendProgress1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEtc, @NonNull ImageView ivKakao, @NonNull ImageView ivLink,
      @NonNull ImageView ivTwitter, @NonNull TextView tvInviteCode,
      @NonNull TextView tvInviteCodeCopy) {
    this.rootView = rootView;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivTwitter = ivTwitter;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCodeCopy = tvInviteCodeCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteFriendProgress1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container's layout params are built and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendProgress1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (last argument false); addView below does, only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_friend_progress1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendProgress1Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; its value at a break names the missing view.
    int id;
    missingId: {
      // Order matters for the error: with ivEtc and ivKakao present but ivLink and ivTwitter
      // absent, the break leaves id at ivLink, so only that one is reported.
      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvInviteCodeCopy;
      TextView tvInviteCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeCopy == null) {
        break missingId;
      }

      return new ItemInviteFriendProgress1Binding((ConstraintLayout) rootView, ivEtc, ivKakao,
          ivLink, ivTwitter, tvInviteCode, tvInviteCodeCopy);
    }
    // getResourceName maps id back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
