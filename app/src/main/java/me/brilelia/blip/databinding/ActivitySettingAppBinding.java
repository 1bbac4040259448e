/*
 * Binds the views of the activity_setting_app layout to typed, final fields, so an activity can
 * reach them without repeating id lookups. Control runs one way. Either inflate overload builds
 * the view tree from R.layout.activity_setting_app and passes its root to bind. bind looks up
 * every required id under that root and stops at the first one it cannot find. Otherwise it hands
 * all the found views to the private constructor. The resulting object never changes after
 * construction, and each of its fields points into the one tree whose root getRoot returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Holds one reference per required id in the layout, plus the root. Instances come only from bind
 * because the constructor is private. Every field is set once there and never reassigned, so
 * callers may read any field without null checks.
 */
public final class ActivitySettingAppBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. That is the view
   * callers attach to a window or add to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View in the tree that lists other views' ids, and
   * changing its visibility applies to those views. The same holds for phoneLay below.
   */
  @NonNull
  public final Group SuperBlipLay;

  @NonNull
  public final ConstraintLayout accountLay;

  @NonNull
  public final ConstraintLayout activityLay;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout customLay;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivAlarmSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final ImageView ivSuperBlipFlag;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivVersion;

  /**
   * Each field has the same name as the R.id constant that bind reads it from, as with manegeLay
   * and R.id.manegeLay.
   */
  @NonNull
  public final ConstraintLayout manegeLay;

  /**
   * Typed as NestedScrollView, so bind stops with a ClassCastException if the layout puts a
   * different view class under this id.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final Group phoneLay;

  /**
   * This class sets nothing on the list; the adapter and any other setup stay with the caller.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAlarmSetting;

  @NonNull
  public final TextView tvArtistLeave;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvInquiryTitle;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvManageTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPageTmp;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneFlag;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSuperBlip;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvTranslateTarget;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvVersionInfoTitle;

  /**
   * Plain View fields accept any view class under their id. Unlike the typed fields above, they
   * cannot make bind fail through a class mismatch.
   */
  @NonNull
  public final View vAgree;

  @NonNull
  public final View vAlarmSetting;

  @NonNull
  public final View vBlock;

  @NonNull
  public final View vContent;

  @NonNull
  public final View vCustomer;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLicense;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vNotice;

  @NonNull
  public final View vNoticeNew;

  @NonNull
  public final View vSave;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vSuperBlipRedDoty;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vVersion;

  /**
   * Only bind calls this, after every lookup has succeeded, so no null is ever stored. The
   * parameter list must keep the same order as the argument list at the end of bind. Many
   * neighbours share a type, so swapping two of them would still compile but would wire each field
   * to the other view.
   */
  private ActivitySettingAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group SuperBlipLay, @NonNull ConstraintLayout accountLay,
      @NonNull ConstraintLayout activityLay, @NonNull ConstraintLayout clBanner,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clPage, @NonNull ConstraintLayout customLay,
      @NonNull ImageView ivAgree, @NonNull ImageView ivAlarmSetting, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlock, @NonNull ImageView ivContent, @NonNull ImageView ivCustomer,
      @NonNull ImageView ivLicense, @NonNull ImageView ivLike, @NonNull ImageView ivNotice,
      @NonNull ImageView ivSave, @NonNull ImageView ivSocial, @NonNull ImageView ivSuperBlipFlag,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivVersion,
      @NonNull ConstraintLayout manegeLay, @NonNull NestedScrollView nsv, @NonNull Group phoneLay,
      @NonNull RecyclerView rvMain, @NonNull TextView tvActivityTitle, @NonNull TextView tvAgree,
      @NonNull TextView tvAlarmSetting, @NonNull TextView tvArtistLeave, @NonNull TextView tvBlock,
      @NonNull TextView tvContent, @NonNull TextView tvCustomer, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvInquiryTitle, @NonNull TextView tvLeave,
      @NonNull TextView tvLicense, @NonNull TextView tvLike, @NonNull TextView tvLogout,
      @NonNull TextView tvManageTitle, @NonNull TextView tvNotice, @NonNull TextView tvNow,
      @NonNull TextView tvPageTmp, @NonNull TextView tvPhone, @NonNull TextView tvPhoneFlag,
      @NonNull TextView tvSave, @NonNull TextView tvSuperBlip, @NonNull TextView tvTotal,
      @NonNull TextView tvTranslate, @NonNull TextView tvTranslateTarget,
      @NonNull TextView tvVersionInfo, @NonNull TextView tvVersionInfoTitle, @NonNull View vAgree,
      @NonNull View vAlarmSetting, @NonNull View vBlock, @NonNull View vContent,
      @NonNull View vCustomer, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vLicense, @NonNull View vLike, @NonNull View vLine, @NonNull View vNotice,
      @NonNull View vNoticeNew, @NonNull View vSave, @NonNull View vStatus,
      @NonNull View vSuperBlipRedDoty, @NonNull View vTranslate, @NonNull View vVersion) {
    // Stored as given; bind has already cast it to ConstraintLayout before this point.
    this.rootView = rootView;
    this.SuperBlipLay = SuperBlipLay;
    this.accountLay = accountLay;
    this.activityLay = activityLay;
    this.clBanner = clBanner;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.clPage = clPage;
    this.customLay = customLay;
    this.ivAgree = ivAgree;
    this.ivAlarmSetting = ivAlarmSetting;
    this.ivBack = ivBack;
    this.ivBlock = ivBlock;
    this.ivContent = ivContent;
    this.ivCustomer = ivCustomer;
    this.ivLicense = ivLicense;
    this.ivLike = ivLike;
    this.ivNotice = ivNotice;
    this.ivSave = ivSave;
    this.ivSocial = ivSocial;
    this.ivSuperBlipFlag = ivSuperBlipFlag;
    this.ivTranslate = ivTranslate;
    this.ivVersion = ivVersion;
    this.manegeLay = manegeLay;
    this.nsv = nsv;
    this.phoneLay = phoneLay;
    this.rvMain = rvMain;
    this.tvActivityTitle = tvActivityTitle;
    this.tvAgree = tvAgree;
    this.tvAlarmSetting = tvAlarmSetting;
    this.tvArtistLeave = tvArtistLeave;
    this.tvBlock = tvBlock;
    this.tvContent = tvContent;
    this.tvCustomer = tvCustomer;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInquiryTitle = tvInquiryTitle;
    this.tvLeave = tvLeave;
    this.tvLicense = tvLicense;
    this.tvLike = tvLike;
    this.tvLogout = tvLogout;
    this.tvManageTitle = tvManageTitle;
    this.tvNotice = tvNotice;
    this.tvNow = tvNow;
    this.tvPageTmp = tvPageTmp;
    this.tvPhone = tvPhone;
    this.tvPhoneFlag = tvPhoneFlag;
    this.tvSave = tvSave;
    this.tvSuperBlip = tvSuperBlip;
    this.tvTotal = tvTotal;
    this.tvTranslate = tvTranslate;
    this.tvTranslateTarget = tvTranslateTarget;
    this.tvVersionInfo = tvVersionInfo;
    this.tvVersionInfoTitle = tvVersionInfoTitle;
    this.vAgree = vAgree;
    this.vAlarmSetting = vAlarmSetting;
    this.vBlock = vBlock;
    this.vContent = vContent;
    this.vCustomer = vCustomer;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLicense = vLicense;
    this.vLike = vLike;
    this.vLine = vLine;
    this.vNotice = vNotice;
    this.vNoticeNew = vNoticeNew;
    this.vSave = vSave;
    this.vStatus = vStatus;
    this.vSuperBlipRedDoty = vSuperBlipRedDoty;
    this.vTranslate = vTranslate;
    this.vVersion = vVersion;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, which Java allows as a
   * covariant override of the interface method that returns View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The XML's layout_ attributes on the root
   * therefore become LayoutParams only when the caller later adds the root somewhere, for example
   * through setContentView.
   */
  @NonNull
  public static ActivitySettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivitySettingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set to true it returns the
    // parent rather than the inflated root. bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build LayoutParams that fit that parent.
    View root = inflater.inflate(R.layout.activity_setting_app, parent, false);
    // Adding by hand after inflation places the root the same way the inflater's own attach would,
    // while keeping root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, which runs after root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on a view tree from any source, such as one inflated elsewhere, as long as it carries
   * this layout's ids. It makes one lookup per field in declaration order. It either returns a
   * complete binding or throws, so no partial object is ever made.
   */
  @NonNull
  public static ActivitySettingAppBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block stands in for a chain of nested ifs: each failed check jumps past the
    // block, and only full success reaches the return inside it. When several ids are missing, the
    // one reported is the first in this order. If SuperBlipLay and tvNow were both absent, the
    // message would name SuperBlipLay.
    missingId: {
      // id is overwritten before each lookup so that, at a break, it still holds the id that just
      // failed.
      id = R.id.SuperBlipLay;
      // findChildViewById is generic and its result is assigned to the declared type. A view of
      // another class under this id therefore ends bind with a ClassCastException rather than the
      // missing-view message.
      Group SuperBlipLay = ViewBindings.findChildViewById(rootView, id);
      if (SuperBlipLay == null) {
        break missingId;
      }

      id = R.id.accountLay;
      ConstraintLayout accountLay = ViewBindings.findChildViewById(rootView, id);
      if (accountLay == null) {
        break missingId;
      }

      id = R.id.activityLay;
      ConstraintLayout activityLay = ViewBindings.findChildViewById(rootView, id);
      if (activityLay == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.customLay;
      ConstraintLayout customLay = ViewBindings.findChildViewById(rootView, id);
      if (customLay == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivAlarmSetting;
      ImageView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivCustomer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.ivSuperBlipFlag;
      ImageView ivSuperBlipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlipFlag == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ivVersion;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.manegeLay;
      ConstraintLayout manegeLay = ViewBindings.findChildViewById(rootView, id);
      if (manegeLay == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // Like SuperBlipLay, this Group is found by id as an ordinary view, even though its role is
      // to act on other views.
      id = R.id.phoneLay;
      Group phoneLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneLay == null) {
        break missingId;
      }

      // Each lookup searches again from rootView, so bind costs one search per field. Keeping the
      // returned object avoids paying that cost twice.
      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAlarmSetting;
      TextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tvArtistLeave;
      TextView tvArtistLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistLeave == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvInquiryTitle;
      TextView tvInquiryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryTitle == null) {
        break missingId;
      }

      id = R.id.tvLeave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvManageTitle;
      TextView tvManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManageTitle == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNow;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tvPageTmp;
      TextView tvPageTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTmp == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneFlag;
      TextView tvPhoneFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFlag == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSuperBlip;
      TextView tvSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperBlip == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tvTranslateTarget;
      TextView tvTranslateTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTarget == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.tvVersionInfoTitle;
      TextView tvVersionInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfoTitle == null) {
        break missingId;
      }

      // From here on the lookups ask only for View, so the only way they can fail is a missing id.
      id = R.id.vAgree;
      View vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.vAlarmSetting;
      View vAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSetting == null) {
        break missingId;
      }

      id = R.id.vBlock;
      View vBlock = ViewBindings.findChildViewById(rootView, id);
      if (vBlock == null) {
        break missingId;
      }

      id = R.id.vContent;
      View vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vCustomer;
      View vCustomer = ViewBindings.findChildViewById(rootView, id);
      if (vCustomer == null) {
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

      id = R.id.vLicense;
      View vLicense = ViewBindings.findChildViewById(rootView, id);
      if (vLicense == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vNotice;
      View vNotice = ViewBindings.findChildViewById(rootView, id);
      if (vNotice == null) {
        break missingId;
      }

      id = R.id.vNoticeNew;
      View vNoticeNew = ViewBindings.findChildViewById(rootView, id);
      if (vNoticeNew == null) {
        break missingId;
      }

      id = R.id.vSave;
      View vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vSuperBlipRedDoty;
      View vSuperBlipRedDoty = ViewBindings.findChildViewById(rootView, id);
      if (vSuperBlipRedDoty == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // The last lookup; its success is the only path into the return below.
      id = R.id.vVersion;
      View vVersion = ViewBindings.findChildViewById(rootView, id);
      if (vVersion == null) {
        break missingId;
      }

      // rootView is cast only now, after all the lookups. A tree that has every id but a root of
      // another class passes each check above and then fails here with a ClassCastException. The
      // arguments follow the constructor's parameter order one for one.
      return new ActivitySettingAppBinding((ConstraintLayout) rootView, SuperBlipLay, accountLay,
          activityLay, clBanner, clBottom, clMain, clPage, customLay, ivAgree, ivAlarmSetting,
          ivBack, ivBlock, ivContent, ivCustomer, ivLicense, ivLike, ivNotice, ivSave, ivSocial,
          ivSuperBlipFlag, ivTranslate, ivVersion, manegeLay, nsv, phoneLay, rvMain,
          tvActivityTitle, tvAgree, tvAlarmSetting, tvArtistLeave, tvBlock, tvContent, tvCustomer,
          tvEmail, tvEmailTitle, tvInquiryTitle, tvLeave, tvLicense, tvLike, tvLogout,
          tvManageTitle, tvNotice, tvNow, tvPageTmp, tvPhone, tvPhoneFlag, tvSave, tvSuperBlip,
          tvTotal, tvTranslate, tvTranslateTarget, tvVersionInfo, tvVersionInfoTitle, vAgree,
          vAlarmSetting, vBlock, vContent, vCustomer, vHeader, vHeaderLine, vLicense, vLike, vLine,
          vNotice, vNoticeNew, vSave, vStatus, vSuperBlipRedDoty, vTranslate, vVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing tvNow gives me.brilelia.blip:id/tvNow. For an id unknown to these resources, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return and every @NonNull field true
    // for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
