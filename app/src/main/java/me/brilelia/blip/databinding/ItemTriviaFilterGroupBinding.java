/*
 * Binds item_trivia_filter_group, whose ConstraintLayout root is also exposed as clMain and holds
 * a RecyclerView rvMain and a View vLine. inflate creates the tree, and bind confirms both
 * children exist by ID and builds the binding. If either child is absent, bind throws with that
 * child's resource name.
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

public final class ItemTriviaFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final View vLine;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * no argument is null.
   */
  private ItemTriviaFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain, @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvMain = rvMain;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriviaFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate, with the parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView avoids attaching twice. Passing
    // true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.item_trivia_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaFilterGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit, so only a single throw site is
    // needed below.
    missingId: {
      // The root cast comes before any lookup, so a non-ConstraintLayout root is reported as
      // ClassCastException rather than a missing ID.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemTriviaFilterGroupBinding((ConstraintLayout) rootView, clMain, rvMain, vLine);
    }
    // getResourceName converts the int ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
