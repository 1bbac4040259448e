/*
 * Binds the activity_event_schedule layout to typed fields: its root plus twenty-one required
 * descendant views found by ID. inflate builds the layout, optionally adds it to a parent, and
 * delegates to bind. bind checks the IDs one by one in a fixed order and stops at the first
 * missing view. In that case it throws with that view's resource name; otherwise it passes every
 * view to the private constructor. All fields are final and set once, so a binding always refers
 * to the view tree it was built from.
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

public final class ActivityEventScheduleBinding implements ViewBinding {
  /**
   * Unlike clMain, which here is a separate descendant found by ID, this is the layout's top-level
   * view returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEventInfo;

  /**
   * Found by lookup beneath the root, so it is a different view from rootView in this layout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clQuizBody;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvEventInfoTitle;

  @NonNull
  public final TextView tvEventShare;

  @NonNull
  public final TextView tvQuiz;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vQuizBottom;

  @NonNull
  public final View vSpace;

  /**
   * Parameters map one-to-one onto fields in declaration order. Several share a type, so swapping
   * two ImageView or TextView arguments in bind would still compile but bind the wrong views.
   */
  private ActivityEventScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEventInfo, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clQuizBody, @NonNull ConstraintLayout clShareChild,
      @NonNull ImageView ivBack, @NonNull ImageView ivBody, @NonNull ImageView ivEtc,
      @NonNull ImageView ivKakao, @NonNull ImageView ivLink, @NonNull ImageView ivQuiz,
      @NonNull ImageView ivShare, @NonNull ImageView ivTwitter, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvInfo, @NonNull TextView tvEventInfoTitle,
      @NonNull TextView tvEventShare, @NonNull TextView tvQuiz, @NonNull TextView tvTitle,
      @NonNull View vHeader, @NonNull View vQuizBottom, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clEventInfo = clEventInfo;
    this.clMain = clMain;
    this.clQuizBody = clQuizBody;
    this.clShareChild = clShareChild;
    this.ivBack = ivBack;
    this.ivBody = ivBody;
    this.ivEtc = ivEtc;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivQuiz = ivQuiz;
    this.ivShare = ivShare;
    this.ivTwitter = ivTwitter;
    this.nsv = nsv;
    this.rvInfo = rvInfo;
    this.tvEventInfoTitle = tvEventInfoTitle;
    this.tvEventShare = tvEventShare;
    this.tvQuiz = tvQuiz;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vQuizBottom = vQuizBottom;
    this.vSpace = vSpace;
  }

  /**
   * Returns the top-level view, which an activity would pass to setContentView or a parent would
   * hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater cannot create layout params for the root. Whoever later
   * attaches the root supplies them.
   */
  @NonNull
  public static ActivityEventScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false here still gives root the
    // parent-derived layout params, and the explicit addView below does the attaching, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventScheduleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can read the ID that failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw.
    missingId: {
      id = R.id.clEventInfo;
      // The lookup's generic result is cast to the declared variable type at this assignment. A
      // view with this ID but a different class throws ClassCastException here instead of
      // returning null.
      ConstraintLayout clEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEventInfo == null) {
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

      id = R.id.ivBody;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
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

      id = R.id.ivQuiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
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

      // The layout must declare this ID as a NestedScrollView or subclass for the implicit cast to
      // succeed.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tvEventInfoTitle;
      TextView tvEventInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvEventShare;
      TextView tvEventShare = ViewBindings.findChildViewById(rootView, id);
      if (tvEventShare == null) {
        break missingId;
      }

      id = R.id.tvQuiz;
      TextView tvQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiz == null) {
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

      id = R.id.vQuizBottom;
      View vQuizBottom = ViewBindings.findChildViewById(rootView, id);
      if (vQuizBottom == null) {
        break missingId;
      }

      // Last required view, so passing this check means all twenty-one lookups succeeded.
      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup. A root of the wrong type therefore
      // fails with ClassCastException only once all children were found.
      return new ActivityEventScheduleBinding((ConstraintLayout) rootView, clEventInfo, clMain,
          clQuizBody, clShareChild, ivBack, ivBody, ivEtc, ivKakao, ivLink, ivQuiz, ivShare,
          ivTwitter, nsv, rvInfo, tvEventInfoTitle, tvEventShare, tvQuiz, tvTitle, vHeader,
          vQuizBottom, vSpace);
    }
    // id holds the first absent view in check order. For example, if both ivKakao and tvTitle are
    // missing, only ivKakao is named, because the checks stop at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
