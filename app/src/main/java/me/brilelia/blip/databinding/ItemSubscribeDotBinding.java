/*
 * Gives typed access to the single vDot view of the item_subscribe_dot layout, whose root must be
 * a ConstraintLayout. Inflating builds the tree and hands the root to bind. bind finds vDot by id
 * and throws a NullPointerException naming the id if it is absent.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemSubscribeDotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vDot;

  private ItemSubscribeDotBinding(@NonNull ConstraintLayout rootView, @NonNull View vDot) {
    this.rootView = rootView;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeDotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller is left to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, id can only name vDot when the throw below is reached.
      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      return new ItemSubscribeDotBinding((ConstraintLayout) rootView, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
