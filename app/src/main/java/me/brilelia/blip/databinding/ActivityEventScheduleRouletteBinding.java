/*
 * Holds typed references to the views of the layout activity_event_schedule_roulette, so screen
 * code works with fields instead of repeated id lookups. An instance comes from inflate, which
 * builds the view tree from that layout and hands its root to bind, or from bind on a tree
 * inflated elsewhere. bind looks up thirty-nine child ids one after another, tracking the current
 * id. On success it passes them all, together with the root, to the private constructor. The first
 * null result aborts the block and raises a NullPointerException naming that id's resource. After
 * construction the references never change, and getRoot returns the root passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * The constructor is private, so bind is the only way to build an instance. A new view needs a
 * field, a constructor parameter, a lookup and a constructor argument, with parameter and argument
 * positions kept in step.
 */
public final class ActivityEventScheduleRouletteBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clInfo1 to clInfo5 pair by number with tvInfo1 to tvInfo5 and vDot1 to vDot5 below. Each group
   * of five is found by separate ids, so adding a sixth row means adding three fields, three
   * parameters and three lookups.
   */
  @NonNull
  public final ConstraintLayout clInfo1;

  @NonNull
  public final ConstraintLayout clInfo2;

  @NonNull
  public final ConstraintLayout clInfo3;

  @NonNull
  public final ConstraintLayout clInfo4;

  @NonNull
  public final ConstraintLayout clInfo5;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clQuizBody;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoinBlip;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivRoulette;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivTwitter;

  /**
   * Typed as the plain NestedScrollView, so any NestedScrollView subclass in the layout passes the
   * lookup, but only NestedScrollView methods are available here without a cast.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvEventShare;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSuccessDescription;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as View, so the lookup accepts any view class under these ids; callers needing a
   * specific type must cast.
   */
  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final View vDot3;

  @NonNull
  public final View vDot4;

  @NonNull
  public final View vDot5;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vSpace;

  /**
   * Receives forty non-null views: the root plus thirty-nine children, in the same order bind
   * passes them. Parameters of the same type are positional, so swapping two ConstraintLayout or
   * TextView arguments in bind would still build and silently bind the wrong views.
   */
  private ActivityEventScheduleRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo1, @NonNull ConstraintLayout clInfo2,
      @NonNull ConstraintLayout clInfo3, @NonNull ConstraintLayout clInfo4,
      @NonNull ConstraintLayout clInfo5, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clQuizBody, @NonNull ConstraintLayout clShareChild,
      @NonNull ImageView ivBack, @NonNull ImageView ivCoinBlip, @NonNull ImageView ivEtc,
      @NonNull ImageView ivKakao, @NonNull ImageView ivLink, @NonNull ImageView ivRoulette,
      @NonNull ImageView ivShare, @NonNull ImageView ivSuccess, @NonNull ImageView ivTwitter,
      @NonNull NestedScrollView nsv, @NonNull TextView tvAlarm, @NonNull TextView tvAlarmTitle,
      @NonNull TextView tvEventShare, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3, @NonNull TextView tvInfo4, @NonNull TextView tvInfo5,
      @NonNull TextView tvPoint, @NonNull TextView tvQuizTitle, @NonNull TextView tvSchedule,
      @NonNull TextView tvSuccessDescription, @NonNull TextView tvSuccessTitle,
      @NonNull TextView tvTitle, @NonNull View vDot1, @NonNull View vDot2, @NonNull View vDot3,
      @NonNull View vDot4, @NonNull View vDot5, @NonNull View vHeader, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clInfo1 = clInfo1;
    this.clInfo2 = clInfo2;
    this.clInfo3 = clInfo3;
    this.clInfo4 = clInfo4;
    this.clInfo5 = clInfo5;
    this.clMain = clMain;
    this.clQuizBody = clQuizBody;
    this.clShareChild = clShareChild;
    this.ivBack = ivBack;
    this.ivCoinBlip = ivCoinBlip;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivRoulette = ivRoulette;
    this.ivShare = ivShare;
    this.ivSuccess = ivSuccess;
    this.ivTwitter = ivTwitter;
    this.nsv = nsv;
    this.tvAlarm = tvAlarm;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvEventShare = tvEventShare;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvPoint = tvPoint;
    this.tvQuizTitle = tvQuizTitle;
    this.tvSchedule = tvSchedule;
    this.tvSuccessDescription = tvSuccessDescription;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTitle = tvTitle;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vDot3 = vDot3;
    this.vDot4 = vDot4;
    this.vDot5 = vDot5;
    this.vHeader = vHeader;
    this.vSpace = vSpace;
  }

  /**
   * Returns the stored root with no lookup, so every call yields the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is created without layout parameters from a container and is not
   * attached; the caller is responsible for placing getRoot() in the view hierarchy.
   */
  @NonNull
  public static ActivityEventScheduleRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply a container for layout parameters and choose whether the root is added
   * to it.
   */
  @NonNull
  public static ActivityEventScheduleRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so parent only supplies layout
    // parameters and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_event_schedule_roulette, parent, false);
    // A null parent with attachToParent true reaches parent.addView and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so when a view is missing the exception is thrown with
    // root already inside parent.
    return bind(root);
  }

  /**
   * Fails on the first missing id in lookup order, even if later ids are missing too.
   */
  @NonNull
  public static ActivityEventScheduleRouletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out past the return and falls through to the throw
    // below, with id still set to the failing resource id.
    missingId: {
      // Lookups follow the constructor's parameter order. That order decides which id is reported
      // when several are missing: with clInfo1 present and clInfo2 absent, the message names
      // clInfo2 whatever else is absent.
      id = R.id.clInfo1;
      ConstraintLayout clInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo1 == null) {
        break missingId;
      }

      id = R.id.clInfo2;
      ConstraintLayout clInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo2 == null) {
        break missingId;
      }

      id = R.id.clInfo3;
      ConstraintLayout clInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo3 == null) {
        break missingId;
      }

      id = R.id.clInfo4;
      ConstraintLayout clInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo4 == null) {
        break missingId;
      }

      id = R.id.clInfo5;
      ConstraintLayout clInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (clInfo5 == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clQuizBody;
      ConstraintLayout clQuizBody = ViewBindings.findChildViewById(rootView, id);
      if (clQuizBody == null) {
        break missingId;
      }

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCoinBlip;
      ImageView ivCoinBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBlip == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivRoulette;
      ImageView ivRoulette = ViewBindings.findChildViewById(rootView, id);
      if (ivRoulette == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      // The local's type is NestedScrollView, so a view with this id that is not a
      // NestedScrollView raises ClassCastException here rather than the missing-view error.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvAlarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tvAlarmTitle;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tvEventShare;
      TextView tvEventShare = ViewBindings.findChildViewById(rootView, id);
      if (tvEventShare == null) {
        break missingId;
      }

      id = R.id.tvInfo1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvInfo3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tvInfo4;
      TextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tvInfo5;
      TextView tvInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvSuccessDescription;
      TextView tvSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDescription == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Declared as View, so any view class with this id satisfies the check; only absence makes
      // it fail.
      id = R.id.vDot1;
      View vDot1 = ViewBindings.findChildViewById(rootView, id);
      if (vDot1 == null) {
        break missingId;
      }

      id = R.id.vDot2;
      View vDot2 = ViewBindings.findChildViewById(rootView, id);
      if (vDot2 == null) {
        break missingId;
      }

      id = R.id.vDot3;
      View vDot3 = ViewBindings.findChildViewById(rootView, id);
      if (vDot3 == null) {
        break missingId;
      }

      id = R.id.vDot4;
      View vDot4 = ViewBindings.findChildViewById(rootView, id);
      if (vDot4 == null) {
        break missingId;
      }

      id = R.id.vDot5;
      View vDot5 = ViewBindings.findChildViewById(rootView, id);
      if (vDot5 == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Last lookup; if only vSpace is missing, every earlier lookup has already run before the
      // block aborts.
      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null. The cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityEventScheduleRouletteBinding((ConstraintLayout) rootView, clInfo1, clInfo2,
          clInfo3, clInfo4, clInfo5, clMain, clQuizBody, clShareChild, ivBack, ivCoinBlip, ivEtc,
          ivKakao, ivLink, ivRoulette, ivShare, ivSuccess, ivTwitter, nsv, tvAlarm, tvAlarmTitle,
          tvEventShare, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5, tvPoint, tvQuizTitle,
          tvSchedule, tvSuccessDescription, tvSuccessTitle, tvTitle, vDot1, vDot2, vDot3, vDot4,
          vDot5, vHeader, vSpace);
    }
    // getResourceName gives the package:type/entry form, so a missing tvPoint yields a message
    // ending in id/tvPoint.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a layout that does not match these fields, so callers see the
    // name of the first missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
