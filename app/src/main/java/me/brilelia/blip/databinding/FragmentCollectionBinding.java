/*
 * Wraps the fragment_collection layout, giving typed access to a floating action button, a
 * RecyclerView and an OnlyVerticalSwipeRefreshLayout under a ConstraintLayout root. Callers get an
 * instance through inflate, which builds the view tree and hands it to bind, or by calling bind
 * directly on a tree that already exists. bind finds every child by id before it constructs
 * anything, so a returned binding always holds all three views. getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  private FragmentCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView rvMain,
      @NonNull OnlyVerticalSwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.fab = fab;
    this.rvMain = rvMain;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the root is not attached, so the parent only supplies layout params
    // and adding the view is left to the flag below. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first lookup that returns null. id still holds that lookup's
    // id, so the message names the first missing view in check order.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.srl;
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new FragmentCollectionBinding((ConstraintLayout) rootView, fab, rvMain, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
