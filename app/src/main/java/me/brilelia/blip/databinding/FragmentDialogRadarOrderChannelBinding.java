/*
 * Wraps the fragment_dialog_radar_order_channel layout in an object holding typed, final
 * references to its ConstraintLayout root and eight child views. Both inflate overloads build the
 * view tree and end in bind. bind can also be handed an already inflated tree. It looks up every
 * child by id and either builds the binding or throws, so a returned binding never holds a null
 * view.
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

import me.brilelia.blip.R;

public final class FragmentDialogRadarOrderChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChannel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvOrderTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentDialogRadarOrderChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChannel, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvChannel, @NonNull TextView tvChannelTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvLatest, @NonNull TextView tvLike,
      @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.clChannel = clChannel;
    this.ivClose = ivClose;
    this.rvChannel = rvChannel;
    this.tvChannelTitle = tvChannelTitle;
    this.tvConfirm = tvConfirm;
    this.tvLatest = tvLatest;
    this.tvLike = tvLike;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRadarOrderChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRadarOrderChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return the
    // parent instead of the layout's root. The parent is still passed so that the root gets layout
    // params generated for that container.
    View root = inflater.inflate(R.layout.fragment_dialog_radar_order_channel, parent, false);
    // A true flag needs a non-null parent; the root is appended after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRadarOrderChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id it searched
    // for. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.clChannel;
      ConstraintLayout clChannel = ViewBindings.findChildViewById(rootView, id);
      if (clChannel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      return new FragmentDialogRadarOrderChannelBinding((ConstraintLayout) rootView, clChannel,
          ivClose, rvChannel, tvChannelTitle, tvConfirm, tvLatest, tvLike, tvOrderTitle);
    }
    // Example: if only tvLike is absent, the six earlier lookups succeed and id is R.id.tvLike at
    // the break. This line turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
