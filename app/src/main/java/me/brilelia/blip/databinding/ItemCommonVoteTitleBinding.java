/*
 * Binds the item_common_vote_title layout and exposes ten children: a ConstraintLayout, three
 * images, five text views and a plain View. bind searches for all ten in declaration order and
 * throws on the first absent one, naming it by resource name, so a partly bound object is never
 * returned. The inflate overloads only create the tree and delegate to bind; getRoot returns the
 * private root ConstraintLayout.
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

public final class ItemCommonVoteTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoteInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivVoteInfoIcon;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so bind accepts any widget with this id.
   */
  @NonNull
  public final View vVote;

  /**
   * Called only after all ten lookups succeed; it stores references without further checks.
   */
  private ItemCommonVoteTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoteInfo, @NonNull ImageView ivArrow, @NonNull ImageView ivBg,
      @NonNull ImageView ivVoteInfoIcon, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3, @NonNull TextView tvInfo4, @NonNull TextView tvTitle,
      @NonNull View vVote) {
    this.rootView = rootView;
    this.clVoteInfo = clVoteInfo;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivVoteInfoIcon = ivVoteInfoIcon;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvTitle = tvTitle;
    this.vVote = vVote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVoteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVoteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; this keeps root as the item layout's own root, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_common_vote_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVoteTitleBinding bind(@NonNull View rootView) {
    int id;
    // Ten searches share this exit. id is overwritten before each, so it holds the failing one
    // when the block is left: for example, if tvInfo1 to tvInfo3 are found and tvInfo4 is not,
    // tvTitle and vVote are never searched and the message names tvInfo4.
    missingId: {
      id = R.id.clVoteInfo;
      ConstraintLayout clVoteInfo = ViewBindings.findChildViewById(rootView, id);
      if (clVoteInfo == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivVoteInfoIcon;
      ImageView ivVoteInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteInfoIcon == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvInfo4;
      TextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vVote;
      // Because the variable is a View, this lookup succeeds for whatever view type has the id;
      // only its absence fails.
      View vVote = ViewBindings.findChildViewById(rootView, id);
      if (vVote == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCommonVoteTitleBinding((ConstraintLayout) rootView, clVoteInfo, ivArrow, ivBg,
          ivVoteInfoIcon, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvTitle, vVote);
    }
    // getResourceName converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
