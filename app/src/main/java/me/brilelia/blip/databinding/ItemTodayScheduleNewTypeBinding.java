/*
 * Gives typed access to the item_today_schedule_new_type layout: the ConstraintLayout root and ten
 * child views, among them the nested ConstraintLayout clRight and the CardView cvImage. Both
 * inflate overloads end in bind, which searches the root for the ten ids in declaration order,
 * from clRight to vMain. The first absent id stops the search with a NullPointerException naming
 * it. Only when all ten are found is the root cast and the binding built.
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

public final class ItemTodayScheduleNewTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView cvImage;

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

  private ItemTodayScheduleNewTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRight, @NonNull CardView cvImage, @NonNull ImageView ivCategory,
      @NonNull ImageView ivCheck, @NonNull ImageView ivLike, @NonNull ImageView ivMain,
      @NonNull TextView tvDate, @NonNull TextView tvMember, @NonNull TextView tvTitle,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clRight = clRight;
    this.cvImage = cvImage;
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

  @NonNull
  public static ItemTodayScheduleNewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied against a container, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayScheduleNewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the next lines add root to parent themselves,
    // so true with a null parent throws.
    View root = inflater.inflate(R.layout.item_today_schedule_new_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayScheduleNewTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clRight;
      // findChildViewById is generic, so each result takes the declared type; a view with this id
      // but another class fails with a ClassCastException rather than giving null.
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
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

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new ItemTodayScheduleNewTypeBinding((ConstraintLayout) rootView, clRight, cvImage,
          ivCategory, ivCheck, ivLike, ivMain, tvDate, tvMember, tvTitle, vMain);
    }
    // For example, if ivCheck is absent, the message ends in the resource name of ivCheck, and the
    // lookups after it are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
