/*
 * Wraps the fragment_collection_media_link_history layout, exposing a RecyclerView, two TextViews
 * and a plain View alongside the ConstraintLayout root. inflate builds the tree from the layout
 * resource and passes it to bind, and bind can also be called on an existing tree. Each of the
 * four children is looked up by id in a fixed order. The binding is constructed only once all four
 * are found, so every public field is non-null on a returned instance.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentCollectionMediaLinkHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeaderLine;

  private FragmentCollectionMediaLinkHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMain, @NonNull TextView tvDelete, @NonNull TextView tvTitle,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionMediaLinkHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionMediaLinkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that parent without
    // adding it. The addView below runs only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_collection_media_link_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionMediaLinkHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes the layout's top element is one. A different
      // root type throws ClassCastException here rather than the missing-view error.
      return new FragmentCollectionMediaLinkHistoryBinding((ConstraintLayout) rootView, rvMain,
          tvDelete, tvTitle, vHeaderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
