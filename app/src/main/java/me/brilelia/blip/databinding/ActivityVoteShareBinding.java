/*
 * Wraps the inflated vote-share layout as typed fields for its share and vote containers, four
 * image buttons, a list and four text views. The inflate overloads create the tree and pass its
 * root to bind. bind casts the root, resolves twelve children by ID in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first missing ID. The root serves
 * as both getRoot's result and the clParent field.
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

public final class ActivityVoteShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind casts the root for it instead of searching
   * by ID.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivTwitter;

  /**
   * Only the reference is held here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so only bind creates instances; parameters are positional and several share a type, so
   * swapping arguments in bind's call would compile and bind the wrong views.
   */
  private ActivityVoteShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout clShareChild, @NonNull ConstraintLayout clVote,
      @NonNull ImageView ivEtc, @NonNull ImageView ivKakao, @NonNull ImageView ivLink,
      @NonNull ImageView ivTwitter, @NonNull RecyclerView rvMain, @NonNull TextView tvDesc,
      @NonNull TextView tvOther, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clShare = clShare;
    this.clShareChild = clShareChild;
    this.clVote = clVote;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivTwitter = ivTwitter;
    this.rvMain = rvMain;
    this.tvDesc = tvDesc;
    this.tvOther = tvOther;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, with attaching done by hand below;
    // a true attachToParent needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.activity_vote_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteShareBinding bind(@NonNull View rootView) {
    // Tracks the ID of the view being looked up so a missing one can be reported.
    int id;
    // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any ID is searched. After that, each lookup stores its ID in id
    // and a null result breaks to the throw below: a layout lacking both ivLink and tvState
    // reports ivLink.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.clVote;
      ConstraintLayout clVote = ViewBindings.findChildViewById(rootView, id);
      if (clVote == null) {
        break missingId;
      }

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

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all twelve lookups returned views.
      return new ActivityVoteShareBinding((ConstraintLayout) rootView, clParent, clShare,
          clShareChild, clVote, ivEtc, ivKakao, ivLink, ivTwitter, rvMain, tvDesc, tvOther, tvState,
          tvTitle);
    }
    // getResourceName turns the failed numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
