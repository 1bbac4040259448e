/*
 * Gives typed, non-null references to the views of the activity_artist_suggest_state layout. A
 * caller either inflates the layout through one of the inflate methods, which pass the new root to
 * bind, or passes an already inflated root straight to bind. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent with a NullPointerException naming
 * it. Only when every lookup succeeds does it call the private constructor, so a built instance
 * never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityArtistSuggestStateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in clParent as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirm;

  /**
   * Not found by id: bind casts the root itself to ConstraintLayout, so this is the same view
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSuggest;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vInfo;

  @NonNull
  public final View vInfoSpaceLeft;

  @NonNull
  public final View vInfoSpaceRight;

  @NonNull
  public final View vMainBg;

  @NonNull
  public final View vTop;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a view.
   */
  private ActivityArtistSuggestStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivBack, @NonNull ImageView ivInfo, @NonNull ImageView ivSuggest,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMain, @NonNull TextView tvInfo,
      @NonNull TextView tvSuggest, @NonNull TextView tvTitle, @NonNull View vBottom,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vInfo,
      @NonNull View vInfoSpaceLeft, @NonNull View vInfoSpaceRight, @NonNull View vMainBg,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivSuggest = ivSuggest;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.tvInfo = tvInfo;
    this.tvSuggest = tvSuggest;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vInfo = vInfo;
    this.vInfoSpaceLeft = vInfoSpaceLeft;
    this.vInfoSpaceRight = vInfoSpaceRight;
    this.vMainBg = vMainBg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityArtistSuggestStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistSuggestStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated view, when it attaches, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_artist_suggest_state, parent, false);
    // Adding the view by hand keeps the inflated root as the value passed to bind while still
    // attaching it to the parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistSuggestStateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the exception below; the return inside the
    // block is reached only when every view was found.
    missingId: {
      id = R.id.clConfirm;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none of them has the id.
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      // The root is taken as clParent with no lookup; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivSuggest;
      ImageView ivSuggest = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggest == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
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

      id = R.id.vMainBg;
      View vMainBg = ViewBindings.findChildViewById(rootView, id);
      if (vMainBg == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and clParent both refer to the
      // same view.
      return new ActivityArtistSuggestStateBinding((ConstraintLayout) rootView, clConfirm, clParent,
          ivBack, ivInfo, ivSuggest, nsv, rvMain, tvInfo, tvSuggest, tvTitle, vBottom, vHeader,
          vHeaderLine, vInfo, vInfoSpaceLeft, vInfoSpaceRight, vMainBg, vTop);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // :id/vTop when vTop is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order above, so only the first missing id is reported even if later ones
    // are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
