/*
 * Binds the item_artist_suggest_state_title layout: ten required descendants under a
 * ConstraintLayout root, which getRoot returns. inflate creates the tree and optionally attaches
 * it, then bind walks the ten ids in a fixed order. bind either returns a binding whose every
 * field is non-null or throws a NullPointerException carrying the resource name of the first id
 * not found.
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

public final class ItemArtistSuggestStateTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vInfo;

  @NonNull
  public final View vInfoSpaceLeft;

  @NonNull
  public final View vInfoSpaceRight;

  /**
   * Private, so instances come only from bind, which checks that every argument was found.
   */
  private ItemArtistSuggestStateTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimer, @NonNull ImageView ivInfo, @NonNull TextView tvInfo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTimeTitle, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle, @NonNull View vInfo, @NonNull View vInfoSpaceLeft,
      @NonNull View vInfoSpaceRight) {
    this.rootView = rootView;
    this.clTimer = clTimer;
    this.ivInfo = ivInfo;
    this.tvInfo = tvInfo;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.vInfo = vInfo;
    this.vInfoSpaceLeft = vInfoSpaceLeft;
    this.vInfoSpaceRight = vInfoSpaceRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistSuggestStateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSuggestStateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching waits for the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_artist_suggest_state_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSuggestStateTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. Because id is assigned before each search,
    // it names the view whose lookup failed.
    missingId: {
      id = R.id.clTimer;
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vInfo;
      View vInfo = ViewBindings.findChildViewById(rootView, id);
      if (vInfo == null) {
        break missingId;
      }

      id = R.id.vInfoSpaceLeft;
      View vInfoSpaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (vInfoSpaceLeft == null) {
        break missingId;
      }

      id = R.id.vInfoSpaceRight;
      View vInfoSpaceRight = ViewBindings.findChildViewById(rootView, id);
      if (vInfoSpaceRight == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a root of another type fails here
      // rather than on the error path.
      return new ItemArtistSuggestStateTitleBinding((ConstraintLayout) rootView, clTimer, ivInfo,
          tvInfo, tvSubTitle, tvTimeTitle, tvTimer, tvTitle, vInfo, vInfoSpaceLeft,
          vInfoSpaceRight);
    }
    // Suppose the layout defines everything except vInfoSpaceRight. Nine lookups succeed, id ends
    // as R.id.vInfoSpaceRight, and the message is the fixed prefix plus that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
