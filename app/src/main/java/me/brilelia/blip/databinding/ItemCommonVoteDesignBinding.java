/*
 * Binds the item_common_vote_design layout, exposing an album image, a check image, album and
 * artist text views, and clMain. clMain is not searched for: bind casts the root to it, so clMain
 * and getRoot() return the same object. The remaining four children are looked up in order and the
 * first missing one aborts binding with its resource name.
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

public final class ItemCommonVoteDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvArtistName;

  /**
   * clMain and rootView arrive as the same ConstraintLayout, passed twice by bind.
   */
  private ItemCommonVoteDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivAlbum, @NonNull ImageView ivCheck,
      @NonNull TextView tvAlbum, @NonNull TextView tvArtistName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivAlbum = ivAlbum;
    this.ivCheck = ivCheck;
    this.tvAlbum = tvAlbum;
    this.tvArtistName = tvArtistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVoteDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVoteDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; attachment, if asked for, follows by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_vote_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVoteDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking clMain from the root needs no lookup and cannot break out of the block; it throws
      // ClassCastException instead if the root is another type.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // From here id tracks the current search; for example, with ivAlbum found and ivCheck
      // missing, the thrown message names ivCheck.
      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      // This cast repeats the one made for clMain and yields the same reference.
      return new ItemCommonVoteDesignBinding((ConstraintLayout) rootView, clMain, ivAlbum, ivCheck,
          tvAlbum, tvArtistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
