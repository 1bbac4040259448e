/*
 * Binds the item_my_collection_full layout: a ConstraintLayout root holding the cvMain card and
 * the tvAll and tvTitle text views. Callers inflate through either overload or call bind on an
 * existing tree. Both paths end in one lookup pass that builds the immutable holder or throws,
 * naming the first absent view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemMyCollectionFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  private ItemMyCollectionFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMain, @NonNull TextView tvAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attach is false. With attachToParent true
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_my_collection_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionFullBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // cvMain is checked first, so if the card is absent the text views are never searched and
      // the message names cvMain.
      CardView cvMain = ViewBindings.findChildViewById(rootView, R.id.cvMain);
      if (cvMain == null) {
        missingId = rootView.getResources().getResourceName(R.id.cvMain);
        break missingId;
      }
      TextView tvAll = ViewBindings.findChildViewById(rootView, R.id.tvAll);
      if (tvAll == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvAll);
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        missingId = rootView.getResources().getResourceName(R.id.tvTitle);
        break missingId;
      }
      // rootView is cast to ConstraintLayout only here; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ItemMyCollectionFullBinding((ConstraintLayout) rootView, cvMain, tvAll, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
