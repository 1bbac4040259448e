/*
 * Binds the item_trivia_full_empty layout, which holds three TextViews (tvEmpty, tvSubEmpty,
 * tvSuggest) under a ConstraintLayout root. inflate builds the view tree and then calls bind. bind
 * finds each TextView by ID in order and returns the binding once all three are present, otherwise
 * it throws with the first missing view's name. clMain and the root are the same object.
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

public final class ItemTriviaFullEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvSuggest;

  private ItemTriviaFullEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvSuggest) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed in by bind, which is also the object stored in clMain.
    return rootView;
  }

  @NonNull
  public static ItemTriviaFullEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into layout params until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by hand only when asked. That path
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_trivia_full_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaFullEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id. If tvSuggest alone is missing, the block is left
    // after two successful lookups, and id still holds R.id.tvSuggest for the message.
    missingId: {
      // The cast rather than a lookup means a root of another type throws ClassCastException
      // before any ID is checked.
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

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      return new ItemTriviaFullEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty, tvSubEmpty,
          tvSuggest);
    }
    // This line runs only when one of the breaks above was taken; a successful bind returns from
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
