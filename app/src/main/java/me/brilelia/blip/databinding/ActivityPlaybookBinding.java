/*
 * Maps the activity_playbook layout onto typed, final fields, so activity code can reach each
 * child view without searching for it again. The two inflate methods build the view tree from the
 * layout, can attach it to a parent, and then pass its root to bind. bind looks up each required
 * child by resource ID and calls the private constructor only when every lookup succeeds;
 * otherwise it throws, naming the first missing ID. getRoot returns the root that bind received.
 * The references are fixed at construction, so if the layout is inflated again, this object still
 * points at the views of the earlier tree.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import me.brilelia.blip.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each instance therefore holds one complete set of views found under a single root.
 */
public final class ActivityPlaybookBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * root view to that type before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor. Its declared type is the same type
   * that bind asks findChildViewById for, so it is already cast to the right subclass.
   */
  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final ConstraintLayout categoryLay;

  @NonNull
  public final ConstraintLayout cheeringInfoLay;

  @NonNull
  public final ConstraintLayout cheeringLay;

  @NonNull
  public final RecyclerView cheeringRc;

  /**
   * Declared as a plain View, so the lookup in bind accepts a view of any class with this ID.
   */
  @NonNull
  public final View cheeringTextClickView;

  @NonNull
  public final ConstraintLayout cheeringTextLay;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  /**
   * Despite the cv prefix, this is a ConstraintLayout, while cvLankUnread below is a CardView; the
   * type comes from the lookup in bind, not from the name.
   */
  @NonNull
  public final ConstraintLayout cvArtistNew;

  @NonNull
  public final CardView cvLankUnread;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final ConstraintLayout infoLay;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArtistNameNew;

  @NonNull
  public final ImageView ivArtistNew;

  @NonNull
  public final ImageView ivBling;

  @NonNull
  public final ImageView ivBlingInfo;

  @NonNull
  public final ImageView ivCheeringLike;

  @NonNull
  public final ImageView ivCheeringProfile;

  @NonNull
  public final ImageView ivCurrentCurrency;

  @NonNull
  public final ImageView ivMaxCurrency;

  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ConstraintLayout marketLay;

  /**
   * A ProgressBar; bind fails with a ClassCastException at assignment if the view with this ID is
   * of another class.
   */
  @NonNull
  public final ProgressBar pgMaxBling;

  /**
   * Typed as ViewPager2, the only field of that class here, looked up the same way as the rest.
   */
  @NonNull
  public final ViewPager2 questViewPager;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvBling;

  @NonNull
  public final TextView tvBlingDec;

  @NonNull
  public final TextView tvCheeringLike;

  @NonNull
  public final TextView tvCheeringProfile;

  @NonNull
  public final TextView tvCurrentBling;

  /**
   * Despite the name, this is a TextView, so code that sets its text compiles against this field.
   */
  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMaxBling;

  @NonNull
  public final TextView tvPlanet;

  @NonNull
  public final TextView tvPlanetDec;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStarDec;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vArtistName;

  @NonNull
  public final View vArtistNameSpace;

  @NonNull
  public final View vBlingInfo;

  @NonNull
  public final View vBorder1;

  @NonNull
  public final View vBorder2;

  @NonNull
  public final View vCheering;

  /**
   * The last field, matching the last constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final View vHeader;

  private ActivityPlaybookBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLay,
      @NonNull ConstraintLayout categoryLay, @NonNull ConstraintLayout cheeringInfoLay,
      @NonNull ConstraintLayout cheeringLay, @NonNull RecyclerView cheeringRc,
      @NonNull View cheeringTextClickView, @NonNull ConstraintLayout cheeringTextLay,
      @NonNull ConstraintLayout clArtistName, @NonNull ConstraintLayout clHeaderLeft,
      @NonNull ConstraintLayout cvArtistNew, @NonNull CardView cvLankUnread,
      @NonNull ConstraintLayout headerLay, @NonNull ConstraintLayout infoLay,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArtistNameNew, @NonNull ImageView ivArtistNew,
      @NonNull ImageView ivBling, @NonNull ImageView ivBlingInfo, @NonNull ImageView ivCheeringLike,
      @NonNull ImageView ivCheeringProfile, @NonNull ImageView ivCurrentCurrency,
      @NonNull ImageView ivMaxCurrency, @NonNull ImageView ivPlanet, @NonNull ImageView ivStar,
      @NonNull ConstraintLayout marketLay, @NonNull ProgressBar pgMaxBling,
      @NonNull ViewPager2 questViewPager, @NonNull RecyclerView rvCategory,
      @NonNull TextView tvArtistName, @NonNull TextView tvBling, @NonNull TextView tvBlingDec,
      @NonNull TextView tvCheeringLike, @NonNull TextView tvCheeringProfile,
      @NonNull TextView tvCurrentBling, @NonNull TextView tvDivider, @NonNull TextView tvMaxBling,
      @NonNull TextView tvPlanet, @NonNull TextView tvPlanetDec, @NonNull TextView tvStar,
      @NonNull TextView tvStarDec, @NonNull TextView tvTitle, @NonNull View vArtistName,
      @NonNull View vArtistNameSpace, @NonNull View vBlingInfo, @NonNull View vBorder1,
      @NonNull View vBorder2, @NonNull View vCheering, @NonNull View vHeader) {
    // Plain stores with no checks of their own; the guarantees all come from bind, so calling this
    // from anywhere else would skip them.
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.categoryLay = categoryLay;
    this.cheeringInfoLay = cheeringInfoLay;
    this.cheeringLay = cheeringLay;
    this.cheeringRc = cheeringRc;
    this.cheeringTextClickView = cheeringTextClickView;
    this.cheeringTextLay = cheeringTextLay;
    this.clArtistName = clArtistName;
    this.clHeaderLeft = clHeaderLeft;
    this.cvArtistNew = cvArtistNew;
    this.cvLankUnread = cvLankUnread;
    this.headerLay = headerLay;
    this.infoLay = infoLay;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivArtistNew = ivArtistNew;
    this.ivBling = ivBling;
    this.ivBlingInfo = ivBlingInfo;
    this.ivCheeringLike = ivCheeringLike;
    this.ivCheeringProfile = ivCheeringProfile;
    this.ivCurrentCurrency = ivCurrentCurrency;
    this.ivMaxCurrency = ivMaxCurrency;
    this.ivPlanet = ivPlanet;
    this.ivStar = ivStar;
    this.marketLay = marketLay;
    this.pgMaxBling = pgMaxBling;
    this.questViewPager = questViewPager;
    this.rvCategory = rvCategory;
    this.tvArtistName = tvArtistName;
    this.tvBling = tvBling;
    this.tvBlingDec = tvBlingDec;
    this.tvCheeringLike = tvCheeringLike;
    this.tvCheeringProfile = tvCheeringProfile;
    this.tvCurrentBling = tvCurrentBling;
    this.tvDivider = tvDivider;
    this.tvMaxBling = tvMaxBling;
    this.tvPlanet = tvPlanet;
    this.tvPlanetDec = tvPlanetDec;
    this.tvStar = tvStar;
    this.tvStarDec = tvStarDec;
    this.tvTitle = tvTitle;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vBlingInfo = vBlingInfo;
    this.vBorder1 = vBorder1;
    this.vBorder2 = vBorder2;
    this.vCheering = vCheering;
    this.vHeader = vHeader;
  }

  /**
   * Returns the root given to bind, the top of the tree in which all the fields were found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent, LayoutInflater does not build
   * LayoutParams from the layout attributes of the root element.
   */
  @NonNull
  public static ActivityPlaybookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly. When it is false, parent may be null and serves only to build LayoutParams for the
   * root.
   */
  @NonNull
  public static ActivityPlaybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, LayoutInflater would return the parent
    // instead of the layout's own root, and bind would search the wrong view. Attaching is
    // therefore done as a separate step below.
    View root = inflater.inflate(R.layout.activity_playbook, parent, false);
    if (attachToParent) {
      // addView receives the root, which already carries the LayoutParams built from parent during
      // inflation.
      parent.addView(root);
    }
    // Runs whether or not the root was attached, so the returned binding has the same fields in
    // both cases.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a ConstraintLayout, or the cast at the final return throws
   * ClassCastException. Every ID must also belong to a view under rootView whose class fits the
   * local type, or the assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityPlaybookBinding bind(@NonNull View rootView) {
    // Looks up every required child view in order; the first missing one aborts with its ID.
    int id;
    // A labeled block used in place of a goto. Every failed check breaks out past the return, to
    // the code below it, with id still holding the ID that failed. If the block finishes without a
    // break, it ends in the return, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup, not after. That way, at any break it names the lookup that
      // just returned null, not the one before it.
      id = R.id.appBarLay;
      // findChildViewById is generic, so the cast to AppBarLayout happens in this assignment. A
      // view of another class with this ID throws here, not at the null check.
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.categoryLay;
      ConstraintLayout categoryLay = ViewBindings.findChildViewById(rootView, id);
      if (categoryLay == null) {
        break missingId;
      }

      id = R.id.cheeringInfoLay;
      ConstraintLayout cheeringInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (cheeringInfoLay == null) {
        break missingId;
      }

      id = R.id.cheeringLay;
      ConstraintLayout cheeringLay = ViewBindings.findChildViewById(rootView, id);
      if (cheeringLay == null) {
        break missingId;
      }

      id = R.id.cheeringRc;
      RecyclerView cheeringRc = ViewBindings.findChildViewById(rootView, id);
      if (cheeringRc == null) {
        break missingId;
      }

      id = R.id.cheeringTextClickView;
      // Any class of view with this ID passes, because the local is a plain View.
      View cheeringTextClickView = ViewBindings.findChildViewById(rootView, id);
      if (cheeringTextClickView == null) {
        break missingId;
      }

      id = R.id.cheeringTextLay;
      ConstraintLayout cheeringTextLay = ViewBindings.findChildViewById(rootView, id);
      if (cheeringTextLay == null) {
        break missingId;
      }

      id = R.id.clArtistName;
      ConstraintLayout clArtistName = ViewBindings.findChildViewById(rootView, id);
      if (clArtistName == null) {
        break missingId;
      }

      id = R.id.clHeaderLeft;
      ConstraintLayout clHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLeft == null) {
        break missingId;
      }

      id = R.id.cvArtistNew;
      ConstraintLayout cvArtistNew = ViewBindings.findChildViewById(rootView, id);
      if (cvArtistNew == null) {
        break missingId;
      }

      id = R.id.cvLankUnread;
      // Lookups run in alphabetical order of ID name. If several views are missing, only the first
      // in that order is reported: for example, with both cvLankUnread and tvTitle absent, the
      // message names cvLankUnread.
      CardView cvLankUnread = ViewBindings.findChildViewById(rootView, id);
      if (cvLankUnread == null) {
        break missingId;
      }

      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.infoLay;
      ConstraintLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArtistNameNew;
      ImageView ivArtistNameNew = ViewBindings.findChildViewById(rootView, id);
      if (ivArtistNameNew == null) {
        break missingId;
      }

      id = R.id.ivArtistNew;
      ImageView ivArtistNew = ViewBindings.findChildViewById(rootView, id);
      if (ivArtistNew == null) {
        break missingId;
      }

      id = R.id.ivBling;
      ImageView ivBling = ViewBindings.findChildViewById(rootView, id);
      if (ivBling == null) {
        break missingId;
      }

      id = R.id.ivBlingInfo;
      ImageView ivBlingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBlingInfo == null) {
        break missingId;
      }

      id = R.id.ivCheeringLike;
      ImageView ivCheeringLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCheeringLike == null) {
        break missingId;
      }

      id = R.id.ivCheeringProfile;
      ImageView ivCheeringProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivCheeringProfile == null) {
        break missingId;
      }

      id = R.id.ivCurrentCurrency;
      ImageView ivCurrentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCurrency == null) {
        break missingId;
      }

      id = R.id.ivMaxCurrency;
      ImageView ivMaxCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxCurrency == null) {
        break missingId;
      }

      id = R.id.ivPlanet;
      ImageView ivPlanet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.marketLay;
      ConstraintLayout marketLay = ViewBindings.findChildViewById(rootView, id);
      if (marketLay == null) {
        break missingId;
      }

      id = R.id.pgMaxBling;
      // A null here stops the search at once; none of the later lookups runs, so their views are
      // not checked.
      ProgressBar pgMaxBling = ViewBindings.findChildViewById(rootView, id);
      if (pgMaxBling == null) {
        break missingId;
      }

      id = R.id.questViewPager;
      // Found like the others: ViewPager2 gets no special handling during binding.
      ViewPager2 questViewPager = ViewBindings.findChildViewById(rootView, id);
      if (questViewPager == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvBling;
      TextView tvBling = ViewBindings.findChildViewById(rootView, id);
      if (tvBling == null) {
        break missingId;
      }

      id = R.id.tvBlingDec;
      TextView tvBlingDec = ViewBindings.findChildViewById(rootView, id);
      if (tvBlingDec == null) {
        break missingId;
      }

      id = R.id.tvCheeringLike;
      TextView tvCheeringLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCheeringLike == null) {
        break missingId;
      }

      id = R.id.tvCheeringProfile;
      TextView tvCheeringProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCheeringProfile == null) {
        break missingId;
      }

      id = R.id.tvCurrentBling;
      TextView tvCurrentBling = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBling == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvMaxBling;
      TextView tvMaxBling = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBling == null) {
        break missingId;
      }

      id = R.id.tvPlanet;
      TextView tvPlanet = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanet == null) {
        break missingId;
      }

      id = R.id.tvPlanetDec;
      TextView tvPlanetDec = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetDec == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvStarDec;
      TextView tvStarDec = ViewBindings.findChildViewById(rootView, id);
      if (tvStarDec == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Example trace: if this lookup returns null, id already equals R.id.tvTitle, the break
      // skips the rest, and the message built below contains that ID's resource name.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vArtistName;
      View vArtistName = ViewBindings.findChildViewById(rootView, id);
      if (vArtistName == null) {
        break missingId;
      }

      id = R.id.vArtistNameSpace;
      View vArtistNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArtistNameSpace == null) {
        break missingId;
      }

      id = R.id.vBlingInfo;
      View vBlingInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBlingInfo == null) {
        break missingId;
      }

      id = R.id.vBorder1;
      View vBorder1 = ViewBindings.findChildViewById(rootView, id);
      if (vBorder1 == null) {
        break missingId;
      }

      id = R.id.vBorder2;
      View vBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (vBorder2 == null) {
        break missingId;
      }

      id = R.id.vCheering;
      View vCheering = ViewBindings.findChildViewById(rootView, id);
      if (vCheering == null) {
        break missingId;
      }

      id = R.id.vHeader;
      // The last check. Passing it means every lookup above returned a view, and only then is the
      // constructor reached.
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast of rootView happens only now, after all lookups, so a root of the wrong class
      // passes every lookup above and throws ClassCastException only here.
      return new ActivityPlaybookBinding((ConstraintLayout) rootView, appBarLay, categoryLay,
          cheeringInfoLay, cheeringLay, cheeringRc, cheeringTextClickView, cheeringTextLay,
          clArtistName, clHeaderLeft, cvArtistNew, cvLankUnread, headerLay, infoLay, ivArrow,
          ivArtistNameNew, ivArtistNew, ivBling, ivBlingInfo, ivCheeringLike, ivCheeringProfile,
          ivCurrentCurrency, ivMaxCurrency, ivPlanet, ivStar, marketLay, pgMaxBling, questViewPager,
          rvCategory, tvArtistName, tvBling, tvBlingDec, tvCheeringLike, tvCheeringProfile,
          tvCurrentBling, tvDivider, tvMaxBling, tvPlanet, tvPlanetDec, tvStar, tvStarDec, tvTitle,
          vArtistName, vArtistNameSpace, vBlingInfo, vBorder1, vBorder2, vCheering, vHeader);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, which makes the error readable. id is always assigned at this
    // point, because the first statement in the block sets it before any break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that does not match this binding fails inside bind, not later
    // when one of the fields is first used. No binding object is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
