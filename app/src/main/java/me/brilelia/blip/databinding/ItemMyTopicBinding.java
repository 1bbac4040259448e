/*
 * Binds the item_my_topic layout, a ConstraintLayout root holding one RecyclerView. Both inflate
 * overloads end in bind. bind looks up the RecyclerView by id and returns a holder of the root and
 * that child, or throws if the child is absent.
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

public final class ItemMyTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvTopic;

  private ItemMyTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the view is added by hand below. The parent is still
    // passed so the root's layout params come from it. If attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.item_my_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTopicBinding bind(@NonNull View rootView) {
    // The root itself serves as clMain; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id is assigned before the lookup, so a break leaves it naming the view that is missing.
      id = R.id.rvTopic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      return new ItemMyTopicBinding((ConstraintLayout) rootView, clMain, rvTopic);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
