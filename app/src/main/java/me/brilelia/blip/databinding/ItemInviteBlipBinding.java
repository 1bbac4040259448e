/*
 * Wraps a view tree inflated from R.layout.item_invite_blip and holds typed references to fifteen
 * child views beneath a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each child by its R.id in a fixed order and hands them all to the private constructor, so a
 * binding exists only once every listed view was found. If a lookup fails, bind throws a
 * NullPointerException naming that view's resource ID.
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

public final class ItemInviteBlipBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below was found beneath it by bind, the only
   * caller of the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ConstraintLayout clCircle;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vLeftButton;

  @NonNull
  public final View vMain;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemInviteBlipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout clAdd,
      @NonNull ConstraintLayout clCircle, @NonNull ImageView iv1, @NonNull ImageView ivBlip,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View v1, @NonNull View v2, @NonNull View vLeft,
      @NonNull View vLeftButton, @NonNull View vMain) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clAdd = clAdd;
    this.clCircle = clCircle;
    this.iv1 = iv1;
    this.ivBlip = ivBlip;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.vLeft = vLeft;
    this.vLeftButton = vLeftButton;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build layout
   * params from; use the three-argument form when the item goes into a ViewGroup.
   */
  @NonNull
  public static ItemInviteBlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it while still
    // returning the item's own root instead of the parent, which is what bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_invite_blip, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBlipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported in the exception.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; checks run
    // in the listed order, so with several views missing only the first is named.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clAdd;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.clCircle;
      ConstraintLayout clCircle = ViewBindings.findChildViewById(rootView, id);
      if (clCircle == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vLeftButton;
      View vLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (vLeftButton == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemInviteBlipBinding((ConstraintLayout) rootView, cl1, cl2, clAdd, clCircle, iv1,
          ivBlip, tv1, tv2, tvDesc, tvTitle, v1, v2, vLeft, vLeftButton, vMain);
    }
    // getResourceName turns the numeric ID into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
