/*
 * Wraps the item_topic_tag layout. Its ConstraintLayout root must contain a TextView with id
 * tvTopicTag; inflate builds the tree, and bind finds that view and stores it with the root.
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

public final class ItemTopicTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopicTag;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private ItemTopicTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTopicTag) {
    this.rootView = rootView;
    this.tvTopicTag = tvTopicTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent. The
    // view is attached only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tvTopicTag;
      TextView tvTopicTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTag == null) {
        break missingId;
      }

      // The cast runs after the lookup. A root that contains tvTopicTag but is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      return new ItemTopicTagBinding((ConstraintLayout) rootView, tvTopicTag);
    }
    // Reached only when tvTopicTag is absent, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
