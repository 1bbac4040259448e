/*
 * Binds the item_trivia_popular_tmi layout. In this layout clMain is a ConstraintLayout found by
 * ID beneath the root, while the root itself is exposed as clParent. inflate builds the view tree
 * and calls bind. bind resolves clMain, tvNickname, tvTitle and tvType in that order and throws on
 * the first one missing. Only after all four are found does it cast the root and build the
 * binding.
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

public final class ItemTriviaPopularTmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemTriviaPopularTmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    // rootView and clParent receive the same object from bind, so either can be used to reach the
    // root.
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriviaPopularTmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach. The root's layout_ attributes wait until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaPopularTmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent at most once, by addView.
    // A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_trivia_popular_tmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaPopularTmiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID to id. If tvTitle is missing, for example, the break leaves
    // id equal to R.id.tvTitle and the message names it.
    missingId: {
      // clMain is searched for beneath the root rather than cast from it, so the layout needs a
      // separate ConstraintLayout child carrying this ID.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root of another type therefore
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      return new ItemTriviaPopularTmiBinding((ConstraintLayout) rootView, clMain, clParent,
          tvNickname, tvTitle, tvType);
    }
    // getResourceName converts the int ID into its resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
