/*
 * Binds the fragment_regit_common_preview layout in three steps. inflate builds the view tree and
 * forwards it to bind. bind resolves each child by ID, stops at the first one that is absent, and
 * hands the results to the private constructor. Compared with FragmentRegitCommonBinding, it holds
 * no ivMyBlip, vMyBlip or vLine references, so bind neither requires nor checks those views. Every
 * public field is final and non-null once an instance exists.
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
 * Instances can only be created through bind, since the constructor is private.
 */
public final class FragmentRegitCommonPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHot;

  /**
   * The same object as rootView. bind takes it from the root directly instead of searching for it
   * as a child.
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
  public final ImageView ivVote;

  @NonNull
  public final ImageView ivVoteOpen;

  @NonNull
  public final View vHotSpace;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vVoteSpace;

  @NonNull
  public final ContentViewPager vp;

  /**
   * Performs no checks of its own, because bind has already verified that every argument is
   * non-null.
   */
  private FragmentRegitCommonPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHot, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTab, @NonNull ConstraintLayout clVote, @NonNull Group group,
      @NonNull ImageView ivHot, @NonNull ImageView ivHotOpen, @NonNull ImageView ivVote,
      @NonNull ImageView ivVoteOpen, @NonNull View vHotSpace, @NonNull View vLine2,
      @NonNull View vVoteSpace, @NonNull ContentViewPager vp) {
    this.rootView = rootView;
    this.clHot = clHot;
    this.clParent = clParent;
    this.clTab = clTab;
    this.clVote = clVote;
    this.group = group;
    this.ivHot = ivHot;
    this.ivHotOpen = ivHotOpen;
    this.ivVote = ivVote;
    this.ivVoteOpen = ivVoteOpen;
    this.vHotSpace = vHotSpace;
    this.vLine2 = vLine2;
    this.vVoteSpace = vVoteSpace;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and gets no container layout params.
   */
  @NonNull
  public static FragmentRegitCommonPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitCommonPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the returned view is the inflated root, not the parent. The parent only
    // supplies layout params here, and attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_regit_common_preview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitCommonPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is updated before every search, so a break leaves it holding the ID that was not found.
    // For example, a layout lacking only vLine2 breaks with id equal to R.id.vLine2, after clHot
    // through vHotSpace have all been found. The return is reached only if nothing was missing.
    missingId: {
      id = R.id.clHot;
      ConstraintLayout clHot = ViewBindings.findChildViewById(rootView, id);
      if (clHot == null) {
        break missingId;
      }

      // No lookup is needed for the root itself. A root that is not a ConstraintLayout fails here
      // with ClassCastException, ahead of any later missing-view error.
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

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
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

      // Casting rootView again makes the rootView field and clParent the same instance.
      return new FragmentRegitCommonPreviewBinding((ConstraintLayout) rootView, clHot, clParent,
          clTab, clVote, group, ivHot, ivHotOpen, ivVote, ivVoteOpen, vHotSpace, vLine2,
          vVoteSpace, vp);
    }
    // Resolves the numeric ID to its resource name, so the exception names the absent layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
