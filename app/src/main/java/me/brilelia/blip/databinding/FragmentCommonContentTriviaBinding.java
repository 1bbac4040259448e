/*
 * Binds the fragment_common_content_trivia layout so that callers get typed, non-null handles to
 * its RecyclerView and its vertical-only swipe-refresh container instead of looking views up by
 * id. Both inflate overloads build the view tree and pass it to bind, which finds each required
 * child and fails at once if one is absent. Callers can also use bind directly on a tree that was
 * inflated some other way.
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

public final class FragmentCommonContentTriviaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  private FragmentCommonContentTriviaBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCommonContentTriviaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonContentTriviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so that the new root takes its layout params from it, and it
    // always attaches nothing. Attaching is done by hand below, so passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_common_content_trivia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonContentTriviaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in a fixed order, rvMain then srl, and the first one not found leaves
    // the block early.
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

      return new FragmentCommonContentTriviaBinding((ConstraintLayout) rootView, rvMain, srl);
    }
    // The id variable still holds the id that failed, so the message names the first missing view.
    // A tree that has rvMain but no srl ends with a name of the form package:id/srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
