/*
 * Binds the item_today_schedule_v2 layout to twelve typed child fields plus its ConstraintLayout
 * root: a CardView, three ImageViews, the nested ConstraintLayout leftLay, four TextViews and
 * three plain Views. inflate builds the tree and delegates to bind, which resolves the twelve ids
 * in declaration order from cvImage to vMain. bind returns a binding only when every id resolves.
 * The first id that does not resolve ends it with a NullPointerException carrying that id's
 * resource name.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemTodayScheduleV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ConstraintLayout leftLay;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnim;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vMain;

  private ItemTodayScheduleV2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvImage,
      @NonNull ImageView ivLike, @NonNull ImageView ivMain, @NonNull ImageView ivTag,
      @NonNull ConstraintLayout leftLay, @NonNull TextView tvEnd, @NonNull TextView tvMember,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vAnim, @NonNull View vDot,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivLike = ivLike;
    this.ivMain = ivMain;
    this.ivTag = ivTag;
    this.leftLay = leftLay;
    this.tvEnd = tvEnd;
    this.tvMember = tvMember;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vAnim = vAnim;
    this.vDot = vDot;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayScheduleV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller adds getRoot() to a container if one is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayScheduleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed so the root gets fitting layout params, but with attach false; the
    // manual add below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_schedule_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayScheduleV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw only with id naming the first absent view.
    missingId: {
      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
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

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.leftLay;
      // Typed as ConstraintLayout: a view under this id of another class fails with a
      // ClassCastException at this assignment.
      ConstraintLayout leftLay = ViewBindings.findChildViewById(rootView, id);
      if (leftLay == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAnim;
      View vAnim = ViewBindings.findChildViewById(rootView, id);
      if (vAnim == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups, so a root that is not a
      // ConstraintLayout shows up as a ClassCastException rather than as a missing id.
      return new ItemTodayScheduleV2Binding((ConstraintLayout) rootView, cvImage, ivLike, ivMain,
          ivTag, leftLay, tvEnd, tvMember, tvTime, tvTitle, vAnim, vDot, vMain);
    }
    // Example: if cvImage through tvTime are found but tvTitle is not, id holds the tvTitle id,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
