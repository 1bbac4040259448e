/*
 * Binds the item_today_main_trivia_quotation layout, which is a ConstraintLayout root around one
 * RecyclerView. inflate creates the views and passes them to bind. bind casts the root, looks up
 * the list, and either returns the holder or throws naming the missing id.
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

public final class ItemTodayMainTriviaQuotationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  private ItemTodayMainTriviaQuotationBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTodayMainTriviaQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTriviaQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_today_main_trivia_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTriviaQuotationBinding bind(@NonNull View rootView) {
    // The root is clMain, so it is cast instead of searched for. The cast throws if the root is
    // not a ConstraintLayout.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    // There is only one child to find, so the missing-view report is inline here rather than in a
    // labeled block.
    int id = R.id.rvMain;
    RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
    if (rvMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root goes in as both rootView and clMain, since they are the same view.
    return new ItemTodayMainTriviaQuotationBinding((ConstraintLayout) rootView, clMain, rvMain);
  }
}
