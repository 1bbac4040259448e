/*
 * Wraps one indicator item, a ConstraintLayout root holding a single required CardView, cvMain.
 * Both inflate overloads inflate R.layout.item_timeline_collection_indicator and delegate to bind.
 * bind returns a binding only when cvMain exists below the root, and otherwise throws with the
 * missing id's name.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTimelineCollectionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  private ItemTimelineCollectionIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain) {
    this.rootView = rootView;
    this.cvMain = cvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineCollectionIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineCollectionIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attachToParent is not forwarded to
    // inflate. If attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_timeline_collection_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineCollectionIndicatorBinding bind(@NonNull View rootView) {
    // The view under cvMain must be a CardView. A view of another class fails this typed
    // assignment, while a missing view takes the null branch below.
    CardView cvMain = ViewBindings.findChildViewById(rootView, R.id.cvMain);
    if (cvMain == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.cvMain);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout, so binding a view whose root is of another type throws
    // a ClassCastException here.
    return new ItemTimelineCollectionIndicatorBinding((ConstraintLayout) rootView, cvMain);
  }
}
