/*
 * Wraps the banner-notice item layout, whose root is a ConstraintLayout, and keeps direct
 * references to its page container, list and three text views. Both inflate overloads build the
 * view tree and pass it to bind, and bind is the only caller of the private constructor; bind can
 * also wrap a view inflated elsewhere. bind looks up each child by ID and stops at the first one
 * that is absent. Every reference is final, so one instance stays tied to one view tree.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayMainBannerNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clMain is the root view itself after a cast, so clMain and getRoot() hand back the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPageTmp;

  @NonNull
  public final TextView tvTotal;

  private ItemTodayMainBannerNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clPage,
      @NonNull RecyclerView rvMain, @NonNull TextView tvNow, @NonNull TextView tvPageTmp,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clPage = clPage;
    this.rvMain = rvMain;
    this.tvNow = tvNow;
    this.tvPageTmp = tvPageTmp;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainBannerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainBannerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; the
    // add happens below, and passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_today_main_banner_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainBannerNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, before
      // any child lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Children are checked in the order clPage, rvMain, tvNow, tvPageTmp, tvTotal; if both tvNow
      // and tvTotal are absent, id still holds tvNow when the break fires, so the message names
      // only tvNow.
      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemTodayMainBannerNoticeBinding((ConstraintLayout) rootView, clMain, clPage,
          rvMain, tvNow, tvPageTmp, tvTotal);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
