/*
 * Binds the item_radar_channel layout, whose root ConstraintLayout doubles as clMain, to a check
 * icon, a social icon and a name text. The inflate overloads build the tree and pass it to bind.
 * bind looks up the three child views in order and either returns a complete binding or throws
 * naming the first missing id.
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

public final class ItemRadarChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvName;

  private ItemRadarChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCheck, @NonNull ImageView ivSocial,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivCheck = ivCheck;
    this.ivSocial = ivSocial;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root. Attaching, when asked,
    // happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_radar_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break follows an assignment to id, which is what lets the compiler accept the
    // uninitialized declaration; a new check must also assign id first.
    missingId: {
      // Obtained by cast, not lookup, so it never reaches the error path, but a root of another
      // type throws ClassCastException before any child is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // clMain and the cast rootView are the same object here.
      return new ItemRadarChannelBinding((ConstraintLayout) rootView, clMain, ivCheck, ivSocial,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
