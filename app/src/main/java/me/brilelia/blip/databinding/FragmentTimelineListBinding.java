/*
 * Binds the timeline list layout, R.layout.fragment_timeline_list, to an object holding a typed,
 * non-null field for each of its twenty named child views, so callers use fields rather than ID
 * lookups. inflate builds the view tree and passes its root to bind. bind checks every child in
 * turn and constructs the binding only if all are present; otherwise it throws, naming the first
 * missing ID. getRoot hands back the top-level ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentTimelineListBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clGuide1;

  @NonNull
  public final ConstraintLayout clGuide2;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ConstraintLayout emptyLay;

  @NonNull
  public final ImageView ivArrowShare;

  @NonNull
  public final ImageView ivFollowShare;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

  /**
   * Held as a plain RecyclerView; nothing in this binding sets an adapter or layout manager on it,
   * so whoever uses the binding must set them before any items appear.
   */
  @NonNull
  public final RecyclerView rvMain;

  /**
   * Typed as the layout's own swipe-refresh class, so the view with this ID must be that class or
   * a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEmptyShare;

  @NonNull
  public final View vFollowShare;

  /**
   * Called only from bind after all twenty lookups succeeded; most parameters share a type, so
   * swapped arguments would compile and silently cross-wire fields, and the order must match
   * bind's call.
   */
  private FragmentTimelineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clGuide1,
      @NonNull ConstraintLayout clGuide2, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clShare, @NonNull CardView cvMain,
      @NonNull ConstraintLayout emptyLay, @NonNull ImageView ivArrowShare,
      @NonNull ImageView ivFollowShare, @NonNull ImageView ivGuide1, @NonNull ImageView ivGuide2,
      @NonNull RecyclerView rvMain, @NonNull OnlyVerticalSwipeRefreshLayout srl,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvFollow,
      @NonNull TextView tvShare, @NonNull TextView tvTitle, @NonNull View vEmptyShare,
      @NonNull View vFollowShare) {
    this.rootView = rootView;
    this.clFollow = clFollow;
    this.clGuide1 = clGuide1;
    this.clGuide2 = clGuide2;
    this.clMain = clMain;
    this.clShare = clShare;
    this.cvMain = cvMain;
    this.emptyLay = emptyLay;
    this.ivArrowShare = ivArrowShare;
    this.ivFollowShare = ivFollowShare;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.rvMain = rvMain;
    this.srl = srl;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvFollow = tvFollow;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.vEmptyShare = vEmptyShare;
    this.vFollowShare = vFollowShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the root, and the root's XML layout
   * attributes are not resolved against a container.
   */
  @NonNull
  public static FragmentTimelineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching LayoutParams; attaching is
    // done by hand below so that the returned view is the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_timeline_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere; the lookups use ViewBindings.findChildViewById, which
   * searches below the root but not the root itself.
   */
  @NonNull
  public static FragmentTimelineListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and is reported by ID.
    int id;
    // Any null lookup breaks out of this block with id set to the failed ID, so one error path
    // covers all twenty views and only the first gap in lookup order is reported.
    missingId: {
      id = R.id.clFollow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.clGuide1;
      ConstraintLayout clGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (clGuide1 == null) {
        break missingId;
      }

      id = R.id.clGuide2;
      ConstraintLayout clGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (clGuide2 == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.emptyLay;
      ConstraintLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.ivArrowShare;
      ImageView ivArrowShare = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowShare == null) {
        break missingId;
      }

      id = R.id.ivFollowShare;
      ImageView ivFollowShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowShare == null) {
        break missingId;
      }

      id = R.id.ivGuide1;
      ImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.ivGuide2;
      ImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.srl;
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmptyShare;
      View vEmptyShare = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyShare == null) {
        break missingId;
      }

      id = R.id.vFollowShare;
      View vFollowShare = ViewBindings.findChildViewById(rootView, id);
      if (vFollowShare == null) {
        break missingId;
      }

      // The root's own type is checked only by this cast, so a root that is a ViewGroup of another
      // type passes every lookup and then throws ClassCastException.
      return new FragmentTimelineListBinding((ConstraintLayout) rootView, clFollow, clGuide1,
          clGuide2, clMain, clShare, cvMain, emptyLay, ivArrowShare, ivFollowShare, ivGuide1,
          ivGuide2, rvMain, srl, tvDesc1, tvDesc2, tvFollow, tvShare, tvTitle, vEmptyShare,
          vFollowShare);
    }
    // For example, a missing srl produces "Missing required view with ID:
    // me.brilelia.blip:id/srl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
