/*
 * Holds typed references to the views of the activity_vote_youtube_share layout, so callers read
 * fields instead of looking views up by id. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child in a fixed order and throws an exception
 * naming the first one that is absent. Otherwise it hands every view to the private constructor.
 * The references never change after that, and getRoot returns the same ConstraintLayout that
 * clParent holds.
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

public final class ActivityVoteYoutubeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  /**
   * bind does not look this up as a child: it stores the root view itself here, so this is the
   * same object getRoot returns.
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

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private ActivityVoteYoutubeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clShareChild,
      @NonNull ConstraintLayout clVote, @NonNull ImageView ivEtc, @NonNull ImageView ivKakao,
      @NonNull ImageView ivLink, @NonNull ImageView ivTwitter, @NonNull RecyclerView rvMain,
      @NonNull TextView tvOther, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clParent = clParent;
    this.clShare = clShare;
    this.clShareChild = clShareChild;
    this.clVote = clVote;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivTwitter = ivTwitter;
    this.rvMain = rvMain;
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
  public static ActivityVoteYoutubeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so the inflater applies no container layout params to it; the
    // caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteYoutubeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view the layout root rather than the parent. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_vote_youtube_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteYoutubeShareBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported.
    int id;
    // Each lookup writes its id before searching, and any absent view breaks out of this block.
    // After a break, id therefore holds the first missing view in lookup order; the code below the
    // block runs only on a miss.
    missingId: {
      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after clBanner has been found.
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

      // Reached only when all twelve lookups found a view; the root is passed both as rootView and
      // as clParent.
      return new ActivityVoteYoutubeShareBinding((ConstraintLayout) rootView, clBanner, clParent,
          clShare, clShareChild, clVote, ivEtc, ivKakao, ivLink, ivTwitter, rvMain, tvOther,
          tvState, tvTitle);
    }
    // Turns the numeric id into its full resource name, so a missing tvState gives a message
    // ending in id/tvState instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
