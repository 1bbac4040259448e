/*
 * Gives typed access to the views of the item_radar_issue_text layout. Either inflate overload
 * builds the view tree and hands its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. A bind call either returns a binding whose
 * references are all non-null or throws, so no partial binding escapes. The root must be a
 * ConstraintLayout, and it serves as both getRoot() and clMain. Each call builds a new binding
 * over the given views; nothing is kept between calls.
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

/**
 * Holds 23 public view references plus the private root; every field is final and assigned once,
 * in the constructor.
 */
public final class ItemRadarIssueTextBinding implements ViewBinding {
  /**
   * The outer container; clMain holds the same reference, so either field reaches it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomRadar;

  @NonNull
  public final ConstraintLayout clBottomToday;

  @NonNull
  public final ConstraintLayout clCommunity;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNotCommunity;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final ImageView ivSocialCircle;

  @NonNull
  public final ImageView ivSocialRadar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameTmp;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvSocialRadar;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBg;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * argument list in bind must follow this exact order, and since many parameters share a type the
   * compiler will not catch a swap.
   */
  private ItemRadarIssueTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomRadar,
      @NonNull ConstraintLayout clBottomToday, @NonNull ConstraintLayout clCommunity,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clNotCommunity,
      @NonNull ConstraintLayout clTop, @NonNull CardView cvMain, @NonNull ImageView ivBlip,
      @NonNull ImageView ivProfile, @NonNull ImageView ivSocial,
      @NonNull ImageView ivSocialCircle, @NonNull ImageView ivSocialRadar, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvNameTmp,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameTmp, @NonNull TextView tvSocial,
      @NonNull TextView tvSocialRadar, @NonNull View vBackground, @NonNull View vBg) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomRadar = clBottomRadar;
    this.clBottomToday = clBottomToday;
    this.clCommunity = clCommunity;
    this.clMain = clMain;
    this.clNotCommunity = clNotCommunity;
    this.clTop = clTop;
    this.cvMain = cvMain;
    this.ivBlip = ivBlip;
    this.ivProfile = ivProfile;
    this.ivSocial = ivSocial;
    this.ivSocialCircle = ivSocialCircle;
    this.ivSocialRadar = ivSocialRadar;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.tvNickname = tvNickname;
    this.tvNicknameTmp = tvNicknameTmp;
    this.tvSocial = tvSocial;
    this.tvSocialRadar = tvSocialRadar;
    this.vBackground = vBackground;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarIssueTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarIssueTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // never done here and is left to the step below.
    View root = inflater.inflate(R.layout.item_radar_issue_text, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarIssueTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break comes after an assignment to id, which is what lets Java accept reading id after
    // the block; a new lookup must set id before it can break.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null instead of throwing when the id is absent.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBottomRadar;
      ConstraintLayout clBottomRadar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomRadar == null) {
        break missingId;
      }

      id = R.id.clBottomToday;
      ConstraintLayout clBottomToday = ViewBindings.findChildViewById(rootView, id);
      if (clBottomToday == null) {
        break missingId;
      }

      id = R.id.clCommunity;
      ConstraintLayout clCommunity = ViewBindings.findChildViewById(rootView, id);
      if (clCommunity == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another ViewGroup type throws ClassCastException
      // here, unless one of the four lookups above has already failed and been reported.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clNotCommunity;
      ConstraintLayout clNotCommunity = ViewBindings.findChildViewById(rootView, id);
      if (clNotCommunity == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.ivSocialCircle;
      ImageView ivSocialCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialCircle == null) {
        break missingId;
      }

      id = R.id.ivSocialRadar;
      ImageView ivSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialRadar == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNicknameTmp;
      TextView tvNicknameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTmp == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      id = R.id.tvSocialRadar;
      TextView tvSocialRadar = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialRadar == null) {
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

      // Reached only when all 22 lookups found a view; the root is cast again for the rootView
      // parameter, giving the same object as clMain.
      return new ItemRadarIssueTextBinding((ConstraintLayout) rootView, clBottom, clBottomRadar,
          clBottomToday, clCommunity, clMain, clNotCommunity, clTop, cvMain, ivBlip, ivProfile,
          ivSocial, ivSocialCircle, ivSocialRadar, tvDate, tvDesc, tvName, tvNameTmp, tvNickname,
          tvNicknameTmp, tvSocial, tvSocialRadar, vBackground, vBg);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "me.brilelia.blip:id/tvDate". This makes the message name the exact layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that every @NonNull field of a returned binding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
