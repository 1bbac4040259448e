/*
 * Binds the views of the fragment_schedule_fanlog_keep layout to typed fields, so a fragment can
 * reach them without repeated id lookups. Callers either inflate the layout through an inflate
 * overload, which hands the new root to bind, or pass an already inflated root straight to bind.
 * bind resolves each required id under the root and stops at the first one it cannot find,
 * reporting it by resource name. Otherwise it builds one immutable holder whose fields all point
 * into that single view tree.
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
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentScheduleFanlogKeepBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarTitle;

  @NonNull
  public final ConstraintLayout clControl;

  /**
   * Not looked up by id: bind stores the root itself here, so clMain and getRoot() give the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCalendar;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vList;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private FragmentScheduleFanlogKeepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarTitle, @NonNull ConstraintLayout clControl,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBack, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivLeft, @NonNull ImageView ivList, @NonNull ImageView ivRight,
      @NonNull RecyclerView rvMain, @NonNull OnlyVerticalSwipeRefreshLayout srl,
      @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull View vCalendar,
      @NonNull View vHeader, @NonNull View vLine, @NonNull View vList) {
    this.rootView = rootView;
    this.clCalendarTitle = clCalendarTitle;
    this.clControl = clControl;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivLeft = ivLeft;
    this.ivList = ivList;
    this.ivRight = ivRight;
    this.rvMain = rvMain;
    this.srl = srl;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vCalendar = vCalendar;
    this.vHeader = vHeader;
    this.vLine = vLine;
    this.vList = vList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleFanlogKeepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleFanlogKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching separately below keeps the returned view as the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_schedule_fanlog_keep, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleFanlogKeepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block reports exactly the first missing view. Lookups run in field order, and
    // no binding is built until all of them succeed.
    missingId: {
      id = R.id.clCalendarTitle;
      ConstraintLayout clCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarTitle == null) {
        break missingId;
      }

      id = R.id.clControl;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivList;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.srl;
      // The result is cast to the variable's type, so a view with this id that is not an
      // OnlyVerticalSwipeRefreshLayout fails with ClassCastException instead of the missing-view
      // error.
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCalendar;
      View vCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vCalendar == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vList;
      View vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      return new FragmentScheduleFanlogKeepBinding((ConstraintLayout) rootView, clCalendarTitle,
          clControl, clMain, ivBack, ivCalendar, ivLeft, ivList, ivRight, rvMain, srl, tvDate,
          tvTitle, vCalendar, vHeader, vLine, vList);
    }
    // Example: if vCalendar is absent, id equals R.id.vCalendar here, and the message ends with
    // the full resource name of vCalendar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
