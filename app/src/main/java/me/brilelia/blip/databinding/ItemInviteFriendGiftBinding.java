/*
 * Gives typed access to the views of the item_invite_friend_gift layout: four ConstraintLayouts,
 * one ImageView, fourteen TextViews and one plain View, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind finds the twenty children in a fixed order, and the private
 * constructor runs only once all are found. Otherwise bind throws a NullPointerException naming
 * the first missing ID.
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

public final class ItemInviteFriendGiftBinding implements ViewBinding {
  /**
   * Root of the item; every public field was looked up beneath it in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clItem1 to clItem4 share numeric suffixes with the tvItem, tvItemDesc and tvItemTitle fields,
   * but bind looks up each one by its own R.id, and nothing in this class checks that fields with
   * the same number belong together.
   */
  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final ConstraintLayout clItem3;

  @NonNull
  public final ConstraintLayout clItem4;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItemDesc1;

  @NonNull
  public final TextView tvItemDesc2;

  @NonNull
  public final TextView tvItemDesc3;

  @NonNull
  public final TextView tvItemDesc4;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemTitle4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  /**
   * Only bind calls this constructor, passing arguments in field order. Most parameters share the
   * TextView type, so a swapped pair would still compile; reorder the parameters and the call in
   * bind together.
   */
  private ItemInviteFriendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem1, @NonNull ConstraintLayout clItem2,
      @NonNull ConstraintLayout clItem3, @NonNull ConstraintLayout clItem4,
      @NonNull ImageView ivGift, @NonNull TextView tvDesc, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvItem4,
      @NonNull TextView tvItemDesc1, @NonNull TextView tvItemDesc2, @NonNull TextView tvItemDesc3,
      @NonNull TextView tvItemDesc4, @NonNull TextView tvItemTitle1,
      @NonNull TextView tvItemTitle2, @NonNull TextView tvItemTitle3,
      @NonNull TextView tvItemTitle4, @NonNull TextView tvTitle, @NonNull View vBottom) {
    this.rootView = rootView;
    this.clItem1 = clItem1;
    this.clItem2 = clItem2;
    this.clItem3 = clItem3;
    this.clItem4 = clItem4;
    this.ivGift = ivGift;
    this.tvDesc = tvDesc;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItemDesc1 = tvItemDesc1;
    this.tvItemDesc2 = tvItemDesc2;
    this.tvItemDesc3 = tvItemDesc3;
    this.tvItemDesc4 = tvItemDesc4;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemTitle4 = tvItemTitle4;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes have no container to build
   * layout params from.
   */
  @NonNull
  public static ItemInviteFriendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the item root rather than parent, which bind
    // requires; parent still supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_invite_friend_gift, parent, false);
    // When the flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported in the exception.
    int id;
    // id is assigned before every lookup, so breaking out leaves it holding the failed ID for the
    // message below.
    missingId: {
      id = R.id.clItem1;
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = R.id.clItem2;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = R.id.clItem3;
      ConstraintLayout clItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clItem3 == null) {
        break missingId;
      }

      id = R.id.clItem4;
      ConstraintLayout clItem4 = ViewBindings.findChildViewById(rootView, id);
      if (clItem4 == null) {
        break missingId;
      }

      // Lookup order only decides which ID is reported when several are missing: if both ivGift
      // and tvTitle are absent, the error names ivGift because it is checked first.
      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvItem1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tvItem4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tvItemDesc1;
      TextView tvItemDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc1 == null) {
        break missingId;
      }

      id = R.id.tvItemDesc2;
      TextView tvItemDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc2 == null) {
        break missingId;
      }

      id = R.id.tvItemDesc3;
      TextView tvItemDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc3 == null) {
        break missingId;
      }

      id = R.id.tvItemDesc4;
      TextView tvItemDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc4 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle1;
      TextView tvItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle2;
      TextView tvItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle3;
      TextView tvItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle4;
      TextView tvItemTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle4 == null) {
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

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemInviteFriendGiftBinding((ConstraintLayout) rootView, clItem1, clItem2, clItem3,
          clItem4, ivGift, tvDesc, tvItem1, tvItem2, tvItem3, tvItem4, tvItemDesc1, tvItemDesc2,
          tvItemDesc3, tvItemDesc4, tvItemTitle1, tvItemTitle2, tvItemTitle3, tvItemTitle4, tvTitle,
          vBottom);
    }
    // Converts the numeric ID to its resource name so the exception shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
