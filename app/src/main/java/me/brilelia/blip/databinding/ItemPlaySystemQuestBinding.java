/*
 * Binds the item_play_system_quest layout, exposing its root ConstraintLayout plus 35 descendants
 * as final public fields: eleven ConstraintLayouts, five CardViews, seven ImageViews and twelve
 * TextViews. Both inflate overloads create the view tree from the layout resource and pass the
 * root to bind. bind resolves every child by ID in alphabetical order, stopping at the first one
 * not found and throwing a NullPointerException with its resource name; only when all 35 exist
 * does it cast the root and call the private constructor, so a returned binding never holds a null
 * field.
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

public final class ItemPlaySystemQuestBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's outermost view and a different object from the
   * contentRoot field, which is found by ID beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the eleven ConstraintLayout fields; each is the descendant carrying the matching ID,
   * and bind throws ClassCastException if that ID sits on a view of another class.
   */
  @NonNull
  public final ConstraintLayout blingLay;

  @NonNull
  public final ConstraintLayout cardLay;

  @NonNull
  public final ConstraintLayout clChallengeAll;

  @NonNull
  public final ConstraintLayout contentLay;

  /**
   * A descendant located by R.id.contentRoot under rootView, not rootView itself, since the lookup
   * never matches the root.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * First of five CardView fields, cvChallenge through cvReward, each required by bind under its
   * matching ID.
   */
  @NonNull
  public final CardView cvChallenge;

  @NonNull
  public final CardView cvChallengeAll;

  @NonNull
  public final CardView cvCount;

  @NonNull
  public final CardView cvFloating;

  @NonNull
  public final CardView cvReward;

  @NonNull
  public final ConstraintLayout doubleBlingLay;

  @NonNull
  public final ConstraintLayout doubleStarLay;

  @NonNull
  public final ConstraintLayout endLay;

  /**
   * First of seven ImageView fields, ivBling through ivStar; like every field here it is set once
   * in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView ivBling;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ConstraintLayout moreLay;

  @NonNull
  public final ConstraintLayout rewardLay;

  @NonNull
  public final ConstraintLayout starLay;

  /**
   * First of twelve TextView fields, tvBling through tvStar; an absent ID among them makes bind
   * throw before any binding exists.
   */
  @NonNull
  public final TextView tvBling;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvChallengeAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDoubleBling;

  @NonNull
  public final TextView tvDoubleStar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFloating;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQuestTitle;

  @NonNull
  public final TextView tvStar;

  /**
   * Private so instances come only from bind, which checks every argument for null first;
   * parameters follow the same alphabetical order as the fields and the lookups.
   */
  private ItemPlaySystemQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blingLay, @NonNull ConstraintLayout cardLay,
      @NonNull ConstraintLayout clChallengeAll, @NonNull ConstraintLayout contentLay,
      @NonNull ConstraintLayout contentRoot, @NonNull CardView cvChallenge,
      @NonNull CardView cvChallengeAll, @NonNull CardView cvCount, @NonNull CardView cvFloating,
      @NonNull CardView cvReward, @NonNull ConstraintLayout doubleBlingLay,
      @NonNull ConstraintLayout doubleStarLay, @NonNull ConstraintLayout endLay,
      @NonNull ImageView ivBling, @NonNull ImageView ivCard, @NonNull ImageView ivClock,
      @NonNull ImageView ivLock, @NonNull ImageView ivMain, @NonNull ImageView ivNormal,
      @NonNull ImageView ivStar, @NonNull ConstraintLayout moreLay,
      @NonNull ConstraintLayout rewardLay, @NonNull ConstraintLayout starLay,
      @NonNull TextView tvBling, @NonNull TextView tvCard, @NonNull TextView tvChallenge,
      @NonNull TextView tvChallengeAll, @NonNull TextView tvCount,
      @NonNull TextView tvDoubleBling, @NonNull TextView tvDoubleStar, @NonNull TextView tvFinish,
      @NonNull TextView tvFloating, @NonNull TextView tvMore, @NonNull TextView tvQuestTitle,
      @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.blingLay = blingLay;
    this.cardLay = cardLay;
    this.clChallengeAll = clChallengeAll;
    this.contentLay = contentLay;
    this.contentRoot = contentRoot;
    this.cvChallenge = cvChallenge;
    this.cvChallengeAll = cvChallengeAll;
    this.cvCount = cvCount;
    this.cvFloating = cvFloating;
    this.cvReward = cvReward;
    this.doubleBlingLay = doubleBlingLay;
    this.doubleStarLay = doubleStarLay;
    this.endLay = endLay;
    this.ivBling = ivBling;
    this.ivCard = ivCard;
    this.ivClock = ivClock;
    this.ivLock = ivLock;
    this.ivMain = ivMain;
    this.ivNormal = ivNormal;
    this.ivStar = ivStar;
    this.moreLay = moreLay;
    this.rewardLay = rewardLay;
    this.starLay = starLay;
    this.tvBling = tvBling;
    this.tvCard = tvCard;
    this.tvChallenge = tvChallenge;
    this.tvChallengeAll = tvChallengeAll;
    this.tvCount = tvCount;
    this.tvDoubleBling = tvDoubleBling;
    this.tvDoubleStar = tvDoubleStar;
    this.tvFinish = tvFinish;
    this.tvFloating = tvFloating;
    this.tvMore = tvMore;
    this.tvQuestTitle = tvQuestTitle;
    this.tvStar = tvStar;
  }

  /**
   * Always the same instance passed in at construction, typed as ConstraintLayout rather than
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySystemQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySystemQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached by addView below instead,
    // which needs parent to be non-null when attaching is requested.
    View root = inflater.inflate(R.layout.item_play_system_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySystemQuestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A labelled block lets each of the 35 lookups leave with a single break while id keeps the ID
    // that failed, so one error path below serves all of them.
    missingId: {
      // The lookup order is alphabetical by ID name, so when several views are missing the message
      // names whichever comes first in that order, for example blingLay before tvStar.
      id = R.id.blingLay;
      ConstraintLayout blingLay = ViewBindings.findChildViewById(rootView, id);
      if (blingLay == null) {
        break missingId;
      }

      id = R.id.cardLay;
      ConstraintLayout cardLay = ViewBindings.findChildViewById(rootView, id);
      if (cardLay == null) {
        break missingId;
      }

      id = R.id.clChallengeAll;
      ConstraintLayout clChallengeAll = ViewBindings.findChildViewById(rootView, id);
      if (clChallengeAll == null) {
        break missingId;
      }

      id = R.id.contentLay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView only, so this ID has to be on a descendant;
      // putting it on the root itself would count as missing.
      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.cvChallenge;
      CardView cvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cvChallenge == null) {
        break missingId;
      }

      id = R.id.cvChallengeAll;
      CardView cvChallengeAll = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeAll == null) {
        break missingId;
      }

      id = R.id.cvCount;
      CardView cvCount = ViewBindings.findChildViewById(rootView, id);
      if (cvCount == null) {
        break missingId;
      }

      id = R.id.cvFloating;
      CardView cvFloating = ViewBindings.findChildViewById(rootView, id);
      if (cvFloating == null) {
        break missingId;
      }

      id = R.id.cvReward;
      CardView cvReward = ViewBindings.findChildViewById(rootView, id);
      if (cvReward == null) {
        break missingId;
      }

      id = R.id.doubleBlingLay;
      ConstraintLayout doubleBlingLay = ViewBindings.findChildViewById(rootView, id);
      if (doubleBlingLay == null) {
        break missingId;
      }

      id = R.id.doubleStarLay;
      ConstraintLayout doubleStarLay = ViewBindings.findChildViewById(rootView, id);
      if (doubleStarLay == null) {
        break missingId;
      }

      id = R.id.endLay;
      ConstraintLayout endLay = ViewBindings.findChildViewById(rootView, id);
      if (endLay == null) {
        break missingId;
      }

      // The generic lookup casts on assignment, so a non-ImageView under R.id.ivBling throws
      // ClassCastException instead of reaching the null check.
      id = R.id.ivBling;
      ImageView ivBling = ViewBindings.findChildViewById(rootView, id);
      if (ivBling == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivNormal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // Lookups resume with the ConstraintLayout group here because the order is alphabetical
      // across all types, not grouped by class.
      id = R.id.moreLay;
      ConstraintLayout moreLay = ViewBindings.findChildViewById(rootView, id);
      if (moreLay == null) {
        break missingId;
      }

      id = R.id.rewardLay;
      ConstraintLayout rewardLay = ViewBindings.findChildViewById(rootView, id);
      if (rewardLay == null) {
        break missingId;
      }

      id = R.id.starLay;
      ConstraintLayout starLay = ViewBindings.findChildViewById(rootView, id);
      if (starLay == null) {
        break missingId;
      }

      // From here to tvStar all twelve remaining lookups are TextViews; any view class extending
      // TextView also passes the assignment.
      id = R.id.tvBling;
      TextView tvBling = ViewBindings.findChildViewById(rootView, id);
      if (tvBling == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvChallengeAll;
      TextView tvChallengeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeAll == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDoubleBling;
      TextView tvDoubleBling = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleBling == null) {
        break missingId;
      }

      id = R.id.tvDoubleStar;
      TextView tvDoubleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleStar == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvFloating;
      TextView tvFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvFloating == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvQuestTitle;
      TextView tvQuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every one of the 35 IDs was found with a
      // compatible type.
      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The root cast happens only now, after all children resolved; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not the missing-ID error.
      return new ItemPlaySystemQuestBinding((ConstraintLayout) rootView, blingLay, cardLay,
          clChallengeAll, contentLay, contentRoot, cvChallenge, cvChallengeAll, cvCount, cvFloating,
          cvReward, doubleBlingLay, doubleStarLay, endLay, ivBling, ivCard, ivClock, ivLock, ivMain,
          ivNormal, ivStar, moreLay, rewardLay, starLay, tvBling, tvCard, tvChallenge,
          tvChallengeAll, tvCount, tvDoubleBling, tvDoubleStar, tvFinish, tvFloating, tvMore,
          tvQuestTitle, tvStar);
    }
    // Reached only via a break; the message reads like "Missing required view with ID: " followed
    // by the package:id/name form of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
