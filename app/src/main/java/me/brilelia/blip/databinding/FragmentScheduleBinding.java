/*
 * Gives typed access to the views of the fragment_schedule layout, so callers never call
 * findViewById themselves. Either inflate method builds the layout and passes its root to bind;
 * bind can also be called directly on a view tree that already exists. bind looks up each required
 * id in a fixed order and stops at the first one it cannot find, reporting that id in a
 * NullPointerException. When every lookup succeeds, it passes all the views to the private
 * constructor, along with a nested binding for the weekTitle include. Every field is final and is
 * set once, so one instance always reflects one view tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.calendar.CalendarMonthParentView;
import me.brilelia.blip.view.custom.nestedscrollview.LockableNestedScrollView;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

/**
 * Instances exist only through bind, directly or through inflate, because the constructor is
 * private. A binding therefore never holds a null view reference: all of them are checked in bind
 * before construction.
 */
public final class FragmentScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract has one source for the
   * root. It is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clComingEmpty;

  @NonNull
  public final ConstraintLayout clComingSuggest;

  @NonNull
  public final ConstraintLayout clMemberFilter;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clPreviewBanner;

  @NonNull
  public final ConstraintLayout clTodayEmpty;

  @NonNull
  public final ConstraintLayout clTodaySchedule;

  @NonNull
  public final ConstraintLayout clTodaySuggest;

  @NonNull
  public final ConstraintLayout clTypeFilter;

  @NonNull
  public final CalendarMonthParentView cmpvMain;

  @NonNull
  public final CardView cvMain;

  /**
   * Group is a ConstraintLayout helper, not a container, so it holds no child views of its own. It
   * is looked up and stored like any other view.
   */
  @NonNull
  public final Group groupTranslateComing;

  @NonNull
  public final Group groupTranslateToday;

  @NonNull
  public final ImageView ivArrowMode;

  @NonNull
  public final ImageView ivComingEmptyArrow;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMemberFilterArrow;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTodayEmptyArrow;

  @NonNull
  public final ImageView ivTranslateComing;

  @NonNull
  public final ImageView ivTranslateToday;

  @NonNull
  public final ImageView ivTypeFilterArrow;

  @NonNull
  public final LockableNestedScrollView lnsvInside;

  @NonNull
  public final LockableNestedScrollView lnsvOutside;

  @NonNull
  public final RecyclerView rvComing;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvToday;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvComing;

  @NonNull
  public final TextView tvComingEmptyBody;

  @NonNull
  public final TextView tvComingEmptyTitle;

  @NonNull
  public final TextView tvComingSuggest;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMemberFilter;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPageTmp;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTodayEmptyBody;

  @NonNull
  public final TextView tvTodayEmptyTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTypeFilter;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vMemberFilter;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vTouch;

  @NonNull
  public final View vTranslateComing;

  @NonNull
  public final View vTranslateToday;

  @NonNull
  public final View vTypeFilter;

  /**
   * This field is a binding, not a view. Its own fields reach views inside the included layout,
   * and its root is the view found under the weekTitle id.
   */
  @NonNull
  public final CalendarWeekTitleLayoutBinding weekTitle;

  /**
   * Parameters come in the same order as the fields and the argument list in bind. When a view is
   * added or removed, all three lists must change together, or arguments of the same type could be
   * silently swapped.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clComingEmpty,
      @NonNull ConstraintLayout clComingSuggest, @NonNull ConstraintLayout clMemberFilter,
      @NonNull ConstraintLayout clPage, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clPreview, @NonNull ConstraintLayout clPreviewBanner,
      @NonNull ConstraintLayout clTodayEmpty, @NonNull ConstraintLayout clTodaySchedule,
      @NonNull ConstraintLayout clTodaySuggest, @NonNull ConstraintLayout clTypeFilter,
      @NonNull CalendarMonthParentView cmpvMain, @NonNull CardView cvMain,
      @NonNull Group groupTranslateComing, @NonNull Group groupTranslateToday,
      @NonNull ImageView ivArrowMode, @NonNull ImageView ivComingEmptyArrow,
      @NonNull ImageView ivLeft, @NonNull ImageView ivMain,
      @NonNull ImageView ivMemberFilterArrow, @NonNull ImageView ivRight,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTodayEmptyArrow,
      @NonNull ImageView ivTranslateComing, @NonNull ImageView ivTranslateToday,
      @NonNull ImageView ivTypeFilterArrow, @NonNull LockableNestedScrollView lnsvInside,
      @NonNull LockableNestedScrollView lnsvOutside, @NonNull RecyclerView rvComing,
      @NonNull RecyclerView rvMain, @NonNull RecyclerView rvToday,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull ConstraintLayout titleLay,
      @NonNull TextView tvComing, @NonNull TextView tvComingEmptyBody,
      @NonNull TextView tvComingEmptyTitle, @NonNull TextView tvComingSuggest,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvMemberFilter,
      @NonNull TextView tvNow, @NonNull TextView tvPageTmp, @NonNull TextView tvSuggest,
      @NonNull TextView tvTodayEmptyBody, @NonNull TextView tvTodayEmptyTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTypeFilter, @NonNull View vBottom,
      @NonNull View vLeft, @NonNull View vMemberFilter, @NonNull View vRight,
      @NonNull View vTouch, @NonNull View vTranslateComing, @NonNull View vTranslateToday,
      @NonNull View vTypeFilter, @NonNull CalendarWeekTitleLayoutBinding weekTitle) {
    // Plain assignments with no checks. Non-nullness is guaranteed by bind, the only caller.
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clComingEmpty = clComingEmpty;
    this.clComingSuggest = clComingSuggest;
    this.clMemberFilter = clMemberFilter;
    this.clPage = clPage;
    this.clParent = clParent;
    this.clPreview = clPreview;
    this.clPreviewBanner = clPreviewBanner;
    this.clTodayEmpty = clTodayEmpty;
    this.clTodaySchedule = clTodaySchedule;
    this.clTodaySuggest = clTodaySuggest;
    this.clTypeFilter = clTypeFilter;
    this.cmpvMain = cmpvMain;
    this.cvMain = cvMain;
    this.groupTranslateComing = groupTranslateComing;
    this.groupTranslateToday = groupTranslateToday;
    this.ivArrowMode = ivArrowMode;
    this.ivComingEmptyArrow = ivComingEmptyArrow;
    this.ivLeft = ivLeft;
    this.ivMain = ivMain;
    this.ivMemberFilterArrow = ivMemberFilterArrow;
    this.ivRight = ivRight;
    this.ivSearch = ivSearch;
    this.ivTodayEmptyArrow = ivTodayEmptyArrow;
    this.ivTranslateComing = ivTranslateComing;
    this.ivTranslateToday = ivTranslateToday;
    this.ivTypeFilterArrow = ivTypeFilterArrow;
    this.lnsvInside = lnsvInside;
    this.lnsvOutside = lnsvOutside;
    this.rvComing = rvComing;
    this.rvMain = rvMain;
    this.rvToday = rvToday;
    this.srl = srl;
    this.titleLay = titleLay;
    this.tvComing = tvComing;
    this.tvComingEmptyBody = tvComingEmptyBody;
    this.tvComingEmptyTitle = tvComingEmptyTitle;
    this.tvComingSuggest = tvComingSuggest;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMemberFilter = tvMemberFilter;
    this.tvNow = tvNow;
    this.tvPageTmp = tvPageTmp;
    this.tvSuggest = tvSuggest;
    this.tvTodayEmptyBody = tvTodayEmptyBody;
    this.tvTodayEmptyTitle = tvTodayEmptyTitle;
    this.tvTotal = tvTotal;
    this.tvTypeFilter = tvTypeFilter;
    this.vBottom = vBottom;
    this.vLeft = vLeft;
    this.vMemberFilter = vMemberFilter;
    this.vRight = vRight;
    this.vTouch = vTouch;
    this.vTranslateComing = vTranslateComing;
    this.vTranslateToday = vTranslateToday;
    this.vTypeFilter = vTypeFilter;
    this.weekTitle = weekTitle;
  }

  /**
   * Returns the outermost layout of this binding, the view a fragment would hand back as its
   * content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment. With a null parent, LayoutInflater cannot create layout
   * params for the root, so the root's layout_ attributes take effect only once some parent adds
   * it.
   */
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root. attachToParent only decides
   * whether the root is also added to that parent as a child.
   */
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; the add happens explicitly
    // below. Passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add. Both orders search the same subtree, since lookups
    // start from root and never go through parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   * That happens only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error reporting after it. The first missing id in lookup order is the one reported. For
    // example, if both clPage and tvNow are absent, only clPage appears in the message.
    missingId: {
      id = R.id.clBanner;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment. A view that has the right id but the wrong class throws ClassCastException
      // here instead of taking the missing-id path.
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clComingEmpty;
      ConstraintLayout clComingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clComingEmpty == null) {
        break missingId;
      }

      id = R.id.clComingSuggest;
      ConstraintLayout clComingSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clComingSuggest == null) {
        break missingId;
      }

      id = R.id.clMemberFilter;
      ConstraintLayout clMemberFilter = ViewBindings.findChildViewById(rootView, id);
      if (clMemberFilter == null) {
        break missingId;
      }

      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.clPreview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.clPreviewBanner;
      ConstraintLayout clPreviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewBanner == null) {
        break missingId;
      }

      id = R.id.clTodayEmpty;
      ConstraintLayout clTodayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clTodayEmpty == null) {
        break missingId;
      }

      id = R.id.clTodaySchedule;
      ConstraintLayout clTodaySchedule = ViewBindings.findChildViewById(rootView, id);
      if (clTodaySchedule == null) {
        break missingId;
      }

      id = R.id.clTodaySuggest;
      ConstraintLayout clTodaySuggest = ViewBindings.findChildViewById(rootView, id);
      if (clTodaySuggest == null) {
        break missingId;
      }

      id = R.id.clTypeFilter;
      ConstraintLayout clTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (clTypeFilter == null) {
        break missingId;
      }

      // Same pattern for the project's own view class. The layout must declare exactly this type,
      // or a subclass of it, under cmpvMain.
      id = R.id.cmpvMain;
      CalendarMonthParentView cmpvMain = ViewBindings.findChildViewById(rootView, id);
      if (cmpvMain == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      // A Group is looked up by id like a regular view. It must exist in the layout even though it
      // draws nothing.
      id = R.id.groupTranslateComing;
      Group groupTranslateComing = ViewBindings.findChildViewById(rootView, id);
      if (groupTranslateComing == null) {
        break missingId;
      }

      id = R.id.groupTranslateToday;
      Group groupTranslateToday = ViewBindings.findChildViewById(rootView, id);
      if (groupTranslateToday == null) {
        break missingId;
      }

      id = R.id.ivArrowMode;
      ImageView ivArrowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMode == null) {
        break missingId;
      }

      id = R.id.ivComingEmptyArrow;
      ImageView ivComingEmptyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivComingEmptyArrow == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMemberFilterArrow;
      ImageView ivMemberFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberFilterArrow == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTodayEmptyArrow;
      ImageView ivTodayEmptyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayEmptyArrow == null) {
        break missingId;
      }

      id = R.id.ivTranslateComing;
      ImageView ivTranslateComing = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateComing == null) {
        break missingId;
      }

      id = R.id.ivTranslateToday;
      ImageView ivTranslateToday = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateToday == null) {
        break missingId;
      }

      id = R.id.ivTypeFilterArrow;
      ImageView ivTypeFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeFilterArrow == null) {
        break missingId;
      }

      // The two LockableNestedScrollView instances are fetched separately by distinct ids.
      // Swapping the ids in the layout would silently swap the fields, because both have the same
      // type.
      id = R.id.lnsvInside;
      LockableNestedScrollView lnsvInside = ViewBindings.findChildViewById(rootView, id);
      if (lnsvInside == null) {
        break missingId;
      }

      id = R.id.lnsvOutside;
      LockableNestedScrollView lnsvOutside = ViewBindings.findChildViewById(rootView, id);
      if (lnsvOutside == null) {
        break missingId;
      }

      // The three RecyclerView lookups share a type, so only their ids keep them apart. The same
      // swap risk applies.
      id = R.id.rvComing;
      RecyclerView rvComing = ViewBindings.findChildViewById(rootView, id);
      if (rvComing == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvToday;
      RecyclerView rvToday = ViewBindings.findChildViewById(rootView, id);
      if (rvToday == null) {
        break missingId;
      }

      // srl must be an OnlyVerticalSwipeRefreshLayout; a plain view with this id fails at the
      // cast.
      id = R.id.srl;
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // titleLay is a ConstraintLayout even though its name does not follow the cl prefix. The
      // type comes from the declaration, not the name.
      id = R.id.titleLay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvComing;
      TextView tvComing = ViewBindings.findChildViewById(rootView, id);
      if (tvComing == null) {
        break missingId;
      }

      id = R.id.tvComingEmptyBody;
      TextView tvComingEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvComingEmptyBody == null) {
        break missingId;
      }

      id = R.id.tvComingEmptyTitle;
      TextView tvComingEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComingEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvComingSuggest;
      TextView tvComingSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSuggest == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMemberFilter;
      TextView tvMemberFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFilter == null) {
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

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tvTodayEmptyBody;
      TextView tvTodayEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEmptyBody == null) {
        break missingId;
      }

      id = R.id.tvTodayEmptyTitle;
      TextView tvTodayEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTypeFilter;
      TextView tvTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFilter == null) {
        break missingId;
      }

      // Plain View lookups accept any view class, so for these ids only absence can fail.
      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vMemberFilter;
      View vMemberFilter = ViewBindings.findChildViewById(rootView, id);
      if (vMemberFilter == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vTouch;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      id = R.id.vTranslateComing;
      View vTranslateComing = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateComing == null) {
        break missingId;
      }

      id = R.id.vTranslateToday;
      View vTranslateToday = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateToday == null) {
        break missingId;
      }

      id = R.id.vTypeFilter;
      View vTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (vTypeFilter == null) {
        break missingId;
      }

      // weekTitle is found as a plain View because it is the root of an included layout. Its typed
      // children are resolved by the nested bind below.
      id = R.id.weekTitle;
      View weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own NullPointerException for views
      // missing inside the include. The missingId label above does not catch that, so such a
      // message names an id from the included layout.
      CalendarWeekTitleLayoutBinding binding_weekTitle = CalendarWeekTitleLayoutBinding.bind(weekTitle);

      // Reached only when every lookup succeeded, so every argument is non-null. Argument order
      // must match the constructor's parameter order exactly.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, clBanner, clComingEmpty,
          clComingSuggest, clMemberFilter, clPage, clParent, clPreview, clPreviewBanner,
          clTodayEmpty, clTodaySchedule, clTodaySuggest, clTypeFilter, cmpvMain, cvMain,
          groupTranslateComing, groupTranslateToday, ivArrowMode, ivComingEmptyArrow, ivLeft, ivMain,
          ivMemberFilterArrow, ivRight, ivSearch, ivTodayEmptyArrow, ivTranslateComing,
          ivTranslateToday, ivTypeFilterArrow, lnsvInside, lnsvOutside, rvComing, rvMain, rvToday,
          srl, titleLay, tvComing, tvComingEmptyBody, tvComingEmptyTitle, tvComingSuggest, tvDate,
          tvDay, tvMemberFilter, tvNow, tvPageTmp, tvSuggest, tvTodayEmptyBody, tvTodayEmptyTitle,
          tvTotal, tvTypeFilter, vBottom, vLeft, vMemberFilter, vRight, vTouch, vTranslateComing,
          vTranslateToday, vTypeFilter, binding_weekTitle);
    }
    // Reached only by a break, so id holds the value from the failed lookup, which is always one
    // of the R.id constants above. getResourceName returns it in package:type/entry form, for
    // example ending in id/tvNow, which is more useful than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly built binding. Any failure
    // surfaces at bind or inflate time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
