/*
 * Holds typed references to the views of the activity_follow_state layout. Either inflate overload
 * builds the view tree and hands its root to bind, or a caller runs bind on a tree it already has.
 * bind looks up six child IDs in a fixed order and returns a filled instance, or throws naming the
 * first ID it could not find. Every field is final and set only by the private constructor, so an
 * instance does not change after bind returns.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class ActivityFollowStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tlMainReverse;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ActivityFollowStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentViewPager cvp, @NonNull FrameLayout flMain, @NonNull ImageView ivClose,
      @NonNull TabLayout tlMainReverse, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.cvp = cvp;
    this.flMain = flMain;
    this.ivClose = ivClose;
    this.tlMainReverse = tlMainReverse;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from that parent. The addView below then attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_follow_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowStateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent.
    // For example, if cvp and flMain are found but ivClose is not, the exception names ivClose and
    // later IDs are never checked.
    missingId: {
      id = R.id.cvp;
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFollowStateBinding((ConstraintLayout) rootView, cvp, flMain, ivClose,
          tlMainReverse, vHeader, vHeaderLine);
    }
    // getResourceName returns a name such as package:id/ivClose, so the message points at the
    // exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
