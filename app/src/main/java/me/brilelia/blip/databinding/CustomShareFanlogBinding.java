/*
 * Inflates the layout custom_share_fanlog and binds eleven views under its ConstraintLayout root,
 * one of them a CardView. Both inflate overloads inflate the layout and then call bind. bind
 * fetches each view by id, stopping at the first one that cannot be found, and only then builds
 * the object through the private constructor. As a result, every public field of a returned
 * binding refers to a real view in that layout. getRoot returns the bound root.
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

public final class CustomShareFanlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvSchedule;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivBlipLogo;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, so the fields are never set to null.
   */
  private CustomShareFanlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clMain, @NonNull CardView cvSchedule,
      @NonNull ImageView ivBlip, @NonNull ImageView ivBlipLogo, @NonNull ImageView ivCategory,
      @NonNull ImageView ivCover, @NonNull TextView tvDate, @NonNull TextView tvMember,
      @NonNull TextView tvScheduleTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clMain = clMain;
    this.cvSchedule = cvSchedule;
    this.ivBlip = ivBlip;
    this.ivBlipLogo = ivBlipLogo;
    this.ivCategory = ivCategory;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvMember = tvMember;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareFanlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and carries no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareFanlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that adding can happen explicitly below. A true
    // attachToParent with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.custom_share_fanlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareFanlogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup below writes its target into id before searching. A null result leaves the
    // block early and reaches the throw, while full success returns from inside the block.
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvSchedule;
      // The typed local narrows the found view to CardView. A view with this id but a different
      // class would fail here with a ClassCastException, not with the missing-view error below.
      CardView cvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cvSchedule == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivBlipLogo;
      ImageView ivBlipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBlipLogo == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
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

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed and requires a
      // ConstraintLayout at the top of the layout.
      return new CustomShareFanlogBinding((ConstraintLayout) rootView, clBody, clMain, cvSchedule,
          ivBlip, ivBlipLogo, ivCategory, ivCover, tvDate, tvMember, tvScheduleTitle, tvTitle);
    }
    // Resolves the id left by the failing check into its resource name. For example, a missing
    // tvMember yields a name ending in id/tvMember.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message carries that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
