/*
 * Wraps an item_topic_popular_empty layout, whose ConstraintLayout root holds one required
 * TextView. bind fails with the resource name if that view is missing.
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

/**
 * The private constructor means bind is the only way to obtain an instance.
 */
public final class ItemTopicPopularEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  private ItemTopicPopularEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPopularEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPopularEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_topic_popular_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPopularEmptyBinding bind(@NonNull View rootView) {
    // The root itself is used as clMain; any other root type throws ClassCastException.
    ConstraintLayout clMain = (ConstraintLayout) rootView;

    // With a single lookup, there is no labeled block or running id; the missing case throws right
    // here.
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvEmpty);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTopicPopularEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty);
  }
}
