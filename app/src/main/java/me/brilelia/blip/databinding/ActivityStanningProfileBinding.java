/*
 * Holds typed references to the views of the activity_stanning_profile layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up every required child by ID and then passes them all, with the root cast
 * to ConstraintLayout, to the private constructor. bind succeeds only if all thirty child IDs are
 * found; otherwise it throws before any binding object exists, so a returned instance never holds
 * a null field. getRoot then gives callers the root to display or attach.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so the
 * binding shares the layout's view objects with whoever holds it.
 */
public final class ActivityStanningProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot as the ViewBinding
   * interface requires; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgeDesc;

  @NonNull
  public final ConstraintLayout clBlip;

  @NonNull
  public final ConstraintLayout clBlipDesc;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clInfoDesc;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMemberDesc;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vStatus;

  /**
   * Only stores references and checks nothing, relying on bind to have found every view first;
   * adding a view therefore means a new field, a parameter here and a lookup in bind, with
   * arguments in the same order.
   */
  private ActivityStanningProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgeDesc, @NonNull ConstraintLayout clBlip,
      @NonNull ConstraintLayout clBlipDesc, @NonNull ConstraintLayout clEdit,
      @NonNull ConstraintLayout clInfoDesc, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMemberDesc, @NonNull ConstraintLayout clProfile,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivProfile,
      @NonNull ImageView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMember,
      @NonNull TextView tvAge, @NonNull TextView tvAgeTitle, @NonNull TextView tvArtist,
      @NonNull TextView tvDate, @NonNull TextView tvHeader, @NonNull TextView tvInfo,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvMember, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull View vBg, @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vStatus) {
    this.rootView = rootView;
    this.clAgeDesc = clAgeDesc;
    this.clBlip = clBlip;
    this.clBlipDesc = clBlipDesc;
    this.clEdit = clEdit;
    this.clInfoDesc = clInfoDesc;
    this.clMain = clMain;
    this.clMemberDesc = clMemberDesc;
    this.clProfile = clProfile;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMember = rvMember;
    this.tvAge = tvAge;
    this.tvAgeTitle = tvAgeTitle;
    this.tvArtist = tvArtist;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvInfo = tvInfo;
    this.tvInfoTitle = tvInfoTitle;
    this.tvMember = tvMember;
    this.tvMemberTitle = tvMemberTitle;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vBg = vBg;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a container and
   * the caller must attach it.
   */
  @NonNull
  public static ActivityStanningProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStanningProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of the parent,
    // which bind needs because it casts that root to ConstraintLayout; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_stanning_profile, parent, false);
    // Attachment is done by hand here, so attachToParent true needs a non-null parent or addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree built elsewhere, as long as its root is a ConstraintLayout containing all
   * thirty IDs; a root of another type fails with ClassCastException only at the constructor call,
   * after every lookup succeeded.
   */
  @NonNull
  public static ActivityStanningProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that failed,
    // and only the end of the block returns, so reaching the code after the block always means a
    // view was missing.
    missingId: {
      id = R.id.clAgeDesc;
      ConstraintLayout clAgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (clAgeDesc == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first failure: if clAgeDesc is found but
      // clBlip is not, the break happens here with id equal to R.id.clBlip, and clBlipDesc and the
      // later views are never searched for.
      id = R.id.clBlip;
      ConstraintLayout clBlip = ViewBindings.findChildViewById(rootView, id);
      if (clBlip == null) {
        break missingId;
      }

      id = R.id.clBlipDesc;
      ConstraintLayout clBlipDesc = ViewBindings.findChildViewById(rootView, id);
      if (clBlipDesc == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clInfoDesc;
      ConstraintLayout clInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (clInfoDesc == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMemberDesc;
      ConstraintLayout clMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (clMemberDesc == null) {
        break missingId;
      }

      id = R.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMember;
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

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the root's type is checked by this
      // cast, last of all.
      return new ActivityStanningProfileBinding((ConstraintLayout) rootView, clAgeDesc, clBlip,
          clBlipDesc, clEdit, clInfoDesc, clMain, clMemberDesc, clProfile, ivBack, ivEdit,
          ivProfile, ivWrite, nsv, rvMember, tvAge, tvAgeTitle, tvArtist, tvDate, tvHeader, tvInfo,
          tvInfoTitle, tvMember, tvMemberTitle, tvNickname, tvTitle, vBackground, vBg, vHeader,
          vHeaderLine, vStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in id/clBlip when clBlip was the failed lookup, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind either get a complete
    // binding or fail at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
