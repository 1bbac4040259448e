/*
 * Holds direct references to the views of the activity_radar_detail layout, including a WebView, a
 * LottieAnimationView, a ProgressBar and a ContentMarkToastView. The inflate methods inflate that
 * layout and end in bind, and bind can also be called on a root inflated elsewhere. bind finds
 * twenty-two children by id in a fixed order and throws a NullPointerException naming the first
 * that is absent. Otherwise it builds the binding, whose fields are all final.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class ActivityRadarDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same view as clMain, so changes made through either
   * field act on the one root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LottieAnimationView lavMark;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vMarkSpace;

  @NonNull
  public final View vMarkSpaceTmp;

  @NonNull
  public final View vNext;

  @NonNull
  public final View vPrev;

  @NonNull
  public final View vRefresh;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final WebView wvMain;

  /**
   * Private, so every instance comes from bind, and only after all twenty-two lookups returned
   * non-null views.
   */
  private ActivityRadarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMark, @NonNull ImageView ivMore, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrev, @NonNull ImageView ivRefresh, @NonNull ImageView ivTranslate,
      @NonNull LottieAnimationView lavMark, @NonNull ProgressBar pbGauge,
      @NonNull View vBottomLine, @NonNull View vHeader, @NonNull View vMark,
      @NonNull View vMarkSpace, @NonNull View vMarkSpaceTmp, @NonNull View vNext,
      @NonNull View vPrev, @NonNull View vRefresh, @NonNull View vTopLine,
      @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.cmtv = cmtv;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivMark = ivMark;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivRefresh = ivRefresh;
    this.ivTranslate = ivTranslate;
    this.lavMark = lavMark;
    this.pbGauge = pbGauge;
    this.vBottomLine = vBottomLine;
    this.vHeader = vHeader;
    this.vMark = vMark;
    this.vMarkSpace = vMarkSpace;
    this.vMarkSpaceTmp = vMarkSpaceTmp;
    this.vNext = vNext;
    this.vPrev = vPrev;
    this.vRefresh = vRefresh;
    this.vTopLine = vTopLine;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root without container layout parameters and unattached
   * to any view.
   */
  @NonNull
  public static ActivityRadarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here and done by addView below, so a non-null parent only
    // shapes the root's layout parameters unless attachToParent is true. That flag with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_radar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the last id tried when a break jumps to the
    // error path.
    int id;
    // Every lookup sets id, searches, and breaks out if nothing was found, so the error reports
    // only the first absent id in field order. For example, with both ivNext and wvMain missing,
    // the message names ivNext.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // clMain is the root itself, not a child, so it is cast rather than looked up. A root of
      // another class throws a ClassCastException here, once clBottom has been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cmtv;
      // The result is cast to the variable's type on assignment, so a view with this id but of
      // another class throws a ClassCastException instead of reaching the null check.
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.lavMark;
      // Like the other lookups, a LottieAnimationView absent from the layout stops binding here
      // rather than leaving the field null.
      LottieAnimationView lavMark = ViewBindings.findChildViewById(rootView, id);
      if (lavMark == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      id = R.id.vMarkSpace;
      View vMarkSpace = ViewBindings.findChildViewById(rootView, id);
      if (vMarkSpace == null) {
        break missingId;
      }

      id = R.id.vMarkSpaceTmp;
      View vMarkSpaceTmp = ViewBindings.findChildViewById(rootView, id);
      if (vMarkSpaceTmp == null) {
        break missingId;
      }

      id = R.id.vNext;
      View vNext = ViewBindings.findChildViewById(rootView, id);
      if (vNext == null) {
        break missingId;
      }

      id = R.id.vPrev;
      View vPrev = ViewBindings.findChildViewById(rootView, id);
      if (vPrev == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      View vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.wvMain;
      // Last lookup; reaching the return below means all required views exist and have the
      // declared types.
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      return new ActivityRadarDetailBinding((ConstraintLayout) rootView, clBottom, clMain, cmtv,
          ivBack, ivLogo, ivMark, ivMore, ivNext, ivPrev, ivRefresh, ivTranslate, lavMark, pbGauge,
          vBottomLine, vHeader, vMark, vMarkSpace, vMarkSpaceTmp, vNext, vPrev, vRefresh, vTopLine,
          wvMain);
    }
    // getResourceName maps the numeric id to its full resource name so the exception message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
