/*
 * Wraps the item_collection_top_empty layout, whose ConstraintLayout root contains one
 * ContentViewPager, in a holder with typed fields. The inflate overloads build the tree and pass
 * it to bind; bind can also be used on an existing tree. bind resolves the pager by id and throws
 * a NullPointerException naming the id if it is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class ItemCollectionTopEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ContentViewPager vpTop;

  private ItemCollectionTopEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ContentViewPager vpTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionTopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionTopEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps layout params correct, and the explicit
    // addView below is the only place the root joins the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_top_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionTopEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clMain is the root cast, not a separate lookup, so it is the same object getRoot()
      // returns.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.vpTop;
      // findChildViewById is generic, so a view with id vpTop that is not a ContentViewPager
      // causes a ClassCastException here rather than the missing-view error.
      ContentViewPager vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      return new ItemCollectionTopEmptyBinding((ConstraintLayout) rootView, clMain, vpTop);
    }
    // Reached only through the break, with id still R.id.vpTop; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
