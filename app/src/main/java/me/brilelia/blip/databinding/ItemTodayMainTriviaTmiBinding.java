/*
 * Binds the item_today_main_trivia_tmi layout: a ConstraintLayout root that contains a single
 * RecyclerView. Both inflate overloads end in bind, which casts the root and checks that the list
 * exists. The result is a holder whose two public fields are set once and never change.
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

public final class ItemTodayMainTriviaTmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  private ItemTodayMainTriviaTmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainTriviaTmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTriviaTmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false sizes the root for that parent but still returns
    // the root itself. The addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_main_trivia_tmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTriviaTmiBinding bind(@NonNull View rootView) {
    // clMain and the root are the same object, and a root of any type other than ConstraintLayout
    // fails this cast.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    int id = R.id.rvMain;
    RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
    // When the list is missing, its id is turned into a qualified name ending in id/rvMain and
    // thrown as a NullPointerException, so the failure points at the layout and not at a later
    // null dereference.
    if (rvMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTodayMainTriviaTmiBinding((ConstraintLayout) rootView, clMain, rvMain);
  }
}
