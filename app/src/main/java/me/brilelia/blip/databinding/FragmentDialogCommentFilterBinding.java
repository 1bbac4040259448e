/*
 * Gives typed access to the fragment_dialog_comment_filter layout: two image views and two text
 * views under a ConstraintLayout root. inflate creates the view tree, adds it to a parent only
 * when asked, and passes it to bind. bind resolves the four children in a fixed order. It either
 * returns the holder or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Fields are final and set once, so a binding keeps pointing at the same view objects for its
 * whole life.
 */
public final class FragmentDialogCommentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLatestCheck;

  @NonNull
  public final ImageView ivLikeCheck;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvLike;

  private FragmentDialogCommentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLatestCheck, @NonNull ImageView ivLikeCheck, @NonNull TextView tvLatest,
      @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.ivLatestCheck = ivLatestCheck;
    this.ivLikeCheck = ivLikeCheck;
    this.tvLatest = tvLatest;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; passing true would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_dialog_comment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommentFilterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Checked in order ivLatestCheck, ivLikeCheck, tvLatest, tvLike; if only the last two are
    // absent, tvLatest is reported.
    missingId: {
      id = R.id.ivLatestCheck;
      // Searches below rootView only, returning null instead of throwing when nothing carries the
      // id.
      ImageView ivLatestCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestCheck == null) {
        break missingId;
      }

      id = R.id.ivLikeCheck;
      ImageView ivLikeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCheck == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentDialogCommentFilterBinding((ConstraintLayout) rootView, ivLatestCheck,
          ivLikeCheck, tvLatest, tvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
