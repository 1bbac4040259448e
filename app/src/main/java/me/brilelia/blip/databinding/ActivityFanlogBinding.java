/*
 * Gives typed access to the frame container and the status view of the activity_fanlog layout
 * under its ConstraintLayout root. inflate builds the tree and passes it to bind, which finds both
 * views or throws naming the missing one.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ActivityFanlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final View vStatus;

  private ActivityFanlogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMain,
      @NonNull View vStatus) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under attachToParent. A given parent still
    // supplies the root's layout params, and attaching needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_fanlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogBinding bind(@NonNull View rootView) {
    int id;
    // flMain is searched first and vStatus second. If flMain is absent, id still holds its id at
    // the break, so the message names flMain and vStatus is never looked up.
    missingId: {
      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      return new ActivityFanlogBinding((ConstraintLayout) rootView, flMain, vStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
