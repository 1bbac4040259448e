/*
 * Binds the views of the item_chitchat_detail_body layout to typed final fields, so callers can
 * reach them without their own lookups. The two inflate methods build the view tree and pass it on
 * to bind, and bind can also be called on a tree that already exists. The constructor is private,
 * so bind is the only place instances are made. bind looks up twenty children by ID under the root
 * and stops at the first one it cannot find, throwing instead of returning a partly filled
 * binding. The root layout is exposed twice, through getRoot and as clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemChitchatDetailBodyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind receives, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clImage;

  /**
   * Not a child lookup: bind sets this to the root view itself, so clMain and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain1;

  @NonNull
  public final CardView cvMain2;

  @NonNull
  public final CardView cvMain3;

  @NonNull
  public final ImageView ivMain1;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final ImageView ivMain3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteMessage;

  @NonNull
  public final View vBottomSpace;

  @NonNull
  public final View vMore1;

  @NonNull
  public final View vMore2;

  @NonNull
  public final View vMore3;

  @NonNull
  public final View vMoreBg;

  /**
   * Private, so instances come only from bind after every view has been found; each argument is
   * stored as is, with no checks of its own.
   */
  private ItemChitchatDetailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain1, @NonNull CardView cvMain2,
      @NonNull CardView cvMain3, @NonNull ImageView ivMain1, @NonNull ImageView ivMain2,
      @NonNull ImageView ivMain3, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull TextView tvVoteMessage, @NonNull View vBottomSpace,
      @NonNull View vMore1, @NonNull View vMore2, @NonNull View vMore3, @NonNull View vMoreBg) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clContent = clContent;
    this.clImage = clImage;
    this.clMain = clMain;
    this.cvMain1 = cvMain1;
    this.cvMain2 = cvMain2;
    this.cvMain3 = cvMain3;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.ivMain3 = ivMain3;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvVoteMessage = tvVoteMessage;
    this.vBottomSpace = vBottomSpace;
    this.vMore1 = vMore1;
    this.vMore2 = vMore2;
    this.vMore3 = vMore3;
    this.vMoreBg = vMoreBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no parent to
   * produce LayoutParams, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemChitchatDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChitchatDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that fit it, but attaching is
    // always left false here and done by addView below, so the returned root is the inflated view
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.item_chitchat_detail_body, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChitchatDetailBodyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one names the error.
    int id;
    // Any break from this labelled block skips the return and falls through to the throw below,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.cl1;
      // findChildViewById infers its return type from the variable, so a view with this ID but of
      // another class fails with ClassCastException on assignment rather than giving null.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it needs no ID check; if the layout's root is
      // not a ConstraintLayout, this throws ClassCastException before cvMain1 is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain1;
      CardView cvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain1 == null) {
        break missingId;
      }

      id = R.id.cvMain2;
      CardView cvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain2 == null) {
        break missingId;
      }

      id = R.id.cvMain3;
      CardView cvMain3 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain3 == null) {
        break missingId;
      }

      id = R.id.ivMain1;
      ImageView ivMain1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain1 == null) {
        break missingId;
      }

      id = R.id.ivMain2;
      ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain2 == null) {
        break missingId;
      }

      id = R.id.ivMain3;
      ImageView ivMain3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain3 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoteMessage;
      TextView tvVoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteMessage == null) {
        break missingId;
      }

      id = R.id.vBottomSpace;
      View vBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.vMore1;
      View vMore1 = ViewBindings.findChildViewById(rootView, id);
      if (vMore1 == null) {
        break missingId;
      }

      id = R.id.vMore2;
      View vMore2 = ViewBindings.findChildViewById(rootView, id);
      if (vMore2 == null) {
        break missingId;
      }

      id = R.id.vMore3;
      View vMore3 = ViewBindings.findChildViewById(rootView, id);
      if (vMore3 == null) {
        break missingId;
      }

      id = R.id.vMoreBg;
      View vMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (vMoreBg == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, so every @NonNull field of the new
      // binding is set.
      return new ItemChitchatDetailBodyBinding((ConstraintLayout) rootView, cl1, cl2, cl3,
          clContent, clImage, clMain, cvMain1, cvMain2, cvMain3, ivMain1, ivMain2, ivMain3, tvDesc,
          tvMore, tvTitle, tvVoteMessage, vBottomSpace, vMore1, vMore2, vMore3, vMoreBg);
    }
    // Only the first missing ID in the lookup order above is reported, even when several are
    // absent. getResourceName gives the full name, for example "me.brilelia.blip:id/cl1".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, so a layout that lacks any listed
    // ID fails at bind time rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
