/*
 * Binds the views of the item_quotation_suggest layout to typed, final fields so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it; otherwise it builds one instance holding every reference.
 * The root must be a ConstraintLayout, which getRoot returns and which is also exposed as
 * clParent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemQuotationSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Same object as the root: bind takes it by casting rootView rather than by searching for an id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSuggest;

  @NonNull
  public final ImageView ivDisLike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisLikeCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  private ItemQuotationSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSuggest, @NonNull ImageView ivDisLike,
      @NonNull ImageView ivLike, @NonNull ImageView ivProfile, @NonNull TextView tvDesc,
      @NonNull TextView tvDisLikeCount, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull View vBg) {
    // The constructor is private and is called only from bind, so every stored reference has
    // already passed bind's null checks.
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clSuggest = clSuggest;
    this.ivDisLike = ivDisLike;
    this.ivLike = ivLike;
    this.ivProfile = ivProfile;
    this.tvDesc = tvDesc;
    this.tvDisLikeCount = tvDisLikeCount;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not turned into layout params by any
    // container, so use the three-argument form when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater would return the parent instead of
    // the item root, and bind would then search the wrong view. The parent still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_quotation_suggest, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationSuggestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view not
    // found. Checks run in the listed order, and the first gap is the one reported. For example,
    // if cl1 and cl2 are found but clMain is not, id equals R.id.clMain at the break.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // Cast instead of looked up, so it never sets id and can never be reported missing. A root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSuggest;
      ConstraintLayout clSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clSuggest == null) {
        break missingId;
      }

      id = R.id.ivDisLike;
      ImageView ivDisLike = ViewBindings.findChildViewById(rootView, id);
      if (ivDisLike == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDisLikeCount;
      TextView tvDisLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDisLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast root is passed twice, once as
      // rootView and once as clParent.
      return new ItemQuotationSuggestBinding((ConstraintLayout) rootView, cl1, cl2, clMain,
          clParent, clSuggest, ivDisLike, ivLike, ivProfile, tvDesc, tvDisLikeCount, tvLikeCount,
          tvName, tvTitle, vBg);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like ":id/clMain" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
