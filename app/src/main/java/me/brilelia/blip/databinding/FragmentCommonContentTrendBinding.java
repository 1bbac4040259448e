/*
 * Wraps the fragment_common_content_trend layout, exposing rvMain and srl beneath a
 * ConstraintLayout root. The one-argument inflate forwards with no parent and no attachment. The
 * three-argument form inflates, adds the root to parent if asked, and calls bind. bind looks up
 * rvMain first and srl second, and returns a binding only when both are found.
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
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentCommonContentTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  private FragmentCommonContentTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMain, @NonNull OnlyVerticalSwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonContentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonContentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_content_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonContentTrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new FragmentCommonContentTrendBinding((ConstraintLayout) rootView, rvMain, srl);
    }
    // Reached only after a failed lookup. The numeric id is turned into its resource name so the
    // message identifies rvMain or srl by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
