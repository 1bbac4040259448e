/*
 * Binds the item_invite_friend_guide layout, exposing four ImageViews and seven TextViews under a
 * ConstraintLayout root. Data flows one way: an inflate overload builds the tree, and bind finds
 * the eleven children by R.id in declaration order. The private constructor then stores them. A
 * missing child stops bind with a NullPointerException naming the first absent ID, so no partly
 * filled binding is returned.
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

public final class ItemInviteFriendGuideBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns it and bind found every other field beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  @NonNull
  public final ImageView ivGuide3;

  @NonNull
  public final ImageView ivGuide4;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvGuide3;

  @NonNull
  public final TextView tvGuide4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinnerDesc;

  @NonNull
  public final TextView tvWinnerTitle;

  /**
   * Called only from bind with arguments in field order; the four ImageViews and seven TextViews
   * share types within each group, so a swapped argument would compile and bind the wrong view.
   */
  private ItemInviteFriendGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide1, @NonNull ImageView ivGuide2, @NonNull ImageView ivGuide3,
      @NonNull ImageView ivGuide4, @NonNull TextView tvGuide1, @NonNull TextView tvGuide2,
      @NonNull TextView tvGuide3, @NonNull TextView tvGuide4, @NonNull TextView tvTitle,
      @NonNull TextView tvWinnerDesc, @NonNull TextView tvWinnerTitle) {
    this.rootView = rootView;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.ivGuide4 = ivGuide4;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvGuide3 = tvGuide3;
    this.tvGuide4 = tvGuide4;
    this.tvTitle = tvTitle;
    this.tvWinnerDesc = tvWinnerDesc;
    this.tvWinnerTitle = tvWinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes produce no layout params; prefer the
   * three-argument form when adding to a ViewGroup.
   */
  @NonNull
  public static ItemInviteFriendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item's root instead of parent, so bind searches
    // the right tree, while parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_invite_friend_guide, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendGuideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported in the exception.
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // missing; for example, if only tvGuide3 is absent, the message names tvGuide3.
    missingId: {
      id = R.id.ivGuide1;
      ImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.ivGuide2;
      ImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.ivGuide3;
      ImageView ivGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.ivGuide4;
      ImageView ivGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide4 == null) {
        break missingId;
      }

      id = R.id.tvGuide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tvGuide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tvGuide3;
      TextView tvGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.tvGuide4;
      TextView tvGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWinnerDesc;
      TextView tvWinnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerDesc == null) {
        break missingId;
      }

      id = R.id.tvWinnerTitle;
      TextView tvWinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new ItemInviteFriendGuideBinding((ConstraintLayout) rootView, ivGuide1, ivGuide2,
          ivGuide3, ivGuide4, tvGuide1, tvGuide2, tvGuide3, tvGuide4, tvTitle, tvWinnerDesc,
          tvWinnerTitle);
    }
    // getResourceName makes the error name the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
