/*
 * Wraps the item_topic_aorb_detail_body layout so callers get each child view as a typed final
 * field instead of looking it up by id themselves. Both inflate overloads end in bind, and a
 * caller with an already inflated root can call bind directly. bind searches under the root for
 * every required id in a fixed order, then either builds an instance holding all of them or throws
 * on the first one it cannot find. Most views come in A and B sets that share suffixes, while
 * clContent, clMain, tvConfirm and tvTitle stand alone. An instance keeps only these references
 * and has no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Only bind can create an instance, because the constructor is private. Every field is final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
public final class ItemTopicAorbDetailBodyBinding implements ViewBinding {
  /**
   * This is the same object as clMain, because bind passes the root both as rootView and, cast, as
   * clMain. getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clA and every other view field except clMain is filled from an id lookup under the root in
   * bind. A missing id fails bind, so these fields are never null once an instance exists.
   */
  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clAChoice;

  @NonNull
  public final ConstraintLayout clAChoiceResult;

  @NonNull
  public final ConstraintLayout clADesc;

  @NonNull
  public final ConstraintLayout clB;

  @NonNull
  public final ConstraintLayout clBChoice;

  @NonNull
  public final ConstraintLayout clBChoiceResult;

  @NonNull
  public final ConstraintLayout clBDesc;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * clMain is not found by id. It is the root itself, so changing its visibility or layout params
   * changes the whole item.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvA;

  @NonNull
  public final CardView cvB;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivAChoice;

  @NonNull
  public final ImageView ivAChoiceResult;

  @NonNull
  public final ImageView ivADesc;

  @NonNull
  public final ImageView ivAZoom;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivBChoice;

  @NonNull
  public final ImageView ivBChoiceResult;

  @NonNull
  public final ImageView ivBDesc;

  @NonNull
  public final ImageView ivBZoom;

  @NonNull
  public final ProgressBar pbA;

  @NonNull
  public final ProgressBar pbB;

  @NonNull
  public final TextView tvAChoiceResultCount;

  @NonNull
  public final TextView tvAChoiceResultPercent;

  @NonNull
  public final TextView tvADesc;

  @NonNull
  public final TextView tvBChoiceResultCount;

  @NonNull
  public final TextView tvBChoiceResultPercent;

  @NonNull
  public final TextView tvBDesc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vABorder;

  @NonNull
  public final View vAChoice;

  @NonNull
  public final View vAMain;

  @NonNull
  public final View vAZoom;

  @NonNull
  public final View vAZoomSpace;

  @NonNull
  public final View vBBorder;

  @NonNull
  public final View vBChoice;

  @NonNull
  public final View vBMain;

  @NonNull
  public final View vBZoom;

  @NonNull
  public final View vBZoomSpace;

  /**
   * This runs only after bind has checked that every view is non-null. Many parameters share a
   * type, so the argument order must match the call in bind exactly, because a swapped pair still
   * compiles.
   */
  private ItemTopicAorbDetailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clAChoice,
      @NonNull ConstraintLayout clAChoiceResult, @NonNull ConstraintLayout clADesc,
      @NonNull ConstraintLayout clB, @NonNull ConstraintLayout clBChoice,
      @NonNull ConstraintLayout clBChoiceResult, @NonNull ConstraintLayout clBDesc,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvA, @NonNull CardView cvB, @NonNull ImageView ivA,
      @NonNull ImageView ivAChoice, @NonNull ImageView ivAChoiceResult,
      @NonNull ImageView ivADesc, @NonNull ImageView ivAZoom, @NonNull ImageView ivB,
      @NonNull ImageView ivBChoice, @NonNull ImageView ivBChoiceResult,
      @NonNull ImageView ivBDesc, @NonNull ImageView ivBZoom, @NonNull ProgressBar pbA,
      @NonNull ProgressBar pbB, @NonNull TextView tvAChoiceResultCount,
      @NonNull TextView tvAChoiceResultPercent, @NonNull TextView tvADesc,
      @NonNull TextView tvBChoiceResultCount, @NonNull TextView tvBChoiceResultPercent,
      @NonNull TextView tvBDesc, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View vABorder, @NonNull View vAChoice, @NonNull View vAMain, @NonNull View vAZoom,
      @NonNull View vAZoomSpace, @NonNull View vBBorder, @NonNull View vBChoice,
      @NonNull View vBMain, @NonNull View vBZoom, @NonNull View vBZoomSpace) {
    this.rootView = rootView;
    this.clA = clA;
    this.clAChoice = clAChoice;
    this.clAChoiceResult = clAChoiceResult;
    this.clADesc = clADesc;
    this.clB = clB;
    this.clBChoice = clBChoice;
    this.clBChoiceResult = clBChoiceResult;
    this.clBDesc = clBDesc;
    this.clContent = clContent;
    this.clMain = clMain;
    this.cvA = cvA;
    this.cvB = cvB;
    this.ivA = ivA;
    this.ivAChoice = ivAChoice;
    this.ivAChoiceResult = ivAChoiceResult;
    this.ivADesc = ivADesc;
    this.ivAZoom = ivAZoom;
    this.ivB = ivB;
    this.ivBChoice = ivBChoice;
    this.ivBChoiceResult = ivBChoiceResult;
    this.ivBDesc = ivBDesc;
    this.ivBZoom = ivBZoom;
    this.pbA = pbA;
    this.pbB = pbB;
    this.tvAChoiceResultCount = tvAChoiceResultCount;
    this.tvAChoiceResultPercent = tvAChoiceResultPercent;
    this.tvADesc = tvADesc;
    this.tvBChoiceResultCount = tvBChoiceResultCount;
    this.tvBChoiceResultPercent = tvBChoiceResultPercent;
    this.tvBDesc = tvBDesc;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vABorder = vABorder;
    this.vAChoice = vAChoice;
    this.vAMain = vAMain;
    this.vAZoom = vAZoom;
    this.vAZoomSpace = vAZoomSpace;
    this.vBBorder = vBBorder;
    this.vBChoice = vBChoice;
    this.vBMain = vBMain;
    this.vBZoom = vBZoom;
    this.vBZoomSpace = vBZoomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicAorbDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not turned into
    // layout params, so whatever container adds this view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicAorbDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent. A non-null parent still lets the root's layout_ attributes become layout params.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_topic_aorb_detail_body, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * bind accepts any root whose descendants carry all these ids. The root must be a
   * ConstraintLayout, or the casts for clMain and the constructor argument throw
   * ClassCastException.
   */
  @NonNull
  public static ItemTopicAorbDetailBodyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups after the first miss never run, so only one absent view is reported even when
    // several are missing.
    missingId: {
      id = R.id.clA;
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      // It returns null when nothing matches, or when the root is not a ViewGroup, and the null
      // checks rely on that. If an id appears twice, the match in the earliest child subtree wins.
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      if (clA == null) {
        break missingId;
      }

      id = R.id.clAChoice;
      ConstraintLayout clAChoice = ViewBindings.findChildViewById(rootView, id);
      if (clAChoice == null) {
        break missingId;
      }

      id = R.id.clAChoiceResult;
      ConstraintLayout clAChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (clAChoiceResult == null) {
        break missingId;
      }

      id = R.id.clADesc;
      ConstraintLayout clADesc = ViewBindings.findChildViewById(rootView, id);
      if (clADesc == null) {
        break missingId;
      }

      id = R.id.clB;
      ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
      if (clB == null) {
        break missingId;
      }

      id = R.id.clBChoice;
      ConstraintLayout clBChoice = ViewBindings.findChildViewById(rootView, id);
      if (clBChoice == null) {
        break missingId;
      }

      id = R.id.clBChoiceResult;
      ConstraintLayout clBChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (clBChoiceResult == null) {
        break missingId;
      }

      id = R.id.clBDesc;
      ConstraintLayout clBDesc = ViewBindings.findChildViewById(rootView, id);
      if (clBDesc == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No null check is needed here, because clMain is the root cast rather than a search result.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the nine cl
      // lookups above have succeeded.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups resume with the CardViews and then follow the field declaration order: iv, pb, tv,
      // then v.
      id = R.id.cvA;
      CardView cvA = ViewBindings.findChildViewById(rootView, id);
      if (cvA == null) {
        break missingId;
      }

      id = R.id.cvB;
      CardView cvB = ViewBindings.findChildViewById(rootView, id);
      if (cvB == null) {
        break missingId;
      }

      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivAChoice;
      ImageView ivAChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAChoice == null) {
        break missingId;
      }

      id = R.id.ivAChoiceResult;
      ImageView ivAChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAChoiceResult == null) {
        break missingId;
      }

      id = R.id.ivADesc;
      ImageView ivADesc = ViewBindings.findChildViewById(rootView, id);
      if (ivADesc == null) {
        break missingId;
      }

      id = R.id.ivAZoom;
      ImageView ivAZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivAZoom == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivBChoice;
      ImageView ivBChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivBChoice == null) {
        break missingId;
      }

      id = R.id.ivBChoiceResult;
      ImageView ivBChoiceResult = ViewBindings.findChildViewById(rootView, id);
      if (ivBChoiceResult == null) {
        break missingId;
      }

      id = R.id.ivBDesc;
      ImageView ivBDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivBDesc == null) {
        break missingId;
      }

      id = R.id.ivBZoom;
      ImageView ivBZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivBZoom == null) {
        break missingId;
      }

      id = R.id.pbA;
      ProgressBar pbA = ViewBindings.findChildViewById(rootView, id);
      if (pbA == null) {
        break missingId;
      }

      id = R.id.pbB;
      ProgressBar pbB = ViewBindings.findChildViewById(rootView, id);
      if (pbB == null) {
        break missingId;
      }

      id = R.id.tvAChoiceResultCount;
      TextView tvAChoiceResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAChoiceResultCount == null) {
        break missingId;
      }

      id = R.id.tvAChoiceResultPercent;
      TextView tvAChoiceResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAChoiceResultPercent == null) {
        break missingId;
      }

      id = R.id.tvADesc;
      TextView tvADesc = ViewBindings.findChildViewById(rootView, id);
      if (tvADesc == null) {
        break missingId;
      }

      id = R.id.tvBChoiceResultCount;
      TextView tvBChoiceResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBChoiceResultCount == null) {
        break missingId;
      }

      id = R.id.tvBChoiceResultPercent;
      TextView tvBChoiceResultPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBChoiceResultPercent == null) {
        break missingId;
      }

      id = R.id.tvBDesc;
      TextView tvBDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBDesc == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vABorder;
      View vABorder = ViewBindings.findChildViewById(rootView, id);
      if (vABorder == null) {
        break missingId;
      }

      id = R.id.vAChoice;
      View vAChoice = ViewBindings.findChildViewById(rootView, id);
      if (vAChoice == null) {
        break missingId;
      }

      id = R.id.vAMain;
      View vAMain = ViewBindings.findChildViewById(rootView, id);
      if (vAMain == null) {
        break missingId;
      }

      id = R.id.vAZoom;
      View vAZoom = ViewBindings.findChildViewById(rootView, id);
      if (vAZoom == null) {
        break missingId;
      }

      id = R.id.vAZoomSpace;
      View vAZoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vAZoomSpace == null) {
        break missingId;
      }

      id = R.id.vBBorder;
      View vBBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBBorder == null) {
        break missingId;
      }

      id = R.id.vBChoice;
      View vBChoice = ViewBindings.findChildViewById(rootView, id);
      if (vBChoice == null) {
        break missingId;
      }

      id = R.id.vBMain;
      View vBMain = ViewBindings.findChildViewById(rootView, id);
      if (vBMain == null) {
        break missingId;
      }

      id = R.id.vBZoom;
      View vBZoom = ViewBindings.findChildViewById(rootView, id);
      if (vBZoom == null) {
        break missingId;
      }

      id = R.id.vBZoomSpace;
      View vBZoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBZoomSpace == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null. The root is passed twice
      // in effect: once as rootView and once as clMain.
      return new ItemTopicAorbDetailBodyBinding((ConstraintLayout) rootView, clA, clAChoice,
          clAChoiceResult, clADesc, clB, clBChoice, clBChoiceResult, clBDesc, clContent, clMain,
          cvA, cvB, ivA, ivAChoice, ivAChoiceResult, ivADesc, ivAZoom, ivB, ivBChoice,
          ivBChoiceResult, ivBDesc, ivBZoom, pbA, pbB, tvAChoiceResultCount, tvAChoiceResultPercent,
          tvADesc, tvBChoiceResultCount, tvBChoiceResultPercent, tvBDesc, tvConfirm, tvTitle,
          vABorder, vAChoice, vAMain, vAZoom, vAZoomSpace, vBBorder, vBChoice, vBMain, vBZoom,
          vBZoomSpace);
    }
    // This runs only after a break, with id holding the id that was not found. getResourceName
    // returns a package:type/entry string, so a missing tvTitle ends in id/tvTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a resource exception, so a caller catching
    // by type has to catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
