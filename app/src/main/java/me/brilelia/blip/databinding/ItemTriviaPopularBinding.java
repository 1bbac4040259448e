/*
 * Binds the item_trivia_popular layout: a ConstraintLayout root, also held as clMain, that
 * contains ivTranslate, a RecyclerView rvMain, tvTitle and vTranslate. inflate builds the view
 * tree and calls bind. bind looks up each child by ID in turn and returns the binding once all
 * four are found. If one is absent it throws, naming that first absent view.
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

public final class ItemTriviaPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTranslate;

  private ItemTriviaPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate,
      @NonNull RecyclerView rvMain, @NonNull TextView tvTitle, @NonNull View vTranslate) {
    // Only bind reaches this private constructor, and only after all four lookups have returned
    // non-null views.
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslate = ivTranslate;
    this.rvMain = rvMain;
    this.tvTitle = tvTitle;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriviaPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller receives an unattached root whose layout_
    // attributes are not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater. addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trivia_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaPopularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the throw. Because
    // id is updated before every lookup, it always names the view that was missing.
    missingId: {
      // Casting the root first means a wrong root type raises ClassCastException before the child
      // lookups begin.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      // rvMain is declared as RecyclerView, so a view under R.id.rvMain of another class would
      // fail with ClassCastException instead of the missing-view error.
      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      return new ItemTriviaPopularBinding((ConstraintLayout) rootView, clMain, ivTranslate, rvMain,
          tvTitle, vTranslate);
    }
    // getResourceName maps the int ID to its resource name so the exception tells which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
