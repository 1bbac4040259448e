/*
 * Binds the item_trivia_popular_empty layout, in which three TextViews (tvEmpty, tvSubEmpty,
 * tvWrite) sit under a ConstraintLayout root. inflate builds the view tree and passes the root to
 * bind. bind finds each TextView by ID in a fixed order and either returns a binding holding all
 * of them or throws with the first one it could not find. The root is stored as both rootView and
 * clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTriviaPopularEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemTriviaPopularEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as clMain, since bind passes the root in for both.
    return rootView;
  }

  @NonNull
  public static ItemTriviaPopularEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout_ attributes are
    // not yet in effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaPopularEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating. The inflater never attaches, and addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trivia_popular_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaPopularEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. For example, if only tvWrite is missing, two lookups pass
    // and the block is left with id equal to R.id.tvWrite.
    missingId: {
      // Because clMain is the root itself, a root that is not a ConstraintLayout throws
      // ClassCastException here before any child is looked up.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubEmpty;
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEmpty == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      return new ItemTriviaPopularEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty,
          tvSubEmpty, tvWrite);
    }
    // This line is reached only through a break, because a successful bind returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
