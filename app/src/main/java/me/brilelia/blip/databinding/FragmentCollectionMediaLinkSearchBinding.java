/*
 * Wraps the fragment_collection_media_link_search layout, whose only required child is the
 * RecyclerView rvLink under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind, which finds rvLink by id and builds the binding, or throws if it is absent.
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

public final class FragmentCollectionMediaLinkSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLink;

  private FragmentCollectionMediaLinkSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLink) {
    this.rootView = rootView;
    this.rvLink = rvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionMediaLinkSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionMediaLinkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection_media_link_search, parent, false);
    // A true attachToParent needs a non-null parent, or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionMediaLinkSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvLink;
      RecyclerView rvLink = ViewBindings.findChildViewById(rootView, id);
      if (rvLink == null) {
        break missingId;
      }

      return new FragmentCollectionMediaLinkSearchBinding((ConstraintLayout) rootView, rvLink);
    }
    // Reached only when the rvLink lookup returned null. getResourceName turns the numeric id into
    // its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
