/*
 * Connects the fragment_radar layout to typed references, including the root under a second name,
 * clParent. Both inflate overloads funnel into bind. bind looks up seven child views in a fixed
 * order and casts the root for clParent. Any absent child aborts construction with an exception
 * naming that child's id. The resulting object only holds references and sets each field once.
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
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentRadarBinding implements ViewBinding {
  /**
   * The layout's top view; clParent refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOutside;

  /**
   * The same ConstraintLayout as rootView, exposed publicly under its layout id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDateFloating;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final View vHeaderLine;

  private FragmentRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOutside, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivFilter, @NonNull RecyclerView rvMain,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull TextView tvDateFloating,
      @NonNull TextView tvFilter, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clOutside = clOutside;
    this.clParent = clParent;
    this.ivFilter = ivFilter;
    this.rvMain = rvMain;
    this.srl = srl;
    this.tvDateFloating = tvDateFloating;
    this.tvFilter = tvFilter;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root keeps only the layout parameters it can build
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself.
    // attachToParent is honoured by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing. The
    // checks run in declaration order and stop at the first failure.
    missingId: {
      id = R.id.clOutside;
      ConstraintLayout clOutside = ViewBindings.findChildViewById(rootView, id);
      if (clOutside == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView and would not match the root's
      // own id, so clParent is taken by casting the root. A cast cannot yield null, so no check
      // follows.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.srl;
      // The lookup's return type is inferred from the variable. A view with this id but a class
      // other than OnlyVerticalSwipeRefreshLayout fails here with ClassCastException, not with the
      // missing-view error.
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvDateFloating;
      TextView tvDateFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFloating == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      // A plain View field accepts any view class that carries this id.
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // rootView is passed twice, for the private root and for clParent, so both fields point to
      // the same layout.
      return new FragmentRadarBinding((ConstraintLayout) rootView, clOutside, clParent, ivFilter,
          rvMain, srl, tvDateFloating, tvFilter, vHeaderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: me.brilelia.blip:id/srl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
