/*
 * Binds the fragment_today_radar_total_content_gif layout. Its root doubles as clParent, and its
 * only looked-up child is the RecyclerView rvMain. inflate builds the tree, and bind checks for
 * that one child.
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

import me.brilelia.blip.R;

public final class FragmentTodayRadarTotalContentGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RecyclerView rvMain;

  private FragmentTodayRadarTotalContentGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayRadarTotalContentGifBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayRadarTotalContentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_today_radar_total_content_gif, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayRadarTotalContentGifBinding bind(@NonNull View rootView) {
    // The root is cast directly rather than found by id, so clParent and getRoot() are the same
    // object. A root that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    int id = R.id.rvMain;
    RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
    // With a single required child, no labeled block is needed. The throw sits inline and names
    // rvMain through getResourceName.
    if (rvMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentTodayRadarTotalContentGifBinding((ConstraintLayout) rootView, clParent,
        rvMain);
  }
}
