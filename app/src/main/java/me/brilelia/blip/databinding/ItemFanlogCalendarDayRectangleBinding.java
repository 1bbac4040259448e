/*
 * Holds typed references to the views of the item_fanlog_calendar_day_rectangle layout for code
 * that fills in one calendar day cell. The inflate overloads inflate the layout and pass its root
 * to bind; bind can also take a root inflated elsewhere. It finds each required child by id, uses
 * the root itself as clMain, and either builds the binding or throws with the name of the first id
 * it could not find. Compared with the default day binding, it has an ivType view and no calendar,
 * keep, message or line views, and its cvMain is a CardView.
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

public final class ItemFanlogCalendarDayRectangleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Must be a CardView in this layout; the default day binding types the same id as a
   * ConstraintLayout, so the two bindings are not interchangeable for this field.
   */
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivMain;

  /**
   * Required by bind like every other child; a layout without this id fails to bind.
   */
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vMain;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ItemFanlogCalendarDayRectangleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivEmoji, @NonNull ImageView ivMain,
      @NonNull ImageView ivType, @NonNull TextView tvChallenge, @NonNull TextView tvCount,
      @NonNull TextView tvDay, @NonNull View vBackground, @NonNull View vMain) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivEmoji = ivEmoji;
    this.ivMain = ivMain;
    this.ivType = ivType;
    this.tvChallenge = tvChallenge;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.vBackground = vBackground;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogCalendarDayRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogCalendarDayRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned root is the layout's root and not the parent;
    // attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.item_fanlog_calendar_day_rectangle, parent, false);
    // A true flag with a null parent throws at this call, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogCalendarDayRectangleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Reaching the end of this block means a lookup failed, since a full pass returns from inside
    // it.
    missingId: {
      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      // The root doubles as clMain and is cast unchecked, so the layout's root must be a
      // ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clMain; arguments of the same type would
      // compile in any order, so this order must match the constructor.
      return new ItemFanlogCalendarDayRectangleBinding((ConstraintLayout) rootView, clBackground,
          clMain, cvMain, ivEmoji, ivMain, ivType, tvChallenge, tvCount, tvDay, vBackground, vMain);
    }
    // Resolves the id held when the block was left, which is the first view missing in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
