/*
 * Collects the seventeen required children of a layout with a ConstraintLayout root, four
 * ImageViews and thirteen TextViews, into one object. inflate produces the view tree and feeds its
 * root to bind. bind tries each id in turn from ivClose to tvTimestamp and constructs the binding
 * only after the last succeeds. On the first absent view it throws a NullPointerException naming
 * that view's resource. The binding stores references only and adds no behaviour to the views.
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

public final class FragmentDialogTopicOrderBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it as the same ConstraintLayout instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEndTimeCheck;

  @NonNull
  public final ImageView ivPopularityCheck;

  @NonNull
  public final ImageView ivTimestampCheck;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInvolvedAll;

  @NonNull
  public final TextView tvInvolvedFalse;

  @NonNull
  public final TextView tvInvolvedTitle;

  @NonNull
  public final TextView tvInvolvedTrue;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final TextView tvProgressAll;

  @NonNull
  public final TextView tvProgressFalse;

  @NonNull
  public final TextView tvProgressTrue;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Only records the references. It is reachable solely from bind, so all seventeen arguments have
   * already been checked as non-null.
   */
  private FragmentDialogTopicOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivEndTimeCheck,
      @NonNull ImageView ivPopularityCheck, @NonNull ImageView ivTimestampCheck,
      @NonNull TextView tvConfirm, @NonNull TextView tvEndTime, @NonNull TextView tvInvolvedAll,
      @NonNull TextView tvInvolvedFalse, @NonNull TextView tvInvolvedTitle,
      @NonNull TextView tvInvolvedTrue, @NonNull TextView tvOrderTitle, @NonNull TextView tvPopularity,
      @NonNull TextView tvProgressAll, @NonNull TextView tvProgressFalse,
      @NonNull TextView tvProgressTrue, @NonNull TextView tvStateTitle, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEndTimeCheck = ivEndTimeCheck;
    this.ivPopularityCheck = ivPopularityCheck;
    this.ivTimestampCheck = ivTimestampCheck;
    this.tvConfirm = tvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvInvolvedAll = tvInvolvedAll;
    this.tvInvolvedFalse = tvInvolvedFalse;
    this.tvInvolvedTitle = tvInvolvedTitle;
    this.tvInvolvedTrue = tvInvolvedTrue;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPopularity = tvPopularity;
    this.tvProgressAll = tvProgressAll;
    this.tvProgressFalse = tvProgressFalse;
    this.tvProgressTrue = tvProgressTrue;
    this.tvStateTitle = tvStateTitle;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTopicOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params taken from
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTopicOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater always returns the layout's root, which
    // bind expects. A true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_topic_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTopicOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return at its end and falls through to building the
    // error from id.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById returns null when rootView is not a ViewGroup. A plain View therefore
      // fails on this first lookup, and the message names ivClose.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEndTimeCheck;
      ImageView ivEndTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeCheck == null) {
        break missingId;
      }

      id = R.id.ivPopularityCheck;
      ImageView ivPopularityCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularityCheck == null) {
        break missingId;
      }

      id = R.id.ivTimestampCheck;
      ImageView ivTimestampCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTimestampCheck == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvInvolvedAll;
      TextView tvInvolvedAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInvolvedAll == null) {
        break missingId;
      }

      id = R.id.tvInvolvedFalse;
      TextView tvInvolvedFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvInvolvedFalse == null) {
        break missingId;
      }

      id = R.id.tvInvolvedTitle;
      TextView tvInvolvedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvolvedTitle == null) {
        break missingId;
      }

      id = R.id.tvInvolvedTrue;
      TextView tvInvolvedTrue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvolvedTrue == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvPopularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tvProgressAll;
      TextView tvProgressAll = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressAll == null) {
        break missingId;
      }

      id = R.id.tvProgressFalse;
      TextView tvProgressFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressFalse == null) {
        break missingId;
      }

      id = R.id.tvProgressTrue;
      TextView tvProgressTrue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTrue == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds is the return below reached.
      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The cast happens after all lookups, so a root of another type passes every search and then
      // fails here with ClassCastException.
      return new FragmentDialogTopicOrderBinding((ConstraintLayout) rootView, ivClose, ivEndTimeCheck,
          ivPopularityCheck, ivTimestampCheck, tvConfirm, tvEndTime, tvInvolvedAll, tvInvolvedFalse,
          tvInvolvedTitle, tvInvolvedTrue, tvOrderTitle, tvPopularity, tvProgressAll, tvProgressFalse,
          tvProgressTrue, tvStateTitle, tvTimestamp);
    }
    // For example, if tvInvolvedTitle and tvStateTitle are both absent, the lookups stop at
    // tvInvolvedTitle, the earlier of the two. id holds its value, and the message names only that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
