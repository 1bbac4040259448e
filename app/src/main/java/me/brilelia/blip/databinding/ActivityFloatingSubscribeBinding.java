/*
 * Binds the views of the activity_floating_subscribe layout to typed public fields so callers can
 * use them without their own id lookups. An instance comes from either inflate overload, which
 * inflates the layout, optionally attaches it to a parent and then calls bind, or from bind on a
 * root that is already inflated. bind searches for each required id in a fixed order inside a
 * labeled block, and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. A built binding holds only final
 * references, with the root returned by getRoot.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.brilelia.blip.R;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * layout's own fields.
 */
public final class ActivityFloatingSubscribeBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout. It is the top of the layout and
   * is not found by id, so it has no public field and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final Button btStart;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMonthFree;

  @NonNull
  public final CardView cvYearFree;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies that visibility
   * to every view it references in the layout, so one call here can show or hide several views at
   * once.
   */
  @NonNull
  public final Group gNotFree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final ConstraintLayout monthLay;

  @NonNull
  public final ConstraintLayout noteLay;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ConstraintLayout productLay;

  @NonNull
  public final ConstraintLayout productMonthLay;

  @NonNull
  public final ConstraintLayout productYearLay;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbYear;

  /**
   * The binding only finds this RecyclerView and never gives it an adapter, so whatever it
   * displays must be set up by the caller.
   */
  @NonNull
  public final RecyclerView rvDot;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvImportantNote;

  /**
   * tvListDesc0 to tvListDesc9 are ten separate fields, not an array. Code that fills them in
   * sequence has to name each one, and adding an eleventh view requires a new field, constructor
   * parameter and lookup.
   */
  @NonNull
  public final TextView tvListDesc0;

  @NonNull
  public final TextView tvListDesc1;

  @NonNull
  public final TextView tvListDesc2;

  @NonNull
  public final TextView tvListDesc3;

  @NonNull
  public final TextView tvListDesc4;

  @NonNull
  public final TextView tvListDesc5;

  @NonNull
  public final TextView tvListDesc6;

  @NonNull
  public final TextView tvListDesc7;

  @NonNull
  public final TextView tvListDesc8;

  @NonNull
  public final TextView tvListDesc9;

  @NonNull
  public final TextView tvListMessage;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvMonthDisCountPrice;

  @NonNull
  public final TextView tvMonthDiscount;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPayDec;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscribePrice;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final TextView tvVpTitle;

  @NonNull
  public final TextView tvYearDisCountPrice;

  @NonNull
  public final TextView tvYearDiscount;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final View vCenterLine;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vMiddle;

  @NonNull
  public final View vMonthCenterLine;

  /**
   * As with rvDot, the ViewPager2 is only located here. Its adapter and page callbacks are left to
   * the caller.
   */
  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public final ConstraintLayout yearLay;

  /**
   * Private so that bind is the only way in, and bind reaches it only after every lookup has
   * succeeded. Parameters are positional and many neighbours share the type TextView, so swapping
   * two of them in the call below would still compile but would silently wire a field to the wrong
   * view.
   */
  private ActivityFloatingSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLay, @NonNull Button btStart,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clList,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMonthFree,
      @NonNull CardView cvYearFree, @NonNull Group gNotFree, @NonNull ImageView ivClose,
      @NonNull ImageView ivMonth, @NonNull ImageView ivSuperBlip, @NonNull ImageView ivYear,
      @NonNull ConstraintLayout monthLay, @NonNull ConstraintLayout noteLay,
      @NonNull NestedScrollView nsv, @NonNull ConstraintLayout productLay,
      @NonNull ConstraintLayout productMonthLay, @NonNull ConstraintLayout productYearLay,
      @NonNull RadioButton rbMonth, @NonNull RadioButton rbYear, @NonNull RecyclerView rvDot,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeAnd, @NonNull TextView tvClose,
      @NonNull TextView tvImportantNote, @NonNull TextView tvListDesc0,
      @NonNull TextView tvListDesc1, @NonNull TextView tvListDesc2, @NonNull TextView tvListDesc3,
      @NonNull TextView tvListDesc4, @NonNull TextView tvListDesc5, @NonNull TextView tvListDesc6,
      @NonNull TextView tvListDesc7, @NonNull TextView tvListDesc8, @NonNull TextView tvListDesc9,
      @NonNull TextView tvListMessage, @NonNull TextView tvListTitle, @NonNull TextView tvMainTitle,
      @NonNull TextView tvMonthDisCountPrice, @NonNull TextView tvMonthDiscount,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvNote, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvPayDec, @NonNull TextView tvPolicy, @NonNull TextView tvRestore,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubscribePrice,
      @NonNull TextView tvSubscribeTitle, @NonNull TextView tvVpTitle,
      @NonNull TextView tvYearDisCountPrice, @NonNull TextView tvYearDiscount,
      @NonNull TextView tvYearlyPrice, @NonNull View vCenterLine, @NonNull View vHeader,
      @NonNull View vMiddle, @NonNull View vMonthCenterLine, @NonNull ViewPager2 vp,
      @NonNull ConstraintLayout yearLay) {
    // Each assignment stores a reference to a view owned by the hierarchy under rootView. Keeping
    // the binding alive therefore keeps that whole view tree reachable, even after it has been
    // removed from the screen.
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.btStart = btStart;
    this.clBottom = clBottom;
    this.clList = clList;
    this.clMain = clMain;
    this.cvMonthFree = cvMonthFree;
    this.cvYearFree = cvYearFree;
    this.gNotFree = gNotFree;
    this.ivClose = ivClose;
    this.ivMonth = ivMonth;
    this.ivSuperBlip = ivSuperBlip;
    this.ivYear = ivYear;
    this.monthLay = monthLay;
    this.noteLay = noteLay;
    this.nsv = nsv;
    this.productLay = productLay;
    this.productMonthLay = productMonthLay;
    this.productYearLay = productYearLay;
    this.rbMonth = rbMonth;
    this.rbYear = rbYear;
    this.rvDot = rvDot;
    this.tvAgree = tvAgree;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvClose = tvClose;
    this.tvImportantNote = tvImportantNote;
    this.tvListDesc0 = tvListDesc0;
    this.tvListDesc1 = tvListDesc1;
    this.tvListDesc2 = tvListDesc2;
    this.tvListDesc3 = tvListDesc3;
    this.tvListDesc4 = tvListDesc4;
    this.tvListDesc5 = tvListDesc5;
    this.tvListDesc6 = tvListDesc6;
    this.tvListDesc7 = tvListDesc7;
    this.tvListDesc8 = tvListDesc8;
    this.tvListDesc9 = tvListDesc9;
    this.tvListMessage = tvListMessage;
    this.tvListTitle = tvListTitle;
    this.tvMainTitle = tvMainTitle;
    this.tvMonthDisCountPrice = tvMonthDisCountPrice;
    this.tvMonthDiscount = tvMonthDiscount;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPayDec = tvPayDec;
    this.tvPolicy = tvPolicy;
    this.tvRestore = tvRestore;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscribePrice = tvSubscribePrice;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.tvVpTitle = tvVpTitle;
    this.tvYearDisCountPrice = tvYearDisCountPrice;
    this.tvYearDiscount = tvYearDiscount;
    this.tvYearlyPrice = tvYearlyPrice;
    this.vCenterLine = vCenterLine;
    this.vHeader = vHeader;
    this.vMiddle = vMiddle;
    this.vMonthCenterLine = vMonthCenterLine;
    this.vp = vp;
    this.yearLay = yearLay;
  }

  /**
   * Returns the root held since construction, the same object bind received, never a child found
   * by id.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching. With a null parent, LayoutInflater
   * cannot turn the root's layout_ attributes into LayoutParams, so the caller or the later
   * container supplies them.
   */
  @NonNull
  public static ActivityFloatingSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always attaches false. The parent lets the inflater build LayoutParams
    // from the root's layout_ attributes. Attaching false makes inflate return the layout root
    // itself rather than the parent, which is what bind needs. Attaching happens once, explicitly,
    // below.
    View root = inflater.inflate(R.layout.activity_floating_subscribe, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. When it is false, parent may be null and only affects LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same lookups as any caller-supplied view, so an inflated
    // layout that lacks an id fails here the same way.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required id and whose own class is ConstraintLayout. A
   * root of another class passes every lookup and then fails with a ClassCastException at the
   * constructor call. Lookups run top to bottom in the same order as the fields.
   */
  @NonNull
  public static ActivityFloatingSubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the rest of the block
    // and lands on the error code after it, while the success path leaves only through the return
    // at its end. For example, if bottomLay is found but btStart is not, id still holds
    // R.id.btStart when the break fires, so the message names btStart.
    missingId: {
      id = R.id.bottomLay;
      // findChildViewById looks through rootView's descendants. The generic result type is taken
      // from this assignment, so a view with the right id but an incompatible class raises a
      // ClassCastException here rather than returning null and reaching the break.
      ConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.btStart;
      Button btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clList;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvMonthFree;
      CardView cvMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (cvMonthFree == null) {
        break missingId;
      }

      id = R.id.cvYearFree;
      CardView cvYearFree = ViewBindings.findChildViewById(rootView, id);
      if (cvYearFree == null) {
        break missingId;
      }

      // A Group is a View placed in the layout tree, so it is found by id exactly like the visible
      // views around it.
      id = R.id.gNotFree;
      Group gNotFree = ViewBindings.findChildViewById(rootView, id);
      if (gNotFree == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMonth;
      ImageView ivMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.ivYear;
      ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.monthLay;
      ConstraintLayout monthLay = ViewBindings.findChildViewById(rootView, id);
      if (monthLay == null) {
        break missingId;
      }

      id = R.id.noteLay;
      ConstraintLayout noteLay = ViewBindings.findChildViewById(rootView, id);
      if (noteLay == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.productLay;
      ConstraintLayout productLay = ViewBindings.findChildViewById(rootView, id);
      if (productLay == null) {
        break missingId;
      }

      id = R.id.productMonthLay;
      ConstraintLayout productMonthLay = ViewBindings.findChildViewById(rootView, id);
      if (productMonthLay == null) {
        break missingId;
      }

      id = R.id.productYearLay;
      ConstraintLayout productYearLay = ViewBindings.findChildViewById(rootView, id);
      if (productYearLay == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rbYear;
      RadioButton rbYear = ViewBindings.findChildViewById(rootView, id);
      if (rbYear == null) {
        break missingId;
      }

      id = R.id.rvDot;
      RecyclerView rvDot = ViewBindings.findChildViewById(rootView, id);
      if (rvDot == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreeAnd;
      TextView tvAgreeAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeAnd == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvImportantNote;
      TextView tvImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNote == null) {
        break missingId;
      }

      // The ten description lookups run in numeric order. If tvListDesc0 to tvListDesc4 exist and
      // tvListDesc5 does not, the error names tvListDesc5, and tvListDesc6 onward are never
      // searched.
      id = R.id.tvListDesc0;
      TextView tvListDesc0 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc0 == null) {
        break missingId;
      }

      id = R.id.tvListDesc1;
      TextView tvListDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc1 == null) {
        break missingId;
      }

      id = R.id.tvListDesc2;
      TextView tvListDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc2 == null) {
        break missingId;
      }

      id = R.id.tvListDesc3;
      TextView tvListDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc3 == null) {
        break missingId;
      }

      id = R.id.tvListDesc4;
      TextView tvListDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc4 == null) {
        break missingId;
      }

      id = R.id.tvListDesc5;
      TextView tvListDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc5 == null) {
        break missingId;
      }

      id = R.id.tvListDesc6;
      TextView tvListDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc6 == null) {
        break missingId;
      }

      id = R.id.tvListDesc7;
      TextView tvListDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc7 == null) {
        break missingId;
      }

      id = R.id.tvListDesc8;
      TextView tvListDesc8 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc8 == null) {
        break missingId;
      }

      id = R.id.tvListDesc9;
      TextView tvListDesc9 = ViewBindings.findChildViewById(rootView, id);
      if (tvListDesc9 == null) {
        break missingId;
      }

      id = R.id.tvListMessage;
      TextView tvListMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvListMessage == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthDisCountPrice;
      TextView tvMonthDisCountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDisCountPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthDiscount;
      TextView tvMonthDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDiscount == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvPayDec;
      TextView tvPayDec = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDec == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscribePrice;
      TextView tvSubscribePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePrice == null) {
        break missingId;
      }

      id = R.id.tvSubscribeTitle;
      TextView tvSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.tvVpTitle;
      TextView tvVpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVpTitle == null) {
        break missingId;
      }

      id = R.id.tvYearDisCountPrice;
      TextView tvYearDisCountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDisCountPrice == null) {
        break missingId;
      }

      id = R.id.tvYearDiscount;
      TextView tvYearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDiscount == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.vCenterLine;
      View vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vMiddle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.vMonthCenterLine;
      View vMonthCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vMonthCenterLine == null) {
        break missingId;
      }

      id = R.id.vp;
      // The declared type here must match or be a supertype of the class used in the layout, or
      // the ClassCastException described above fires at this assignment.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds does control reach the return. All locals are declared
      // inside the block, so none is in scope after a break, and no half-filled binding can
      // escape.
      id = R.id.yearLay;
      ConstraintLayout yearLay = ViewBindings.findChildViewById(rootView, id);
      if (yearLay == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. The argument list must follow the constructor's
      // parameter order exactly, because the compiler catches a type mismatch but not two
      // TextViews swapped.
      return new ActivityFloatingSubscribeBinding((ConstraintLayout) rootView, bottomLay, btStart,
          clBottom, clList, clMain, cvMonthFree, cvYearFree, gNotFree, ivClose, ivMonth,
          ivSuperBlip, ivYear, monthLay, noteLay, nsv, productLay, productMonthLay, productYearLay,
          rbMonth, rbYear, rvDot, tvAgree, tvAgreeAnd, tvClose, tvImportantNote, tvListDesc0,
          tvListDesc1, tvListDesc2, tvListDesc3, tvListDesc4, tvListDesc5, tvListDesc6, tvListDesc7,
          tvListDesc8, tvListDesc9, tvListMessage, tvListTitle, tvMainTitle, tvMonthDisCountPrice,
          tvMonthDiscount, tvMonthlyPrice, tvNote, tvNoteTitle, tvPayDec, tvPolicy, tvRestore,
          tvSubTitle, tvSubscribePrice, tvSubscribeTitle, tvVpTitle, tvYearDisCountPrice,
          tvYearDiscount, tvYearlyPrice, vCenterLine, vHeader, vMiddle, vMonthCenterLine, vp,
          yearLay);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName
    // returns the full package:type/entry form, so a missing tvRestore yields a name ending in
    // ":id/tvRestore" rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method fails instead of returning a binding with null fields, so every caller either
    // gets a complete binding or this exception, whose message is the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
