/*
 * Holds typed references to the views of the fragment_regit_common layout, so callers can reach
 * them without repeated ID lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind resolves every child by ID, fails on the first one that is absent, and passes them
 * all to the private constructor. bind can also be called directly on a view that is already
 * inflated. Once an instance exists, each public field is final and non-null.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentRegitCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHot;

  /**
   * Refers to the same ConstraintLayout object as rootView, since bind assigns it from the root
   * itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivHotOpen;

  @NonNull
  public final ImageView ivMyBlip;

  @NonNull
  public final ImageView ivVote;

  @NonNull
  public final ImageView ivVoteOpen;

  @NonNull
  public final View vHotSpace;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vMyBlip;

  @NonNull
  public final View vVoteSpace;

  @NonNull
  public final ContentViewPager vp;

  /**
   * Only stores its arguments. All lookups and null checks happen earlier in bind, which is the
   * sole caller.
   */
  private FragmentRegitCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHot, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTab, @NonNull ConstraintLayout clVote, @NonNull Group group,
      @NonNull ImageView ivHot, @NonNull ImageView ivHotOpen, @NonNull ImageView ivMyBlip,
      @NonNull ImageView ivVote, @NonNull ImageView ivVoteOpen, @NonNull View vHotSpace,
      @NonNull View vLine, @NonNull View vLine2, @NonNull View vMyBlip, @NonNull View vVoteSpace,
      @NonNull ContentViewPager vp) {
    this.rootView = rootView;
    this.clHot = clHot;
    this.clParent = clParent;
    this.clTab = clTab;
    this.clVote = clVote;
    this.group = group;
    this.ivHot = ivHot;
    this.ivHotOpen = ivHotOpen;
    this.ivMyBlip = ivMyBlip;
    this.ivVote = ivVote;
    this.ivVoteOpen = ivVoteOpen;
    this.vHotSpace = vHotSpace;
    this.vLine = vLine;
    this.vLine2 = vLine2;
    this.vMyBlip = vMyBlip;
    this.vVoteSpace = vVoteSpace;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentRegitCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params and returns the inflated
    // root rather than the parent. Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_regit_common, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the view that was not found. For example, if clHot and clTab exist but clVote does
    // not, id still holds R.id.clVote when the break runs. Reaching the return means every view
    // was present.
    missingId: {
      id = R.id.clHot;
      ConstraintLayout clHot = ViewBindings.findChildViewById(rootView, id);
      if (clHot == null) {
        break missingId;
      }

      // The root itself serves as clParent, so it needs no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.clVote;
      ConstraintLayout clVote = ViewBindings.findChildViewById(rootView, id);
      if (clVote == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivHotOpen;
      ImageView ivHotOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivHotOpen == null) {
        break missingId;
      }

      id = R.id.ivMyBlip;
      ImageView ivMyBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivMyBlip == null) {
        break missingId;
      }

      id = R.id.ivVote;
      ImageView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.ivVoteOpen;
      ImageView ivVoteOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteOpen == null) {
        break missingId;
      }

      id = R.id.vHotSpace;
      View vHotSpace = ViewBindings.findChildViewById(rootView, id);
      if (vHotSpace == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vMyBlip;
      View vMyBlip = ViewBindings.findChildViewById(rootView, id);
      if (vMyBlip == null) {
        break missingId;
      }

      id = R.id.vVoteSpace;
      View vVoteSpace = ViewBindings.findChildViewById(rootView, id);
      if (vVoteSpace == null) {
        break missingId;
      }

      id = R.id.vp;
      ContentViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and clParent end up as the same
      // instance.
      return new FragmentRegitCommonBinding((ConstraintLayout) rootView, clHot, clParent, clTab,
          clVote, group, ivHot, ivHotOpen, ivMyBlip, ivVote, ivVoteOpen, vHotSpace, vLine, vLine2,
          vMyBlip, vVoteSpace, vp);
    }
    // Converts the numeric ID into its resource name, so the message identifies the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
