/*
 * Holds typed references to the views of the item_today_main_trend_horizontal layout, so callers
 * can reach each one without looking it up by id again. A caller either inflates the layout
 * through one of the two inflate overloads, both of which end in bind, or passes a root that is
 * already inflated straight to bind. bind looks up each child in a fixed order and stops at the
 * first one it cannot find. When all are found, bind hands the references to the private
 * constructor, so every field of an instance built through bind refers to a view that was found.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Of the nineteen public fields, clMain is the layout root itself and the other eighteen are
 * children found by id, so rootView and clMain always refer to the same object.
 */
public final class ItemTodayMainTrendHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvMain1;

  @NonNull
  public final CardView cvMain2;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMain1;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvCannel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvNickname1;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMore;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Many parameters share a type,
   * such as the three CardViews and the seven TextViews, so a swapped argument would still compile
   * and quietly bind the wrong view to a field.
   */
  private ItemTodayMainTrendHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMore,
      @NonNull CardView cvMain, @NonNull CardView cvMain1, @NonNull CardView cvMain2,
      @NonNull ImageView ivMain, @NonNull ImageView ivMain1, @NonNull ImageView ivMain2,
      @NonNull ImageView ivSocial, @NonNull TextView tvCannel, @NonNull TextView tvDesc,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvNickname1,
      @NonNull TextView tvNickname2, @NonNull TextView tvTitle, @NonNull View vMore) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clMain = clMain;
    this.clMore = clMore;
    this.cvMain = cvMain;
    this.cvMain1 = cvMain1;
    this.cvMain2 = cvMain2;
    this.ivMain = ivMain;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.ivSocial = ivSocial;
    this.tvCannel = tvCannel;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvTitle = tvTitle;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainTrendHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTrendHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it. Attaching
    // is always false here and is done by hand below, so root is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_today_main_trend_horizontal, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or newly added root in the same way, so both overloads apply the
    // same checks for missing views.
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTrendHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below. At that point id still holds the id of the failed lookup.
    missingId: {
      id = R.id.cl1;
      // The generic lookup takes its result type from the variable it is assigned to, so a view
      // found under this id but of another class fails with a ClassCastException, not a null.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      // The root itself serves as clMain, so it needs no lookup. The cast throws a
      // ClassCastException if the root is not a ConstraintLayout, but only after cl1 and cl2 have
      // been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clMore;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.cvMain1;
      CardView cvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain1 == null) {
        break missingId;
      }

      id = R.id.cvMain2;
      CardView cvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain2 == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMain1;
      ImageView ivMain1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain1 == null) {
        break missingId;
      }

      id = R.id.ivMain2;
      ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain2 == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvCannel;
      TextView tvCannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCannel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvNickname1;
      TextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tvNickname2;
      TextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as clMain, because both fields hold the
      // same view.
      return new ItemTodayMainTrendHorizontalBinding((ConstraintLayout) rootView, cl1, cl2, clMain,
          clMore, cvMain, cvMain1, cvMain2, ivMain, ivMain1, ivMain2, ivSocial, tvCannel, tvDesc,
          tvDesc1, tvDesc2, tvNickname1, tvNickname2, tvTitle, vMore);
    }
    // Suppose cl1 through ivMain1 are all found but ivMain2 is not. Then id equals R.id.ivMain2
    // here, and getResourceName returns a qualified name ending in id/ivMain2. Because the lookups
    // run in a fixed order, only the first missing view is reported, even if later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised on purpose with the resolved name, instead of waiting for a
    // null field to fail later in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
