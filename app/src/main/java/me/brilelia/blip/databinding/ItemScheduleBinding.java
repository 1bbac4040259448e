/*
 * Gives typed access to the eleven child views of the item_schedule layout: a right-hand
 * container, two cards, four images, three texts and a main view. An instance comes from inflate,
 * which inflates the layout and passes its root to bind, or directly from bind on a view inflated
 * elsewhere. bind resolves each child by id in field order and throws a NullPointerException
 * naming the first one absent, so any instance returned holds non-null references to all of them.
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

public final class ItemScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMain;

  /**
   * Private so that instances come only from bind, which has checked each view before calling it.
   */
  private ItemScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRight, @NonNull CardView cvImage, @NonNull CardView cvMain,
      @NonNull ImageView ivCategory, @NonNull ImageView ivCheck, @NonNull ImageView ivLike,
      @NonNull ImageView ivMain, @NonNull TextView tvDate, @NonNull TextView tvMember,
      @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.cvImage = cvImage;
    this.cvMain = cvMain;
    this.ivCategory = ivCategory;
    this.ivCheck = ivCheck;
    this.ivLike = ivLike;
    this.ivMain = ivMain;
    this.tvDate = tvDate;
    this.tvMember = tvMember;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; the root's layout_ attributes are then
   * not applied by the inflater.
   */
  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws a NullPointerException if attachToParent is true while parent is null, because addView
   * is called on it.
   */
  @NonNull
  public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches beneath rootView through ViewBindings.findChildViewById; the root is not
   * one of the checked views and is only cast when the instance is built.
   */
  @NonNull
  public static ItemScheduleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow field order; if clRight is present but cvImage is missing, the block stops
      // at the second check and the message names cvImage.
      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemScheduleBinding((ConstraintLayout) rootView, clRight, cvImage, cvMain,
          ivCategory, ivCheck, ivLike, ivMain, tvDate, tvMember, tvTitle, vMain);
    }
    // id names the view whose lookup broke out of the block; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
