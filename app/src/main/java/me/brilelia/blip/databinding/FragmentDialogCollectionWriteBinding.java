/*
 * Gives typed access to the fragment_dialog_collection_write layout: two text views, tvCollection
 * and tvTip, under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * child by id and throws, naming the first absent one. Otherwise it returns a holder whose final
 * fields are all non-null.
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

public final class FragmentDialogCollectionWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvTip;

  private FragmentDialogCollectionWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCollection, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvCollection = tvCollection;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCollectionWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCollectionWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the binding wraps the inflated root rather than parent; addView
    // attaches it afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_collection_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCollectionWriteBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // With both ids absent, tvCollection is checked first and is the one reported.
    missingId: {
      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDialogCollectionWriteBinding((ConstraintLayout) rootView, tvCollection,
          tvTip);
    }
    // getResourceName turns the int id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
