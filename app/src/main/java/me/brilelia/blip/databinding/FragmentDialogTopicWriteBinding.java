/*
 * Binds a layout whose only required children are two TextViews, tvAOrB and tvPoll. inflate
 * creates the tree, and bind finds both under the ConstraintLayout root and builds the binding. If
 * either is absent, bind throws naming the first one missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogTopicWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAOrB;

  @NonNull
  public final TextView tvPoll;

  private FragmentDialogTopicWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAOrB, @NonNull TextView tvPoll) {
    this.rootView = rootView;
    this.tvAOrB = tvAOrB;
    this.tvPoll = tvPoll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTopicWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTopicWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the layout root, not the parent, is returned and bound. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_topic_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTopicWriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAOrB;
      TextView tvAOrB = ViewBindings.findChildViewById(rootView, id);
      if (tvAOrB == null) {
        break missingId;
      }

      id = R.id.tvPoll;
      TextView tvPoll = ViewBindings.findChildViewById(rootView, id);
      if (tvPoll == null) {
        break missingId;
      }

      // Both lookups succeeded here. The root is cast only at this point, so a
      // non-ConstraintLayout root fails with ClassCastException.
      return new FragmentDialogTopicWriteBinding((ConstraintLayout) rootView, tvAOrB, tvPoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
