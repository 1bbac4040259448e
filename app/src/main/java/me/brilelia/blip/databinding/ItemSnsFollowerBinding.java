/*
 * Gives typed access to the views of the item_sns_follower layout: three image views, ten text
 * views, a plain view and the root itself under a second name. inflate builds the layout and
 * passes its root to bind; callers holding an inflated root may call bind directly. bind looks up
 * the children by id in a fixed order and only then calls the private constructor, so an instance
 * exists only when every child was found. The first child that is missing stops the lookup and is
 * named in a NullPointerException.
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

public final class ItemSnsFollowerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another class fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root here rather than searching for a
   * child, so clParent and getRoot reach one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvAllRank;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvCompareCount;

  @NonNull
  public final TextView tvCompareText;

  @NonNull
  public final TextView tvCompareTmp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vMain;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor only stores them.
   */
  private ItemSnsFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivBefore, @NonNull ImageView ivError,
      @NonNull ImageView ivSocial, @NonNull TextView tvAllRank, @NonNull TextView tvBefore,
      @NonNull TextView tvCompareCount, @NonNull TextView tvCompareText,
      @NonNull TextView tvCompareTmp, @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull TextView tvRankDesc, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivBefore = ivBefore;
    this.ivError = ivError;
    this.ivSocial = ivSocial;
    this.tvAllRank = tvAllRank;
    this.tvBefore = tvBefore;
    this.tvCompareCount = tvCompareCount;
    this.tvCompareText = tvCompareText;
    this.tvCompareTmp = tvCompareTmp;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvRankDesc = tvRankDesc;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching happens below, so parent only supplies layout params
    // during inflation; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_sns_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsFollowerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null, so after a break id holds the first missing
    // child: if tvName is absent, the eight children before it resolved and tvRank onward are
    // never checked.
    missingId: {
      // Taken by cast, not lookup, so it can never reach the missing-id path; a root of another
      // class throws ClassCastException before any id is read.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivBefore;
      // The lookup result is cast on assignment, so a view with this id but of another class
      // throws ClassCastException, not the missing-id error.
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvAllRank;
      TextView tvAllRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRank == null) {
        break missingId;
      }

      id = R.id.tvBefore;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvCompareCount;
      TextView tvCompareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareCount == null) {
        break missingId;
      }

      id = R.id.tvCompareText;
      TextView tvCompareText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareText == null) {
        break missingId;
      }

      id = R.id.tvCompareTmp;
      TextView tvCompareTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareTmp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRankDesc;
      TextView tvRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.vMain;
      // Typed as View, so a view of any class carrying this id is accepted.
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      return new ItemSnsFollowerBinding((ConstraintLayout) rootView, clParent, ivBefore, ivError,
          ivSocial, tvAllRank, tvBefore, tvCompareCount, tvCompareText, tvCompareTmp, tvName, tvRank,
          tvRankDesc, tvTitle, tvTotalCount, vMain);
    }
    // Reached only by break; getResourceName turns the int id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
