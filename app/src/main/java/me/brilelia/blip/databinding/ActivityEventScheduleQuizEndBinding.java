/*
 * Holds typed references to the views of the layout activity_event_schedule_quiz_end, so callers
 * reach them as fields instead of repeating id lookups. Callers get an instance from inflate,
 * which builds the view tree and passes its root to bind, or from bind directly on a tree inflated
 * elsewhere. bind resolves twenty child ids in a fixed order. It then either passes every result
 * to the private constructor or throws a NullPointerException naming the first id it could not
 * find. The references never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.nestedscrollview.LockableNestedScrollView;

/**
 * The constructor is private, so instances come only from bind. To add a view, a maintainer must
 * add a field, a constructor parameter, a lookup in bind and an argument in the constructor call,
 * and the parameter and argument orders must match.
 */
public final class ActivityEventScheduleQuizEndBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object handed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTwitter;

  /**
   * The local in bind has type LockableNestedScrollView, so the nsv element in the layout must be
   * that class or a subclass, or the lookup's assignment fails with a ClassCastException.
   */
  @NonNull
  public final LockableNestedScrollView nsv;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvEventShare;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  private ActivityEventScheduleQuizEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clShareChild,
      @NonNull ImageView ivBack, @NonNull ImageView ivEtc, @NonNull ImageView ivKakao,
      @NonNull ImageView ivLink, @NonNull ImageView ivShare, @NonNull ImageView ivTwitter,
      @NonNull LockableNestedScrollView nsv, @NonNull TextView tvAlarm,
      @NonNull TextView tvAlarmTitle, @NonNull TextView tvEventShare, @NonNull TextView tvHeaderDesc,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvSchedule,
      @NonNull TextView tvScheduleTitle, @NonNull TextView tvTitle, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clShareChild = clShareChild;
    this.ivBack = ivBack;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivShare = ivShare;
    this.ivTwitter = ivTwitter;
    this.nsv = nsv;
    this.tvAlarm = tvAlarm;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvEventShare = tvEventShare;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSchedule = tvSchedule;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
  }

  /**
   * Returns the stored root, not a new lookup, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is not attached, so the
   * caller must place it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityEventScheduleQuizEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventScheduleQuizEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent only supplies
    // layout parameters here, and the add happens explicitly below. A null parent with
    // attachToParent true fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_event_schedule_quiz_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventScheduleQuizEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the throw,
    // with id still holding the resource id that failed.
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.nsv;
      LockableNestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvHeaderDesc;
      TextView tvHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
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

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityEventScheduleQuizEndBinding((ConstraintLayout) rootView, clBody, clHeader,
          clMain, clShareChild, ivBack, ivEtc, ivKakao, ivLink, ivShare, ivTwitter, nsv, tvAlarm,
          tvAlarmTitle, tvEventShare, tvHeaderDesc, tvHeaderTitle, tvSchedule, tvScheduleTitle,
          tvTitle, vHeader);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if clBody is
    // found but clHeader is not, id holds R.id.clHeader and the message ends in id/clHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
