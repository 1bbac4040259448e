/*
 * Gives typed access to the views of the item_topic_full_empty layout. bind casts the root to
 * ConstraintLayout, which also serves as clMain, then finds tvEmpty, tvSubEmpty and tvWrite by id.
 * inflate builds the tree from the layout resource and delegates to bind, and getRoot returns the
 * root.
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

public final class ItemTopicFullEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemTopicFullEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicFullEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_full_empty, parent, false);
    // Attaching is done here rather than by the inflater. With attachToParent true, parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicFullEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the missing view's id. If tvWrite
    // alone is absent, the exception names R.id.tvWrite.
    missingId: {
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

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      return new ItemTopicFullEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty, tvSubEmpty,
          tvWrite);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
