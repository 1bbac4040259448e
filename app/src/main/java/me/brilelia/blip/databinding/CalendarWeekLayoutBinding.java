/*
 * Gives typed access to the calendar_week_layout tree. The bound views are seven
 * CalendarDotParentView children, seven ConstraintLayout cells, seven TextViews, a clDot container
 * and a CalendarRoomParentView. The root is exposed both as clWeek and through getRoot. inflate
 * builds the tree and passes it to bind. bind looks up each child in a fixed order and either
 * builds the binding or throws for the first absent id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.calendar.CalendarDotParentView;
import me.brilelia.blip.view.custom.layoutview.calendar.CalendarRoomParentView;

public final class CalendarWeekLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom CalendarDotParentView. findChildViewById returns its result through a
   * generic type, so if the layout declares another view class under this id, bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CalendarDotParentView cdpvDot1;

  @NonNull
  public final CalendarDotParentView cdpvDot2;

  @NonNull
  public final CalendarDotParentView cdpvDot3;

  @NonNull
  public final CalendarDotParentView cdpvDot4;

  @NonNull
  public final CalendarDotParentView cdpvDot5;

  @NonNull
  public final CalendarDotParentView cdpvDot6;

  @NonNull
  public final CalendarDotParentView cdpvDot7;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ConstraintLayout cl6;

  @NonNull
  public final ConstraintLayout cl7;

  @NonNull
  public final ConstraintLayout clDot;

  /**
   * Same object as the root returned by getRoot; bind casts it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clWeek;

  /**
   * Like the dot views, this field relies on the layout using exactly this custom class under
   * crpvMain, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalendarRoomParentView crpvMain;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  /**
   * Takes twenty-four views besides the root. All are non-null because bind calls this only after
   * every lookup succeeds.
   */
  private CalendarWeekLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarDotParentView cdpvDot1, @NonNull CalendarDotParentView cdpvDot2,
      @NonNull CalendarDotParentView cdpvDot3, @NonNull CalendarDotParentView cdpvDot4,
      @NonNull CalendarDotParentView cdpvDot5, @NonNull CalendarDotParentView cdpvDot6,
      @NonNull CalendarDotParentView cdpvDot7, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout cl5, @NonNull ConstraintLayout cl6, @NonNull ConstraintLayout cl7,
      @NonNull ConstraintLayout clDot, @NonNull ConstraintLayout clWeek,
      @NonNull CalendarRoomParentView crpvMain, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7) {
    this.rootView = rootView;
    this.cdpvDot1 = cdpvDot1;
    this.cdpvDot2 = cdpvDot2;
    this.cdpvDot3 = cdpvDot3;
    this.cdpvDot4 = cdpvDot4;
    this.cdpvDot5 = cdpvDot5;
    this.cdpvDot6 = cdpvDot6;
    this.cdpvDot7 = cdpvDot7;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.cl6 = cl6;
    this.cl7 = cl7;
    this.clDot = clDot;
    this.clWeek = clWeek;
    this.crpvMain = crpvMain;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent or container layout params; the caller must add getRoot to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with false so the layout root itself
    // comes back for bind. Attaching happens by hand, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_week_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported.
    int id;
    // Lookups run as dots, then cells, then clDot, crpvMain and the texts. If tv2 and tv5 are both
    // absent, the break at tv2 leaves id at R.id.tv2 and tv5 is never checked, so fixing one
    // missing view can expose the next one on a later run.
    missingId: {
      id = R.id.cdpvDot1;
      CalendarDotParentView cdpvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot1 == null) {
        break missingId;
      }

      id = R.id.cdpvDot2;
      CalendarDotParentView cdpvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot2 == null) {
        break missingId;
      }

      id = R.id.cdpvDot3;
      CalendarDotParentView cdpvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot3 == null) {
        break missingId;
      }

      id = R.id.cdpvDot4;
      CalendarDotParentView cdpvDot4 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot4 == null) {
        break missingId;
      }

      id = R.id.cdpvDot5;
      CalendarDotParentView cdpvDot5 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot5 == null) {
        break missingId;
      }

      id = R.id.cdpvDot6;
      CalendarDotParentView cdpvDot6 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot6 == null) {
        break missingId;
      }

      id = R.id.cdpvDot7;
      CalendarDotParentView cdpvDot7 = ViewBindings.findChildViewById(rootView, id);
      if (cdpvDot7 == null) {
        break missingId;
      }

      // These ids have no underscore: cl1 binds R.id.cl1 here, while the room layout binds its cl1
      // field to R.id.cl_1.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.cl5;
      ConstraintLayout cl5 = ViewBindings.findChildViewById(rootView, id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.cl6;
      ConstraintLayout cl6 = ViewBindings.findChildViewById(rootView, id);
      if (cl6 == null) {
        break missingId;
      }

      id = R.id.cl7;
      ConstraintLayout cl7 = ViewBindings.findChildViewById(rootView, id);
      if (cl7 == null) {
        break missingId;
      }

      id = R.id.clDot;
      ConstraintLayout clDot = ViewBindings.findChildViewById(rootView, id);
      if (clDot == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence. If a dot, cell or clDot view is missing,
      // that error wins over a wrong root type; otherwise a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout clWeek = (ConstraintLayout) rootView;

      id = R.id.crpvMain;
      CalendarRoomParentView crpvMain = ViewBindings.findChildViewById(rootView, id);
      if (crpvMain == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the root is passed twice, as
      // rootView and as clWeek.
      return new CalendarWeekLayoutBinding((ConstraintLayout) rootView, cdpvDot1, cdpvDot2,
          cdpvDot3, cdpvDot4, cdpvDot5, cdpvDot6, cdpvDot7, cl1, cl2, cl3, cl4, cl5, cl6, cl7,
          clDot, clWeek, crpvMain, tv1, tv2, tv3, tv4, tv5, tv6, tv7);
    }
    // Converts the stored id to its resource name. A missing crpvMain produces a message ending in
    // id/crpvMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
