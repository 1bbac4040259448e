/*
 * Inflates a layout with a ConstraintLayout root and exposes that root plus fifteen descendant
 * views, each found by ID, as final fields of one object. Both inflate overloads finish in bind,
 * which can also wrap a view inflated by other code. Bind resolves all fifteen IDs before the
 * private constructor runs, so no instance is ever partly populated; the first ID without a
 * matching view stops the search and raises an exception naming it.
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

public final class ItemTimelineImage1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields below are final and non-null once constructed, since bind checked each one
   * before passing it in.
   */
  @NonNull
  public final ConstraintLayout clScheduleData;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWriteTime;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vProfile;

  /**
   * Only bind calls this constructor, after all fifteen lookups succeeded.
   */
  private ItemTimelineImage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScheduleData, @NonNull CardView cvMain, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCategory, @NonNull ImageView ivMain, @NonNull ImageView ivProfile,
      @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvMember,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvWriteTime,
      @NonNull View vBg, @NonNull View vMain, @NonNull View vProfile) {
    this.rootView = rootView;
    this.clScheduleData = clScheduleData;
    this.cvMain = cvMain;
    this.ivArrow = ivArrow;
    this.ivCategory = ivCategory;
    this.ivMain = ivMain;
    this.ivProfile = ivProfile;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvMember = tvMember;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWriteTime = tvWriteTime;
    this.vBg = vBg;
    this.vMain = vMain;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineImage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment; the caller attaches getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because it would then return the parent and bind
    // would look for children in the wrong view; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_timeline_image_1, parent, false);
    // A true attachToParent needs a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a ConstraintLayout for the cast before construction to work; the search
   * covers only views below it, in order from clScheduleData through vProfile.
   */
  @NonNull
  public static ItemTimelineImage1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and reaches the throw, with id naming the view not found.
    missingId: {
      id = R.id.clScheduleData;
      ConstraintLayout clScheduleData = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleData == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWriteTime;
      TextView tvWriteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteTime == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      return new ItemTimelineImage1Binding((ConstraintLayout) rootView, clScheduleData, cvMain,
          ivArrow, ivCategory, ivMain, ivProfile, tvDate, tvDesc, tvMember, tvName, tvTitle,
          tvWriteTime, vBg, vMain, vProfile);
    }
    // For instance, a layout without vBg leaves id at R.id.vBg, so the message ends with :id/vBg
    // in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
