/*
 * Binds the activity_leave_reason layout, pairing its root ConstraintLayout with thirteen required
 * children, among them an EditText, a RecyclerView and a NestedScrollView. inflate produces the
 * tree from R.layout.activity_leave_reason and forwards the root to bind, which resolves each
 * child by id in a fixed sequence. bind returns a complete instance only when all thirteen are
 * present and otherwise throws, naming the first absent id. So every public field is non-null on
 * any instance a caller holds.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityLeaveReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Bound as EditText, so a view with this id that belongs to another widget class fails with
   * ClassCastException during bind rather than later.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Only the RecyclerView itself is bound here; bind attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView rvLeave;

  @NonNull
  public final TextView tvDescTmp;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLeaveConfirm;

  /**
   * Private and called only from bind, with the root followed by the thirteen children in field
   * order.
   */
  private ActivityLeaveReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull EditText etDesc, @NonNull ImageView ivBack, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvLeave, @NonNull TextView tvDescTmp, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vDesc, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vLeaveConfirm) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.etDesc = etDesc;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.rvLeave = rvLeave;
    this.tvDescTmp = tvDescTmp;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLeaveConfirm = vLeaveConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attaching is left to the
    // addView below so that bind receives the root itself.
    View root = inflater.inflate(R.layout.activity_leave_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveReasonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow the field order; the first one to come back null ends the block and skips
      // every later lookup.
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

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // If both rvLeave and tvTitle are absent, the block exits at rvLeave, so the message names
      // rvLeave and tvTitle is never searched for.
      id = R.id.rvLeave;
      RecyclerView rvLeave = ViewBindings.findChildViewById(rootView, id);
      if (rvLeave == null) {
        break missingId;
      }

      id = R.id.tvDescTmp;
      TextView tvDescTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTmp == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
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

      id = R.id.vLeaveConfirm;
      View vLeaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vLeaveConfirm == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout at the top of the layout. Any other root class throws
      // ClassCastException here, after all thirteen lookups have passed.
      return new ActivityLeaveReasonBinding((ConstraintLayout) rootView, clBottom, clMain, etDesc,
          ivBack, nsv, rvLeave, tvDescTmp, tvSubTitle, tvTitle, vDesc, vHeader, vHeaderLine,
          vLeaveConfirm);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
