/*
 * Binds the item_trivia_full_filter layout. This layout holds an ImageView ivOrder, a TextView
 * tvOrder, and two plain Views, vOrder and vOrderSpace, under a ConstraintLayout root that doubles
 * as clMain. inflate creates the tree and hands it to bind. bind checks the four children by ID in
 * declaration order and either builds the binding or throws, naming the first child that was not
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTriviaFullFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final View vOrder;

  @NonNull
  public final View vOrderSpace;

  private ItemTriviaFullFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivOrder, @NonNull TextView tvOrder,
      @NonNull View vOrder, @NonNull View vOrderSpace) {
    // The fields are final and set once, so a binding always refers to the views found by the one
    // bind call that created it.
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivOrder = ivOrder;
    this.tvOrder = tvOrder;
    this.vOrder = vOrder;
    this.vOrderSpace = vOrderSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriviaFullFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the root is returned without a parent, and its layout_ attributes stay
    // unresolved until some caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriviaFullFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides only whether addView runs. The inflater itself never attaches, which
    // keeps the root from being added twice.
    View root = inflater.inflate(R.layout.item_trivia_full_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriviaFullFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups share the single exit below. With ivOrder and tvOrder present but vOrder
    // missing, for instance, id equals R.id.vOrder when the block is left.
    missingId: {
      // The root is both rootView and clMain, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.vOrder;
      View vOrder = ViewBindings.findChildViewById(rootView, id);
      if (vOrder == null) {
        break missingId;
      }

      // vOrderSpace is checked last, so it is reported only when the other three children were all
      // found.
      id = R.id.vOrderSpace;
      View vOrderSpace = ViewBindings.findChildViewById(rootView, id);
      if (vOrderSpace == null) {
        break missingId;
      }

      return new ItemTriviaFullFilterBinding((ConstraintLayout) rootView, clMain, ivOrder, tvOrder,
          vOrder, vOrderSpace);
    }
    // getResourceName turns the stored int ID into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
