/*
 * Binds the item_today_banner_topic_aorb layout to an object with one field per required view. The
 * layout carries paired A and B cards, layouts and images alongside the shared title, description
 * and top row. The inflate methods create the view tree and pass its root to bind, which runs
 * eighteen child lookups in a fixed order and uses the root itself as clParent. The first lookup
 * that finds nothing ends the block and is reported by name, so later lookups are not attempted
 * and only one missing view is named per failure.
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

public final class ItemTodayBannerTopicAorbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clB;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvA;

  @NonNull
  public final CardView cvABg;

  @NonNull
  public final CardView cvB;

  @NonNull
  public final CardView cvBBg;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vMore;

  /**
   * Private, and bind is the only caller, so all twenty references are checked before they are
   * stored.
   */
  private ItemTodayBannerTopicAorbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clB, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTop, @NonNull CardView cvA, @NonNull CardView cvABg,
      @NonNull CardView cvB, @NonNull CardView cvBBg, @NonNull CardView cvMain,
      @NonNull ImageView ivA, @NonNull ImageView ivB, @NonNull ImageView ivSocial,
      @NonNull TextView tvDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vBackground, @NonNull View vMore) {
    this.rootView = rootView;
    this.clA = clA;
    this.clB = clB;
    this.clBg = clBg;
    this.clLeft = clLeft;
    this.clParent = clParent;
    this.clTop = clTop;
    this.cvA = cvA;
    this.cvABg = cvABg;
    this.cvB = cvB;
    this.cvBBg = cvBBg;
    this.cvMain = cvMain;
    this.ivA = ivA;
    this.ivB = ivB;
    this.ivSocial = ivSocial;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayBannerTopicAorbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params declared on the root in XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayBannerTopicAorbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Passing parent still gives the root layout params matching the
    // parent's type, and addView below then attaches it, so root stays the inflated layout rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_today_banner_topic_aorb, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayBannerTopicAorbBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.clA;
      // A view found under this id but of a different class fails at this assignment with
      // ClassCastException, not with the missing-view error below; the same holds for every
      // lookup.
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      if (clA == null) {
        break missingId;
      }

      id = R.id.clB;
      ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
      if (clB == null) {
        break missingId;
      }

      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // Runs after four lookups, so a missing clA, clB, clBg or clLeft is reported before a root
      // that is not a ConstraintLayout raises ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cvA;
      CardView cvA = ViewBindings.findChildViewById(rootView, id);
      if (cvA == null) {
        break missingId;
      }

      id = R.id.cvABg;
      CardView cvABg = ViewBindings.findChildViewById(rootView, id);
      if (cvABg == null) {
        break missingId;
      }

      id = R.id.cvB;
      CardView cvB = ViewBindings.findChildViewById(rootView, id);
      if (cvB == null) {
        break missingId;
      }

      id = R.id.cvBBg;
      CardView cvBBg = ViewBindings.findChildViewById(rootView, id);
      if (cvBBg == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views.
      return new ItemTodayBannerTopicAorbBinding((ConstraintLayout) rootView, clA, clB, clBg, clLeft,
          clParent, clTop, cvA, cvABg, cvB, cvBBg, cvMain, ivA, ivB, ivSocial, tvDesc, tvSubTitle,
          tvTitle, vBackground, vMore);
    }
    // Example: if both cvB and tvTitle are absent, the block is left at cvB, so id holds R.id.cvB
    // and the message names only cvB, in package:id/cvB form. tvTitle is reported only once cvB is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
