/*
 * Binds the item_common_vote_youtube_title layout, a header built from seven ConstraintLayout
 * containers, two images and eleven text views, all reached through final fields. inflate builds
 * the root and passes it to bind. bind searches the root's descendants for each ID in field order,
 * stops at the first that is absent and throws naming it. The constructor is private and is called
 * only after all twenty lookups succeed, so every public field of a returned instance is non-null.
 * Here clMain is a child found by ID, not the root.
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

public final class ItemCommonVoteYoutubeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo1;

  @NonNull
  public final ConstraintLayout clInfo2;

  @NonNull
  public final ConstraintLayout clInfo3;

  @NonNull
  public final ConstraintLayout clInfo4;

  /**
   * Found by ID below the root, so it is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final ConstraintLayout clVoteInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDash1;

  @NonNull
  public final TextView tvDash2;

  @NonNull
  public final TextView tvDash3;

  @NonNull
  public final TextView tvDash4;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVote;

  /**
   * Views are passed by position and many share a type, so the argument order must match the call
   * in bind; swapping two TextView arguments would still compile but bind the wrong views.
   */
  private ItemCommonVoteYoutubeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo1, @NonNull ConstraintLayout clInfo2,
      @NonNull ConstraintLayout clInfo3, @NonNull ConstraintLayout clInfo4,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clVote,
      @NonNull ConstraintLayout clVoteInfo, @NonNull ImageView ivArrow, @NonNull ImageView ivBg,
      @NonNull TextView tvDash1, @NonNull TextView tvDash2, @NonNull TextView tvDash3,
      @NonNull TextView tvDash4, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3, @NonNull TextView tvInfo4, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.clInfo1 = clInfo1;
    this.clInfo2 = clInfo2;
    this.clInfo3 = clInfo3;
    this.clInfo4 = clInfo4;
    this.clMain = clMain;
    this.clVote = clVote;
    this.clVoteInfo = clVoteInfo;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.tvDash1 = tvDash1;
    this.tvDash2 = tvDash2;
    this.tvDash3 = tvDash3;
    this.tvDash4 = tvDash4;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVoteYoutubeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVoteYoutubeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control; a parent, if given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.item_common_vote_youtube_title, parent, false);
    if (attachToParent) {
      // attachToParent true presumes a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVoteYoutubeTitleBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early through break with id set to the ID that was not found; reaching the
    // return means no lookup failed.
    missingId: {
      id = R.id.clInfo1;
      ConstraintLayout clInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo1 == null) {
        break missingId;
      }

      id = R.id.clInfo2;
      ConstraintLayout clInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo2 == null) {
        break missingId;
      }

      id = R.id.clInfo3;
      ConstraintLayout clInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo3 == null) {
        break missingId;
      }

      id = R.id.clInfo4;
      ConstraintLayout clInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo4 == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clVote;
      ConstraintLayout clVote = ViewBindings.findChildViewById(rootView, id);
      if (clVote == null) {
        break missingId;
      }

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

      // Each tvDash and tvInfo view is a separate required ID, so a layout lacking any one of them
      // fails to bind even when the others exist.
      id = R.id.tvDash1;
      TextView tvDash1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDash1 == null) {
        break missingId;
      }

      id = R.id.tvDash2;
      TextView tvDash2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDash2 == null) {
        break missingId;
      }

      id = R.id.tvDash3;
      TextView tvDash3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDash3 == null) {
        break missingId;
      }

      id = R.id.tvDash4;
      TextView tvDash4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDash4 == null) {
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

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only here, after every child was found; a root of
      // another type then fails with ClassCastException rather than the missing-view error.
      return new ItemCommonVoteYoutubeTitleBinding((ConstraintLayout) rootView, clInfo1, clInfo2,
          clInfo3, clInfo4, clMain, clVote, clVoteInfo, ivArrow, ivBg, tvDash1, tvDash2, tvDash3,
          tvDash4, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvSubTitle, tvTitle, tvVote);
    }
    // Example: if tvInfo3 and tvVote are both absent, the checks stop at tvInfo3, so only its
    // package:id/entry name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that removes or renames any of the twenty IDs makes every bind of this
    // layout throw here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
