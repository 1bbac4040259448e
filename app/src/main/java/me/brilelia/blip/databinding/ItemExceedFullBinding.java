/*
 * Gives typed access to the views of the item_exceed_full layout: three ConstraintLayouts, three
 * ImageViews, five TextViews and one plain View. The inflate overloads create the tree and pass
 * its root to bind. bind resolves the children by ID in a fixed order and builds the holder only
 * when every lookup succeeds. It fills clParent from the root itself rather than by lookup. The
 * first missing ID ends binding with a NullPointerException that names it.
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

public final class ItemExceedFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * The same object as rootView, so clParent and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final View vMore;

  /**
   * Takes thirteen arguments: the root, then the twelve public views in field order, with the root
   * passed twice because it is also clParent.
   */
  private ItemExceedFullBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivArrow, @NonNull ImageView ivMain, @NonNull ImageView ivShare,
      @NonNull TextView tvCount, @NonNull TextView tvCountTmp, @NonNull TextView tvDesc,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight, @NonNull View vMore) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clParent = clParent;
    this.clTitle = clTitle;
    this.ivArrow = ivArrow;
    this.ivMain = ivMain;
    this.ivShare = ivShare;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDesc = tvDesc;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExceedFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceedFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; actual attachment is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.item_exceed_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceedFullBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and throw.
    int id;
    // Eleven lookups run in order, from clBg to vMore; id always holds the current one, so a break
    // reports exactly the first view found missing.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // The root is cast here, after clBg is found, so a missing clBg is reported as a
      // NullPointerException even when the root is of the wrong class; otherwise the cast throws
      // ClassCastException before clTitle is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // tvCountTmp must exist in the layout like tvCount; both are required, and neither can be
      // left out.
      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitleLeft;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.vMore;
      // Looked up as a plain View, so its class is not checked.
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new ItemExceedFullBinding((ConstraintLayout) rootView, clBg, clParent, clTitle, ivArrow,
          ivMain, ivShare, tvCount, tvCountTmp, tvDesc, tvTitleLeft, tvTitleRight, vMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
