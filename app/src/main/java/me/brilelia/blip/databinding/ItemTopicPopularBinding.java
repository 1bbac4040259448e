/*
 * Binds an item_topic_popular layout to typed fields: a title, a RecyclerView, a translate icon
 * and a translate view, on a ConstraintLayout root that is also exposed as clMain. inflate creates
 * the tree and delegates to bind, which checks that every child exists and throws with the missing
 * ID otherwise.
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

public final class ItemTopicPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * bind only finds this RecyclerView; its adapter and layout manager are left for callers to set.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTranslate;

  private ItemTopicPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate,
      @NonNull RecyclerView rvMain, @NonNull TextView tvTitle, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslate = ivTranslate;
    this.rvMain = rvMain;
    this.tvTitle = tvTitle;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching happens below through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_topic_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any view is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // If ivTranslate is found but rvMain is not, id equals R.id.rvMain at the break, and that
      // name appears in the message.
      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, R.id.ivTranslate);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, R.id.rvMain);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, R.id.vTranslate);
      if (vTranslate == null) {
        break missingId;
      }

      return new ItemTopicPopularBinding((ConstraintLayout) rootView, clMain, ivTranslate, rvMain,
          tvTitle, vTranslate);
    }
    // Reached only by a break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
