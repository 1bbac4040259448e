/*
 * Binds the fragment_chitchat layout, pairing its rvMain list with the srl
 * OnlyVerticalSwipeRefreshLayout under a ConstraintLayout root. Both inflate overloads end in
 * bind. bind resolves rvMain, then srl, and throws with the resource name of the first missing
 * one, so a returned binding always holds both.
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

public final class FragmentChitchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Typed as the app's OnlyVerticalSwipeRefreshLayout, so the layout element with id srl must be
   * that class or a subclass, or the assignment in bind fails the cast.
   */
  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  private FragmentChitchatBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMain,
      @NonNull OnlyVerticalSwipeRefreshLayout srl) {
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
  public static FragmentChitchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChitchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_chitchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChitchatBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being sought. If rvMain is missing, srl is never searched and the
    // message names rvMain.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeeded.
      return new FragmentChitchatBinding((ConstraintLayout) rootView, rvMain, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
