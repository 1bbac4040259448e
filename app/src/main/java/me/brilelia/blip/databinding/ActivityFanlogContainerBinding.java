/*
 * Gives typed access to the activity_fanlog_container layout, whose one required child is a
 * FragmentContainerView. The inflate overloads build the tree and hand its root to bind. bind
 * finds that child by ID, casts the root to ConstraintLayout and wraps both. If the child is
 * absent, bind throws a NullPointerException naming its ID.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ActivityFanlogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView hostNav;

  private ActivityFanlogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView hostNav) {
    this.rootView = rootView;
    this.hostNav = hostNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanlogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the result the layout root itself, so bind always
    // sees that root. Attaching is done afterwards, and a parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_fanlog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it.
      id = R.id.hostNav;
      FragmentContainerView hostNav = ViewBindings.findChildViewById(rootView, id);
      if (hostNav == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must be a ConstraintLayout or a
      // ClassCastException follows.
      return new ActivityFanlogContainerBinding((ConstraintLayout) rootView, hostNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
