/*
 * Gives typed, non-null references to every named view in one item_my_info layout: ten
 * ConstraintLayouts, three ImageViews, one RecyclerView, sixteen TextViews and ten plain Views,
 * plus the root. inflate creates the tree and always hands it to bind. bind searches the root for
 * 39 children one by one and stops at the first that is absent. The private constructor receives
 * all 40 fields only after every search succeeds. Callers therefore get either a complete object
 * or a NullPointerException naming the missing id. clMain is the root itself rather than a
 * searched child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemMyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAge;

  @NonNull
  public final ConstraintLayout clBlipMember;

  @NonNull
  public final ConstraintLayout clBlipProfile;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clEmptyMember;

  /**
   * Same object as rootView and getRoot(); bind takes it from a cast of the root, not from a
   * search.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clPlus;

  @NonNull
  public final ConstraintLayout clState;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Only the reference is kept; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvAgeTitleTmp;

  @NonNull
  public final TextView tvBlipProfile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDateTitleTmp;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowMember;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvMemberTitleTmp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBackgroundBottom;

  @NonNull
  public final View vBackgroundRipple;

  @NonNull
  public final View vBackgroundShadow;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vMember;

  @NonNull
  public final View vPlus;

  @NonNull
  public final View vPlusSpace;

  @NonNull
  public final View vProfile;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each
   * argument for null. Many parameters share a type, so a swapped argument in bind would still
   * compile but wire a field to the wrong view; the order here and in that call must stay matched.
   */
  private ItemMyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAge,
      @NonNull ConstraintLayout clBlipMember, @NonNull ConstraintLayout clBlipProfile,
      @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clEdit,
      @NonNull ConstraintLayout clEmptyMember, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMember, @NonNull ConstraintLayout clPlus,
      @NonNull ConstraintLayout clState, @NonNull ImageView ivBackground,
      @NonNull ImageView ivEdit, @NonNull ImageView ivProfile, @NonNull RecyclerView rvMember,
      @NonNull TextView tvAge, @NonNull TextView tvAgeTitle, @NonNull TextView tvAgeTitleTmp,
      @NonNull TextView tvBlipProfile, @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
      @NonNull TextView tvDateTitleTmp, @NonNull TextView tvEdit, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowMember, @NonNull TextView tvMember, @NonNull TextView tvMemberCount,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvMemberTitleTmp, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull View vBackground, @NonNull View vBackgroundBottom,
      @NonNull View vBackgroundRipple, @NonNull View vBackgroundShadow, @NonNull View vBg,
      @NonNull View vMain, @NonNull View vMember, @NonNull View vPlus, @NonNull View vPlusSpace,
      @NonNull View vProfile) {
    this.rootView = rootView;
    this.clAge = clAge;
    this.clBlipMember = clBlipMember;
    this.clBlipProfile = clBlipProfile;
    this.clDate = clDate;
    this.clEdit = clEdit;
    this.clEmptyMember = clEmptyMember;
    this.clMain = clMain;
    this.clMember = clMember;
    this.clPlus = clPlus;
    this.clState = clState;
    this.ivBackground = ivBackground;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.rvMember = rvMember;
    this.tvAge = tvAge;
    this.tvAgeTitle = tvAgeTitle;
    this.tvAgeTitleTmp = tvAgeTitleTmp;
    this.tvBlipProfile = tvBlipProfile;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDateTitleTmp = tvDateTitleTmp;
    this.tvEdit = tvEdit;
    this.tvFollow = tvFollow;
    this.tvFollowMember = tvFollowMember;
    this.tvMember = tvMember;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberTitle = tvMemberTitle;
    this.tvMemberTitleTmp = tvMemberTitleTmp;
    this.tvName = tvName;
    this.tvState = tvState;
    this.vBackground = vBackground;
    this.vBackgroundBottom = vBackgroundBottom;
    this.vBackgroundRipple = vBackgroundRipple;
    this.vBackgroundShadow = vBackgroundShadow;
    this.vBg = vBg;
    this.vMain = vMain;
    this.vMember = vMember;
    this.vPlus = vPlus;
    this.vPlusSpace = vPlusSpace;
    this.vProfile = vProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is also clMain; this is the view to add to a parent
    // or return from an adapter.
    return rootView;
  }

  @NonNull
  public static ItemMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Telling the inflater not to attach makes it return the new root rather than the parent,
    // which bind needs. A non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_my_info, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; a true flag with a null parent throws NullPointerException
      // on this call.
      parent.addView(root);
    }
    // Each call runs all 39 searches and allocates a new binding, so keeping the returned object
    // avoids repeating them.
    return bind(root);
  }

  @NonNull
  public static ItemMyInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break here skips the return and lands on the throw below; id is set before every search,
    // so it always holds the one that just failed.
    missingId: {
      // Searches run in field order: cl, then iv, rv, tv and v names. With both clAge and vProfile
      // absent, the message names clAge, since the first break ends the search.
      id = R.id.clAge;
      // findChildViewById is generic, so the type is checked only by the implicit cast here. A
      // child with this id but another class throws ClassCastException instead of breaking.
      ConstraintLayout clAge = ViewBindings.findChildViewById(rootView, id);
      if (clAge == null) {
        break missingId;
      }

      id = R.id.clBlipMember;
      ConstraintLayout clBlipMember = ViewBindings.findChildViewById(rootView, id);
      if (clBlipMember == null) {
        break missingId;
      }

      id = R.id.clBlipProfile;
      ConstraintLayout clBlipProfile = ViewBindings.findChildViewById(rootView, id);
      if (clBlipProfile == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clEmptyMember;
      ConstraintLayout clEmptyMember = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyMember == null) {
        break missingId;
      }

      // The root cast sits after six searches, so a root without clAge fails with
      // NullPointerException before this line. A root that has all six but is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clMember;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

      id = R.id.clPlus;
      ConstraintLayout clPlus = ViewBindings.findChildViewById(rootView, id);
      if (clPlus == null) {
        break missingId;
      }

      id = R.id.clState;
      ConstraintLayout clState = ViewBindings.findChildViewById(rootView, id);
      if (clState == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rvMember;
      // Found only as a child of the root; its own children are not searched by this method.
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAgeTitle;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tvAgeTitleTmp;
      TextView tvAgeTitleTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitleTmp == null) {
        break missingId;
      }

      id = R.id.tvBlipProfile;
      TextView tvBlipProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvBlipProfile == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDateTitleTmp;
      TextView tvDateTitleTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitleTmp == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowMember;
      TextView tvFollowMember = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMember == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberTitleTmp;
      TextView tvMemberTitleTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitleTmp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBackgroundBottom;
      View vBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.vBackgroundRipple;
      View vBackgroundRipple = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundRipple == null) {
        break missingId;
      }

      id = R.id.vBackgroundShadow;
      View vBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundShadow == null) {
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

      id = R.id.vMember;
      View vMember = ViewBindings.findChildViewById(rootView, id);
      if (vMember == null) {
        break missingId;
      }

      id = R.id.vPlus;
      View vPlus = ViewBindings.findChildViewById(rootView, id);
      if (vPlus == null) {
        break missingId;
      }

      id = R.id.vPlusSpace;
      View vPlusSpace = ViewBindings.findChildViewById(rootView, id);
      if (vPlusSpace == null) {
        break missingId;
      }

      // Last of the 39 searches; getting past it means every required child exists.
      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the very object already held as clMain, so two
      // fields point at one view.
      return new ItemMyInfoBinding((ConstraintLayout) rootView, clAge, clBlipMember, clBlipProfile,
          clDate, clEdit, clEmptyMember, clMain, clMember, clPlus, clState, ivBackground, ivEdit,
          ivProfile, rvMember, tvAge, tvAgeTitle, tvAgeTitleTmp, tvBlipProfile, tvDate, tvDateTitle,
          tvDateTitleTmp, tvEdit, tvFollow, tvFollowMember, tvMember, tvMemberCount, tvMemberTitle,
          tvMemberTitleTmp, tvName, tvState, vBackground, vBackgroundBottom, vBackgroundRipple,
          vBackgroundShadow, vBg, vMain, vMember, vPlus, vPlusSpace, vProfile);
    }
    // getResourceName turns the failed id into package:type/entry text. It would itself throw
    // Resources.NotFoundException if the id were not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
