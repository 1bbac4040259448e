/*
 * Wraps the views of layout R.layout.fragment_laboratory: a ConstraintLayout root holding ovsrl
 * and rvMain. inflate inflates the layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up ovsrl and then rvMain, and throws a NullPointerException naming the first id
 * it can't find.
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

public final class FragmentLaboratoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout ovsrl;

  @NonNull
  public final RecyclerView rvMain;

  private FragmentLaboratoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull OnlyVerticalSwipeRefreshLayout ovsrl, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.ovsrl = ovsrl;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_laboratory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaboratoryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set, so a missing rvMain leaves id equal to
    // R.id.rvMain.
    missingId: {
      id = R.id.ovsrl;
      OnlyVerticalSwipeRefreshLayout ovsrl = ViewBindings.findChildViewById(rootView, id);
      if (ovsrl == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root isn't a ConstraintLayout.
      return new FragmentLaboratoryBinding((ConstraintLayout) rootView, ovsrl, rvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
