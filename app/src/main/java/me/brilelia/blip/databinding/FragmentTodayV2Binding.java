/*
 * Binds the fragment_today_v2 layout. inflate builds the tree from that layout and passes the root
 * to bind. bind looks up five children in a fixed order (ivArrow, lsrlv, rvMain, tvMessage,
 * vArrowSpace) and throws, naming the first one absent. These fields share their names and types
 * with the matching fields of FragmentTodayBinding, but this binding holds only those five.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.refresh.space.SpaceSwipeRefreshLayoutSpace;

public final class FragmentTodayV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SpaceSwipeRefreshLayoutSpace lsrlv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vArrowSpace;

  private FragmentTodayV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SpaceSwipeRefreshLayoutSpace lsrlv, @NonNull RecyclerView rvMain,
      @NonNull TextView tvMessage, @NonNull View vArrowSpace) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.lsrlv = lsrlv;
    this.rvMain = rvMain;
    this.tvMessage = tvMessage;
    this.vArrowSpace = vArrowSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is done below. So a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_today_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a null result breaks out with id naming the absent
    // view. For example, if tvMessage is missing, id is R.id.tvMessage at the break and
    // vArrowSpace is never searched.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lsrlv;
      SpaceSwipeRefreshLayoutSpace lsrlv = ViewBindings.findChildViewById(rootView, id);
      if (lsrlv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vArrowSpace;
      View vArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArrowSpace == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new FragmentTodayV2Binding((ConstraintLayout) rootView, ivArrow, lsrlv, rvMain,
          tvMessage, vArrowSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
