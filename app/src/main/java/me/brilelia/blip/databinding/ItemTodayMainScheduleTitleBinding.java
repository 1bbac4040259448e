/*
 * Holds typed references to the views of the item_today_main_schedule_title layout so callers can
 * use them without repeated id lookups. Both inflate overloads end in bind, the single place where
 * the references are found. bind treats the inflated root itself as clMain and then searches the
 * tree under it for nineteen other ids, one at a time. The object is built only if every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first id it could not find.
 * Every field is final and is set once by the private constructor.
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

public final class ItemTodayMainScheduleTitleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot hands out; bind stores this same object in clMain
   * too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view itself, so clMain and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final TextView tvYesterday;

  @NonNull
  public final View vTitle;

  @NonNull
  public final View vToday;

  @NonNull
  public final View vTodayLeft;

  @NonNull
  public final View vTodayRight;

  @NonNull
  public final View vTodayShadow;

  @NonNull
  public final View vTomorrow;

  @NonNull
  public final View vTomorrowLeft;

  @NonNull
  public final View vTomorrowShadow;

  @NonNull
  public final View vTomorrowTodayRight;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vYesterday;

  @NonNull
  public final View vYesterdayLeft;

  @NonNull
  public final View vYesterdayRight;

  @NonNull
  public final View vYesterdayShadow;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * the final fields never change afterwards.
   */
  private ItemTodayMainScheduleTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate, @NonNull TextView tvTitle,
      @NonNull TextView tvToday, @NonNull TextView tvTomorrow, @NonNull TextView tvYesterday,
      @NonNull View vTitle, @NonNull View vToday, @NonNull View vTodayLeft,
      @NonNull View vTodayRight, @NonNull View vTodayShadow, @NonNull View vTomorrow,
      @NonNull View vTomorrowLeft, @NonNull View vTomorrowShadow,
      @NonNull View vTomorrowTodayRight, @NonNull View vTranslate, @NonNull View vYesterday,
      @NonNull View vYesterdayLeft, @NonNull View vYesterdayRight, @NonNull View vYesterdayShadow) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslate = ivTranslate;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
    this.tvYesterday = tvYesterday;
    this.vTitle = vTitle;
    this.vToday = vToday;
    this.vTodayLeft = vTodayLeft;
    this.vTodayRight = vTodayRight;
    this.vTodayShadow = vTodayShadow;
    this.vTomorrow = vTomorrow;
    this.vTomorrowLeft = vTomorrowLeft;
    this.vTomorrowShadow = vTomorrowShadow;
    this.vTomorrowTodayRight = vTomorrowTodayRight;
    this.vTranslate = vTranslate;
    this.vYesterday = vYesterday;
    this.vYesterdayLeft = vYesterdayLeft;
    this.vYesterdayRight = vYesterdayRight;
    this.vYesterdayShadow = vYesterdayShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainScheduleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; use the
    // three-argument form when the view will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainScheduleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here so the call returns this layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.item_today_main_schedule_title, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child id is missing, the exception comes after the view
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainScheduleTitleBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below; the
    // block cannot finish normally because it ends in a return.
    missingId: {
      // Casting the root itself means a root that is not a ConstraintLayout fails here with
      // ClassCastException before any id is looked up.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss; if both ivTranslate and
      // tvTitle were absent, only ivTranslate would be reported.
      id = R.id.ivTranslate;
      // findChildViewById returns null when the id is not found under rootView; the result type
      // comes from the local variable, so a view of the wrong class fails with ClassCastException
      // rather than as a missing id.
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvTomorrow;
      TextView tvTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow == null) {
        break missingId;
      }

      id = R.id.tvYesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vToday;
      View vToday = ViewBindings.findChildViewById(rootView, id);
      if (vToday == null) {
        break missingId;
      }

      id = R.id.vTodayLeft;
      View vTodayLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTodayLeft == null) {
        break missingId;
      }

      id = R.id.vTodayRight;
      View vTodayRight = ViewBindings.findChildViewById(rootView, id);
      if (vTodayRight == null) {
        break missingId;
      }

      id = R.id.vTodayShadow;
      View vTodayShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTodayShadow == null) {
        break missingId;
      }

      id = R.id.vTomorrow;
      View vTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (vTomorrow == null) {
        break missingId;
      }

      id = R.id.vTomorrowLeft;
      View vTomorrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTomorrowLeft == null) {
        break missingId;
      }

      id = R.id.vTomorrowShadow;
      View vTomorrowShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTomorrowShadow == null) {
        break missingId;
      }

      id = R.id.vTomorrowTodayRight;
      View vTomorrowTodayRight = ViewBindings.findChildViewById(rootView, id);
      if (vTomorrowTodayRight == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      id = R.id.vYesterday;
      View vYesterday = ViewBindings.findChildViewById(rootView, id);
      if (vYesterday == null) {
        break missingId;
      }

      id = R.id.vYesterdayLeft;
      View vYesterdayLeft = ViewBindings.findChildViewById(rootView, id);
      if (vYesterdayLeft == null) {
        break missingId;
      }

      id = R.id.vYesterdayRight;
      View vYesterdayRight = ViewBindings.findChildViewById(rootView, id);
      if (vYesterdayRight == null) {
        break missingId;
      }

      // This is the last lookup; the binding is built only once it succeeds.
      id = R.id.vYesterdayShadow;
      View vYesterdayShadow = ViewBindings.findChildViewById(rootView, id);
      if (vYesterdayShadow == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clMain, and both refer to the same view.
      return new ItemTodayMainScheduleTitleBinding((ConstraintLayout) rootView, clMain, ivTranslate,
          tvTitle, tvToday, tvTomorrow, tvYesterday, vTitle, vToday, vTodayLeft, vTodayRight,
          vTodayShadow, vTomorrow, vTomorrowLeft, vTomorrowShadow, vTomorrowTodayRight, vTranslate,
          vYesterday, vYesterdayLeft, vYesterdayRight, vYesterdayShadow);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns exactly
    // that id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup throws instead of returning null, so a caller never holds a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
