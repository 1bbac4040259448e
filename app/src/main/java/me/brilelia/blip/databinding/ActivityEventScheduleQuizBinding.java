/*
 * Binds the activity_event_schedule_quiz layout to typed fields: its root plus twenty required
 * descendant views, one of them the app's LockableNestedScrollView. inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind. bind checks each required ID in a
 * fixed order and either throws with the first missing one's resource name or fills the private
 * constructor. A binding is immutable once built, and getRoot exposes the tree's top view.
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
import me.brilelia.blip.view.custom.nestedscrollview.LockableNestedScrollView;

public final class ActivityEventScheduleQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Looked up as a descendant, so it is distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNo;

  @NonNull
  public final ConstraintLayout clQuiz;

  @NonNull
  public final ConstraintLayout clQuizBox;

  @NonNull
  public final ConstraintLayout clYes;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQ;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed to the app's own scroll view class, so the layout must declare exactly that class or a
   * subclass under this ID or bind fails on the cast.
   */
  @NonNull
  public final LockableNestedScrollView nsv;

  @NonNull
  public final RecyclerView rvQuiz;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  /**
   * Private, so only bind creates instances. Argument order must match the field list, and
   * same-typed neighbours such as the seven ConstraintLayouts would silently misbind if reordered.
   */
  private ActivityEventScheduleQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clNo,
      @NonNull ConstraintLayout clQuiz, @NonNull ConstraintLayout clQuizBox,
      @NonNull ConstraintLayout clYes, @NonNull ImageView ivBack, @NonNull ImageView ivQ,
      @NonNull ImageView ivQuiz, @NonNull ImageView ivShare,
      @NonNull LockableNestedScrollView nsv, @NonNull RecyclerView rvQuiz,
      @NonNull TextView tvArtist, @NonNull TextView tvConfirm, @NonNull TextView tvHeader,
      @NonNull TextView tvHint, @NonNull TextView tvQuizTitle, @NonNull TextView tvTitle,
      @NonNull View vHeader) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clNo = clNo;
    this.clQuiz = clQuiz;
    this.clQuizBox = clQuizBox;
    this.clYes = clYes;
    this.ivBack = ivBack;
    this.ivQ = ivQ;
    this.ivQuiz = ivQuiz;
    this.ivShare = ivShare;
    this.nsv = nsv;
    this.rvQuiz = rvQuiz;
    this.tvArtist = tvArtist;
    this.tvConfirm = tvConfirm;
    this.tvHeader = tvHeader;
    this.tvHint = tvHint;
    this.tvQuizTitle = tvQuizTitle;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from XML are not applied until a container attaches
   * it.
   */
  @NonNull
  public static ActivityEventScheduleQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventScheduleQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching is done separately so the
    // inflater returns the root itself, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_event_schedule_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventScheduleQuizBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the throw after the block can report it.
    int id;
    // A labeled block lets every null check share one failure path: break skips the return and
    // reaches the throw.
    missingId: {
      id = R.id.clBody;
      // Returns null when no view beneath rootView has this ID. A view with this ID but an
      // incompatible class instead throws ClassCastException at this assignment.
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

      id = R.id.clNo;
      ConstraintLayout clNo = ViewBindings.findChildViewById(rootView, id);
      if (clNo == null) {
        break missingId;
      }

      id = R.id.clQuiz;
      ConstraintLayout clQuiz = ViewBindings.findChildViewById(rootView, id);
      if (clQuiz == null) {
        break missingId;
      }

      id = R.id.clQuizBox;
      ConstraintLayout clQuizBox = ViewBindings.findChildViewById(rootView, id);
      if (clQuizBox == null) {
        break missingId;
      }

      id = R.id.clYes;
      ConstraintLayout clYes = ViewBindings.findChildViewById(rootView, id);
      if (clYes == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivQ;
      ImageView ivQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQ == null) {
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

      id = R.id.nsv;
      // The implicit cast to LockableNestedScrollView happens here, so a plain NestedScrollView
      // with this ID would throw rather than break.
      LockableNestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvQuiz;
      RecyclerView rvQuiz = ViewBindings.findChildViewById(rootView, id);
      if (rvQuiz == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final check; getting past it means all twenty required views were found.
      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // rootView is cast only now, so a non-ConstraintLayout root throws ClassCastException after
      // the child lookups rather than before.
      return new ActivityEventScheduleQuizBinding((ConstraintLayout) rootView, clBody, clHeader,
          clMain, clNo, clQuiz, clQuizBox, clYes, ivBack, ivQ, ivQuiz, ivShare, nsv, rvQuiz,
          tvArtist, tvConfirm, tvHeader, tvHint, tvQuizTitle, tvTitle, vHeader);
    }
    // Only the first missing ID in check order is reported. For example, if clNo and tvHint are
    // both absent, the message names clNo, since the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
