/*
 * Binds the item_invite_progress layout, turning its root and twenty child views into typed final
 * fields that callers read directly. Both inflate overloads produce a root view and pass it to
 * bind. bind looks up each child by ID, stops at the first one that is absent and throws, and
 * otherwise hands all twenty references to the private constructor. A binding object therefore
 * exists only when the layout supplied every expected view. The root must be a ConstraintLayout,
 * or construction fails at the final cast.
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

public final class ItemInviteProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All twenty public fields are final and assigned once in the constructor, so a binding keeps
   * pointing at the same views for its whole life.
   */
  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ConstraintLayout clInvite;

  @NonNull
  public final ConstraintLayout clShareChild;

  /**
   * The six ImageView fields receive the generic result of findChildViewById, so a view of an
   * unrelated class under one of these IDs fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeCopy;

  @NonNull
  public final TextView tvInviteCodeTitle;

  @NonNull
  public final TextView tvInviteFriendTerm;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTimeEmoji;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both line fields are typed as plain View, so any view class under those IDs is accepted.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private and is called only from bind after every argument has been checked,
   * so it stores the references without checking them again.
   */
  private ItemInviteProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCode, @NonNull ConstraintLayout clInvite,
      @NonNull ConstraintLayout clShareChild, @NonNull ImageView ivBlip, @NonNull ImageView ivEtc,
      @NonNull ImageView ivEvent, @NonNull ImageView ivKakao, @NonNull ImageView ivLink,
      @NonNull ImageView ivTwitter, @NonNull TextView tvCode, @NonNull TextView tvCodeCopy,
      @NonNull TextView tvInviteCodeTitle, @NonNull TextView tvInviteFriendTerm,
      @NonNull TextView tvShare, @NonNull TextView tvStartDate, @NonNull TextView tvTimeEmoji,
      @NonNull TextView tvTimer, @NonNull TextView tvTitle, @NonNull View vBottomLine,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clCode = clCode;
    this.clInvite = clInvite;
    this.clShareChild = clShareChild;
    this.ivBlip = ivBlip;
    this.ivEtc = ivEtc;
    this.ivEvent = ivEvent;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivTwitter = ivTwitter;
    this.tvCode = tvCode;
    this.tvCodeCopy = tvCodeCopy;
    this.tvInviteCodeTitle = tvInviteCodeTitle;
    this.tvInviteFriendTerm = tvInviteFriendTerm;
    this.tvShare = tvShare;
    this.tvStartDate = tvStartDate;
    this.tvTimeEmoji = tvTimeEmoji;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor, typed narrower than ViewBinding
    // requires.
    return rootView;
  }

  @NonNull
  public static ItemInviteProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is detached and the caller places it in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; any parent only supplies layout params, which keeps root
    // as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.item_invite_progress, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.clCode;
      // IDs are checked in alphabetical order of name. If tvTimer and vLine are both missing, id
      // equals R.id.tvTimer when the first null leaves the block, so the error names tvTimer and
      // vLine is never looked up.
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clInvite;
      ConstraintLayout clInvite = ViewBindings.findChildViewById(rootView, id);
      if (clInvite == null) {
        break missingId;
      }

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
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

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeCopy;
      TextView tvCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCopy == null) {
        break missingId;
      }

      id = R.id.tvInviteCodeTitle;
      TextView tvInviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendTerm;
      TextView tvInviteFriendTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriendTerm == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTimeEmoji;
      TextView tvTimeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEmoji == null) {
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

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the TextViews, so swapping two still compiles but makes fields point at the wrong
      // views. The root cast runs only after every lookup succeeds.
      return new ItemInviteProgressBinding((ConstraintLayout) rootView, clCode, clInvite,
          clShareChild, ivBlip, ivEtc, ivEvent, ivKakao, ivLink, ivTwitter, tvCode, tvCodeCopy,
          tvInviteCodeTitle, tvInviteFriendTerm, tvShare, tvStartDate, tvTimeEmoji, tvTimer,
          tvTitle, vBottomLine, vLine);
    }
    // Reached only by a break, so id always holds the ID that was just found missing.
    // getResourceName renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying the readable ID name, rather than a
    // null field turning up later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
