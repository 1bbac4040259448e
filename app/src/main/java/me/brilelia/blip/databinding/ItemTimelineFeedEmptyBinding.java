/*
 * Inflates a layout whose root is a ConstraintLayout and binds that root plus sixteen of its
 * descendant views, each found by ID, to final fields of one object. Both inflate overloads end in
 * bind, and bind can also wrap a view inflated elsewhere. Bind checks every required ID before the
 * private constructor runs, so an instance exists only when all sixteen views were found;
 * otherwise it throws, naming the first ID it could not find.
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

public final class ItemTimelineFeedEmptyBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot; it is the same object passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind will
   * not construct the object unless that lookup succeeded.
   */
  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clGuide1;

  @NonNull
  public final ConstraintLayout clGuide2;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivArrowShare;

  @NonNull
  public final ImageView ivFollowShare;

  @NonNull
  public final ImageView ivGuide1;

  @NonNull
  public final ImageView ivGuide2;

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
   * Private so that bind is the only way to create an instance; arguments arrive in the same order
   * bind looks them up.
   */
  private ItemTimelineFeedEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFollow, @NonNull ConstraintLayout clGuide1,
      @NonNull ConstraintLayout clGuide2, @NonNull ConstraintLayout clShare,
      @NonNull CardView cvMain, @NonNull ImageView ivArrowShare, @NonNull ImageView ivFollowShare,
      @NonNull ImageView ivGuide1, @NonNull ImageView ivGuide2, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvFollow, @NonNull TextView tvShare,
      @NonNull TextView tvTitle, @NonNull View vEmptyShare, @NonNull View vFollowShare) {
    this.rootView = rootView;
    this.clFollow = clFollow;
    this.clGuide1 = clGuide1;
    this.clGuide2 = clGuide2;
    this.clShare = clShare;
    this.cvMain = cvMain;
    this.ivArrowShare = ivArrowShare;
    this.ivFollowShare = ivFollowShare;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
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

  @NonNull
  public static ItemTimelineFeedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflater has no container to build layout
    // params for the root; whoever adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off: with it on, LayoutInflater would return the parent
    // instead of the new root, and bind would search the wrong view. The parent is still passed so
    // the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.item_timeline_feed_empty, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, or the cast before construction throws
   * ClassCastException; the lookups search only the views below rootView.
   */
  @NonNull
  public static ItemTimelineFeedEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block without reaching the return and falls through to the throw, with
    // id still set to the lookup that failed.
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

      return new ItemTimelineFeedEmptyBinding((ConstraintLayout) rootView, clFollow, clGuide1,
          clGuide2, clShare, cvMain, ivArrowShare, ivFollowShare, ivGuide1, ivGuide2, tvDesc1,
          tvDesc2, tvFollow, tvShare, tvTitle, vEmptyShare, vFollowShare);
    }
    // getResourceName gives the package:type/entry form; for example, if the layout lacks tvShare,
    // id holds R.id.tvShare and the message ends in :id/tvShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
