/*
 * Holds typed references to the views of the activity_subscribe layout so callers reach each one
 * through a field instead of repeated findViewById calls. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every expected id below that root in a fixed order
 * and calls the private constructor only when all of them are found. The first id that has no
 * matching view stops the search and becomes a NullPointerException naming that resource. All
 * fields are final, so a binding points at the same views for its whole life, and a new tree needs
 * a new inflate or bind.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements ViewBinding so code written against that interface can ask for the root through
 * getRoot; instances come only from the static inflate and bind methods, because the constructor
 * is private.
 */
public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; it is the view handed to bind, cast to ConstraintLayout
   * there, and it is kept private while the child references are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once bind returns, because bind refuses to build the
   * object if any lookup comes back empty, so callers need no null checks on them.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final CardView cvMonthFree;

  @NonNull
  public final CardView cvYearFree;

  @NonNull
  public final ConstraintLayout freeLay;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility or elevation set on it is applied to
   * every view it references, so changing this one field can show or hide several sibling views at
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
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final ConstraintLayout monthLay;

  @NonNull
  public final ConstraintLayout noteLay;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * freeLay and paidLay are bound unconditionally, so both must exist in the layout for bind to
   * succeed, whatever visibility either one has.
   */
  @NonNull
  public final ConstraintLayout paidLay;

  @NonNull
  public final ConstraintLayout productMonthLay;

  @NonNull
  public final ConstraintLayout productYearLay;

  /**
   * rbMonth and rbYear are held as two independent RadioButtons; this class does nothing to link
   * their checked states.
   */
  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbYear;

  /**
   * This class sets no adapter on the RecyclerView, and without one it lays out no items.
   */
  @NonNull
  public final RecyclerView rvDot;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFreeTitle;

  @NonNull
  public final TextView tvImportantNote;

  /**
   * tvListDesc0 through tvListDesc9 are ten separate fields, each bound to its own id, not an
   * array; code that walks over them has to list all ten itself.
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
  public final TextView tvPaidMainTitle;

  @NonNull
  public final TextView tvPaidTitle;

  @NonNull
  public final TextView tvPayDec;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubscribePrice;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVpTitle;

  @NonNull
  public final TextView tvYearDisCountPrice;

  @NonNull
  public final TextView tvYearDiscount;

  @NonNull
  public final TextView tvYearlyPrice;

  /**
   * Fields typed as plain View accept a view of any class with that id, so for them bind can fail
   * only because the view is absent, never because of its type.
   */
  @NonNull
  public final View vCenterLine;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMonthCenterLine;

  @NonNull
  public final View vSubscribe;

  /**
   * The ViewPager2 shows no pages until the caller gives it an adapter; the binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public final View vpTop;

  @NonNull
  public final ConstraintLayout yearLay;

  /**
   * Only bind calls this, after proving each argument non-null. Many parameters share a type, so
   * the argument list in bind must match this parameter order one for one; swapping two TextViews
   * would still compile but wire the wrong view to a field.
   */
  private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clList,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clSubscribe,
      @NonNull CardView cvMonthFree, @NonNull CardView cvYearFree,
      @NonNull ConstraintLayout freeLay, @NonNull Group gNotFree, @NonNull ImageView ivClose,
      @NonNull ImageView ivMonth, @NonNull ImageView ivSuperBlip, @NonNull ImageView ivTitle,
      @NonNull ImageView ivYear, @NonNull ConstraintLayout monthLay,
      @NonNull ConstraintLayout noteLay, @NonNull NestedScrollView nsv,
      @NonNull ConstraintLayout paidLay, @NonNull ConstraintLayout productMonthLay,
      @NonNull ConstraintLayout productYearLay, @NonNull RadioButton rbMonth,
      @NonNull RadioButton rbYear, @NonNull RecyclerView rvDot,
      @NonNull ConstraintLayout titleLay, @NonNull TextView tvAgree, @NonNull TextView tvAgreeAnd,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvFreeTitle,
      @NonNull TextView tvImportantNote, @NonNull TextView tvListDesc0,
      @NonNull TextView tvListDesc1, @NonNull TextView tvListDesc2, @NonNull TextView tvListDesc3,
      @NonNull TextView tvListDesc4, @NonNull TextView tvListDesc5, @NonNull TextView tvListDesc6,
      @NonNull TextView tvListDesc7, @NonNull TextView tvListDesc8, @NonNull TextView tvListDesc9,
      @NonNull TextView tvListMessage, @NonNull TextView tvListTitle,
      @NonNull TextView tvMonthDisCountPrice, @NonNull TextView tvMonthDiscount,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvNote, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvPaidMainTitle, @NonNull TextView tvPaidTitle, @NonNull TextView tvPayDec,
      @NonNull TextView tvPolicy, @NonNull TextView tvRestore, @NonNull TextView tvSubscribePrice,
      @NonNull TextView tvSubscribeTitle, @NonNull TextView tvTitle, @NonNull TextView tvVpTitle,
      @NonNull TextView tvYearDisCountPrice, @NonNull TextView tvYearDiscount,
      @NonNull TextView tvYearlyPrice, @NonNull View vCenterLine, @NonNull View vHeader,
      @NonNull View vLine, @NonNull View vMonthCenterLine, @NonNull View vSubscribe,
      @NonNull ViewPager2 vp, @NonNull View vpTop, @NonNull ConstraintLayout yearLay) {
    // Only field assignments happen here; no view is changed, so building the binding has no
    // visible effect on the screen.
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clList = clList;
    this.clMain = clMain;
    this.clSubscribe = clSubscribe;
    this.cvMonthFree = cvMonthFree;
    this.cvYearFree = cvYearFree;
    this.freeLay = freeLay;
    this.gNotFree = gNotFree;
    this.ivClose = ivClose;
    this.ivMonth = ivMonth;
    this.ivSuperBlip = ivSuperBlip;
    this.ivTitle = ivTitle;
    this.ivYear = ivYear;
    this.monthLay = monthLay;
    this.noteLay = noteLay;
    this.nsv = nsv;
    this.paidLay = paidLay;
    this.productMonthLay = productMonthLay;
    this.productYearLay = productYearLay;
    this.rbMonth = rbMonth;
    this.rbYear = rbYear;
    this.rvDot = rvDot;
    this.titleLay = titleLay;
    this.tvAgree = tvAgree;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFreeTitle = tvFreeTitle;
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
    this.tvMonthDisCountPrice = tvMonthDisCountPrice;
    this.tvMonthDiscount = tvMonthDiscount;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPaidMainTitle = tvPaidMainTitle;
    this.tvPaidTitle = tvPaidTitle;
    this.tvPayDec = tvPayDec;
    this.tvPolicy = tvPolicy;
    this.tvRestore = tvRestore;
    this.tvSubscribePrice = tvSubscribePrice;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.tvTitle = tvTitle;
    this.tvVpTitle = tvVpTitle;
    this.tvYearDisCountPrice = tvYearDisCountPrice;
    this.tvYearDiscount = tvYearDiscount;
    this.tvYearlyPrice = tvYearlyPrice;
    this.vCenterLine = vCenterLine;
    this.vHeader = vHeader;
    this.vLine = vLine;
    this.vMonthCenterLine = vMonthCenterLine;
    this.vSubscribe = vSubscribe;
    this.vp = vp;
    this.vpTop = vpTop;
    this.yearLay = yearLay;
  }

  /**
   * Returns the stored root unchanged on every call, typed as ConstraintLayout rather than View so
   * callers get the narrower type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
    // layout_ attributes are not applied; that fits a root the caller will place itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. Given a parent,
    // LayoutInflater still creates LayoutParams from it, but with attach false it returns the new
    // root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as attaching inside inflate, while root keeps
      // pointing at the layout's own top view instead of at parent.
      parent.addView(root);
    }
    // Both overloads end here, so they share one set of lookups and one failure path.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is the root of this layout: its descendants
   * are searched for each id, and it is cast to ConstraintLayout once every search has succeeded.
   */
  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control reaches
    // the throw below only with id holding the one resource that was not found.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees and
      // returns null when no descendant has the id. Its result is generic, so the cast to the
      // local's type happens on assignment; a view of the wrong class throws ClassCastException
      // here rather than giving null.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // Lookups run in ASCII order of the id names, not in layout order, so when several views are
      // missing the message names the one that sorts first.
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

      id = R.id.clSubscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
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

      id = R.id.freeLay;
      ConstraintLayout freeLay = ViewBindings.findChildViewById(rootView, id);
      if (freeLay == null) {
        break missingId;
      }

      // The Group is found like any other view, since it is a child of the ConstraintLayout even
      // though it draws nothing.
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

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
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

      // Example: if noteLay is absent, the fourteen lookups from clBottom to monthLay succeed, id
      // becomes R.id.noteLay, the null check breaks out, and nsv through yearLay are never
      // searched.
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

      id = R.id.paidLay;
      ConstraintLayout paidLay = ViewBindings.findChildViewById(rootView, id);
      if (paidLay == null) {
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

      id = R.id.titleLay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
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

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFreeTitle;
      TextView tvFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvImportantNote;
      TextView tvImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNote == null) {
        break missingId;
      }

      // The ten list description views are checked one by one like the rest; losing any single one
      // of them stops the whole bind.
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

      id = R.id.tvPaidMainTitle;
      TextView tvPaidMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidMainTitle == null) {
        break missingId;
      }

      id = R.id.tvPaidTitle;
      TextView tvPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidTitle == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vMonthCenterLine;
      View vMonthCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vMonthCenterLine == null) {
        break missingId;
      }

      id = R.id.vSubscribe;
      View vSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (vSubscribe == null) {
        break missingId;
      }

      // The local is typed ViewPager2, so a view with this id that is not a ViewPager2 fails on
      // the assignment instead of at the null check.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.vpTop;
      View vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 66 child views were found.
      id = R.id.yearLay;
      ConstraintLayout yearLay = ViewBindings.findChildViewById(rootView, id);
      if (yearLay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after every lookup, so a wrong root that lacks these ids fails earlier with the
      // missing-view message instead.
      return new ActivitySubscribeBinding((ConstraintLayout) rootView, clBottom, clList, clMain,
          clSubscribe, cvMonthFree, cvYearFree, freeLay, gNotFree, ivClose, ivMonth, ivSuperBlip,
          ivTitle, ivYear, monthLay, noteLay, nsv, paidLay, productMonthLay, productYearLay,
          rbMonth, rbYear, rvDot, titleLay, tvAgree, tvAgreeAnd, tvCancel, tvConfirm, tvFreeTitle,
          tvImportantNote, tvListDesc0, tvListDesc1, tvListDesc2, tvListDesc3, tvListDesc4,
          tvListDesc5, tvListDesc6, tvListDesc7, tvListDesc8, tvListDesc9, tvListMessage,
          tvListTitle, tvMonthDisCountPrice, tvMonthDiscount, tvMonthlyPrice, tvNote, tvNoteTitle,
          tvPaidMainTitle, tvPaidTitle, tvPayDec, tvPolicy, tvRestore, tvSubscribePrice,
          tvSubscribeTitle, tvTitle, tvVpTitle, tvYearDisCountPrice, tvYearDiscount, tvYearlyPrice,
          vCenterLine, vHeader, vLine, vMonthCenterLine, vSubscribe, vp, vpTop, yearLay);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message ends in something like id/noteLay rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to catch it; if
    // attachToParent was true, the root has already been added to the parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
