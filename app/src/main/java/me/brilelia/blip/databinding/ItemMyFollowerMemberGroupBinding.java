/*
 * Wraps one item_my_follower_member_group layout, whose only required child is a RecyclerView, and
 * exposes it together with the root ConstraintLayout. inflate builds the view tree and passes it
 * on to bind. bind verifies the child exists before the private constructor runs, so both public
 * fields are non-null in every instance.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemMyFollowerMemberGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMember;

  private ItemMyFollowerMemberGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMember) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvMember = rvMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowerMemberGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowerMemberGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root, not the parent; the layout params
    // still come from a non-null parent. The flag is then honoured by the manual addView, which
    // throws if it is true and parent is null.
    View root = inflater.inflate(R.layout.item_my_follower_member_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowerMemberGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMember;
      // findChildViewById is generic, so the type is checked only by the implicit cast on this
      // assignment. A view with this id but another class throws ClassCastException, while an
      // absent one yields null and triggers the break.
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      return new ItemMyFollowerMemberGroupBinding((ConstraintLayout) rootView, clMain, rvMember);
    }
    // Only one id is looked up here, so when this line runs id is always R.id.rvMember.
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
