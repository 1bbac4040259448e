/*
 * Inflates the layout custom_share_exceed and holds references to fourteen views under its
 * ConstraintLayout root, using the same field set as the badge binding. Each inflate overload
 * inflates and then delegates to bind. bind resolves every id in a fixed sequence and hands the
 * results to a private constructor, so all public fields are non-null once an instance exists. A
 * single unresolved id aborts the whole bind with an exception that names that id. getRoot simply
 * returns the bound root.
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

public final class CustomShareExceedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It holds the same object passed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Reachable only from bind, which guarantees that no argument is null before this runs.
   */
  private CustomShareExceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBlip, @NonNull ImageView ivLeft, @NonNull ImageView ivLogo,
      @NonNull ImageView ivRight, @NonNull ImageView ivType, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clTitle = clTitle;
    this.ivArrow = ivArrow;
    this.ivBlip = ivBlip;
    this.ivLeft = ivLeft;
    this.ivLogo = ivLogo;
    this.ivRight = ivRight;
    this.ivType = ivType;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareExceedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root therefore keeps no layout params from
    // its XML until some later caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareExceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives the root layout params matched to parent
    // without adding it yet. Adding happens below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_share_exceed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareExceedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The return statement sits inside this labeled block, so the code after the block runs only
    // when a break fires on a null lookup. At that point id still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.clMain;
      // Only descendants of rootView are searched. If tvDesc and tvTitle were both missing, tvDesc
      // would be reported, because it is checked first.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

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

      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Runs only after all fourteen checks pass. The cast requires the root of
      // custom_share_exceed to be a ConstraintLayout.
      return new CustomShareExceedBinding((ConstraintLayout) rootView, clMain, clTitle, ivArrow,
          ivBlip, ivLeft, ivLogo, ivRight, ivType, tvCount, tvCountTmp, tvDesc, tvTitle,
          tvTitleLeft, tvTitleRight);
    }
    // Converts the failing numeric id into a readable resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException instead of returning null, so a bad layout
    // fails at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
