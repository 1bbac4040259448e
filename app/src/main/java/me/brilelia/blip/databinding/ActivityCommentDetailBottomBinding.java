/*
 * Binds the views of R.layout.activity_comment_detail_bottom to final fields for direct access,
 * among them a ContentViewPager, a TabLayout and two count labels. The inflate overloads inflate
 * that layout and pass the root to bind. bind finds all nine child views by id and throws at the
 * first one that is missing; otherwise it builds the instance through the private constructor. The
 * root must be a ConstraintLayout and each view must match its field's type.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class ActivityCommentDetailBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ContentViewPager, so the view under R.id.cvp must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tlMainReverse;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Held as a plain View, so any view class under R.id.vpTop passes the lookup.
   */
  @NonNull
  public final View vpTop;

  private ActivityCommentDetailBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentViewPager cvp, @NonNull FrameLayout flMain, @NonNull ImageView ivClose,
      @NonNull TabLayout tlMainReverse, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vpTop) {
    this.rootView = rootView;
    this.cvp = cvp;
    this.flMain = flMain;
    this.ivClose = ivClose;
    this.tlMainReverse = tlMainReverse;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based LayoutParams while
    // still returning the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_comment_detail_bottom, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cvp to vpTop and stop at the first failure. If flMain and vpTop are both
   * absent, the error names flMain.
   */
  @NonNull
  public static ActivityCommentDetailBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cvp;
      // The found view is cast to ContentViewPager at this assignment, so a different class under
      // this id throws ClassCastException rather than reporting a missing view.
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tlMainReverse;
      TabLayout tlMainReverse = ViewBindings.findChildViewById(rootView, id);
      if (tlMainReverse == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vpTop;
      View vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityCommentDetailBottomBinding((ConstraintLayout) rootView, cvp, flMain,
          ivClose, tlMainReverse, tvCommentCount, tvLikeCount, vHeader, vHeaderLine, vpTop);
    }
    // id still holds the id that failed, and getResourceName expands it to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
