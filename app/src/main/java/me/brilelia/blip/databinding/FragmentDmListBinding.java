/*
 * Holds typed references to the fragment_dm_list layout: a ConstraintLayout root, two containers,
 * two ImageViews, a RecyclerView, the tvEmpty text and a nested ItemChatRoomListBinding for
 * officialProfile. bind looks up seven children in order, wrapping officialProfile in its own
 * binding as it goes, and throws on the first missing one. inflate feeds bind the freshly inflated
 * tree, and all fields are final and non-null once construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class FragmentDmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDmAdd;

  @NonNull
  public final ConstraintLayout officialLay;

  /**
   * Holds a binding object rather than a view: the officialProfile child is wrapped by
   * ItemChatRoomListBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final ItemChatRoomListBinding officialProfile;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvEmpty;

  private FragmentDmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLay, @NonNull ImageView ivBack, @NonNull ImageView ivDmAdd,
      @NonNull ConstraintLayout officialLay, @NonNull ItemChatRoomListBinding officialProfile,
      @NonNull RecyclerView recycler, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.ivBack = ivBack;
    this.ivDmAdd = ivDmAdd;
    this.officialLay = officialLay;
    this.officialProfile = officialProfile;
    this.recycler = recycler;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; when given, the inflater uses it only to build the root's layout params,
    // since attaching is left to the addView call.
    View root = inflater.inflate(R.layout.fragment_dm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLay;
      ConstraintLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDmAdd;
      ImageView ivDmAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDmAdd == null) {
        break missingId;
      }

      id = R.id.officialLay;
      ConstraintLayout officialLay = ViewBindings.findChildViewById(rootView, id);
      if (officialLay == null) {
        break missingId;
      }

      id = R.id.officialProfile;
      // Fetched as a plain View and null-checked before binding, so ItemChatRoomListBinding.bind
      // is never handed null.
      View officialProfile = ViewBindings.findChildViewById(rootView, id);
      if (officialProfile == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly and bypasses the
      // missingId handler below; recycler and tvEmpty are then never looked up.
      ItemChatRoomListBinding binding_officialProfile = ItemChatRoomListBinding.bind(officialProfile);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two views of the same
      // type, such as emptyLay and officialLay, would still compile but bind the wrong views.
      return new FragmentDmListBinding((ConstraintLayout) rootView, emptyLay, ivBack, ivDmAdd,
          officialLay, binding_officialProfile, recycler, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
