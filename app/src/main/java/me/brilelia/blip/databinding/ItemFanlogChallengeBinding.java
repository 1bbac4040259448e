/*
 * Binds the item_fanlog_challenge layout: two CardViews, nested ConstraintLayouts, image and text
 * views, a RecyclerView for days and a plain background view. inflate builds the tree, optionally
 * attaches it by hand, and passes the root to bind. bind looks up all thirteen children in order
 * and throws on the first absent one; only when all are present does it call the private
 * constructor. The root ConstraintLayout is reached only through getRoot, since no field holds it.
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

public final class ItemFanlogChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, so the view with this ID must be an ImageView or a subclass of it,
   * or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView cbChallenge;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final ImageView ivCountArrow;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  /**
   * Only bind calls this, and only after all thirteen children were found, so no field here is
   * ever null.
   */
  private ItemFanlogChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbChallenge, @NonNull ConstraintLayout clCount,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull CardView cvParent,
      @NonNull ImageView ivCountArrow, @NonNull ImageView ivMain, @NonNull RecyclerView rvDay,
      @NonNull TextView tvBg, @NonNull TextView tvCount, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.cbChallenge = cbChallenge;
    this.clCount = clCount;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.cvParent = cvParent;
    this.ivCountArrow = ivCountArrow;
    this.ivMain = ivMain;
    this.rvDay = rvDay;
    this.tvBg = tvBg;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_fanlog_challenge, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break below leaves this block for the throw after it, so a view that is found is never
    // used unless every later lookup also succeeds.
    missingId: {
      id = R.id.cbChallenge;
      ImageView cbChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cbChallenge == null) {
        break missingId;
      }

      id = R.id.clCount;
      ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      // clMain is searched for among the root's descendants, so here it is a child view, not the
      // root.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.cvParent;
      CardView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.ivCountArrow;
      ImageView ivCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountArrow == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rvDay;
      // The found RecyclerView is only stored here; its adapter and layout manager are left for
      // the caller to set.
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.tvBg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of any other type throws
      // ClassCastException at this point, after all the child lookups have already passed.
      return new ItemFanlogChallengeBinding((ConstraintLayout) rootView, cbChallenge, clCount,
          clMain, cvMain, cvParent, ivCountArrow, ivMain, rvDay, tvBg, tvCount, tvTag, tvTitle, vBg
          );
    }
    // id names the first child in lookup order that was missing; if cbChallenge and vBg were both
    // absent, only cbChallenge is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
