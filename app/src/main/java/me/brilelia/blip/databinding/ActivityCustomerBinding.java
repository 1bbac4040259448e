/*
 * Binds the inflated activity_customer layout to typed references for its ten id-bearing views, so
 * callers reach them without repeated id lookups. Either inflate overload builds the view tree and
 * hands it to bind, which resolves every view by id in a fixed order and stops at the first absent
 * one. A binding is only built with all ten views present; otherwise bind throws a
 * NullPointerException naming the missing id. The root must be a ConstraintLayout, and getRoot
 * returns it as the screen's content view.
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

public final class ActivityCustomerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which satisfies ViewBinding; it is the same view
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvTitleFaq;

  @NonNull
  public final TextView tvTitleInquiry;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vInquiry;

  @NonNull
  public final View vTitleFaqUnder;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without further checks.
   */
  private ActivityCustomerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvFaq, @NonNull RecyclerView rvMain, @NonNull TextView tvFaq,
      @NonNull TextView tvTitleFaq, @NonNull TextView tvTitleInquiry, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vInquiry, @NonNull View vTitleFaqUnder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvFaq = rvFaq;
    this.rvMain = rvMain;
    this.tvFaq = tvFaq;
    this.tvTitleFaq = tvTitleFaq;
    this.tvTitleInquiry = tvTitleInquiry;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vInquiry = vInquiry;
    this.vTitleFaqUnder = vTitleFaqUnder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container, which suits setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed although attaching is deferred, so the inflater can still build layout
    // params from it; attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Checks run in field order, so when several ids are absent the exception names the first in
      // this sequence, ivBack before rvFaq and so on.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvFaq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvTitleFaq;
      TextView tvTitleFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaq == null) {
        break missingId;
      }

      id = R.id.tvTitleInquiry;
      TextView tvTitleInquiry = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInquiry == null) {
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

      id = R.id.vInquiry;
      View vInquiry = ViewBindings.findChildViewById(rootView, id);
      if (vInquiry == null) {
        break missingId;
      }

      id = R.id.vTitleFaqUnder;
      View vTitleFaqUnder = ViewBindings.findChildViewById(rootView, id);
      if (vTitleFaqUnder == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityCustomerBinding((ConstraintLayout) rootView, ivBack, rvFaq, rvMain, tvFaq,
          tvTitleFaq, tvTitleInquiry, vHeader, vHeaderLine, vInquiry, vTitleFaqUnder);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
