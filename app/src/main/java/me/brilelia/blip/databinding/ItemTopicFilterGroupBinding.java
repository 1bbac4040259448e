/*
 * Gives typed access to the views of the item_topic_filter_group layout, which holds a header area
 * and a RecyclerView. inflate builds the tree and passes its root to bind. bind casts the root to
 * ConstraintLayout, looks up six views by id in a fixed order and stores all of them in final
 * fields. Callers read the public fields after construction, and getRoot returns the root to
 * insert into a parent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTopicFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, because bind takes the root rather than a child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vText;

  private ItemTopicFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clText,
      @NonNull ImageView ivText, @NonNull RecyclerView rvMain, @NonNull TextView tvText,
      @NonNull View vLine, @NonNull View vText) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clText = clText;
    this.ivText = ivText;
    this.rvMain = rvMain;
    this.tvText = tvText;
    this.vLine = vLine;
    this.vText = vText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, while the parent, if any, still shapes the
    // layout parameters. Attaching is done by hand only on request.
    View root = inflater.inflate(R.layout.item_topic_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run clText, ivText, rvMain, tvText, vLine, vText. The first one returning null
    // breaks out with id still set to its own id, e.g. R.id.rvMain when the list is absent, and
    // later views are not searched.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.ivText;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vText;
      View vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      return new ItemTopicFilterGroupBinding((ConstraintLayout) rootView, clMain, clText, ivText,
          rvMain, tvText, vLine, vText);
    }
    // Reached only by a break. The id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
