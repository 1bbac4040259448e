/*
 * Gives typed access to the views of the activity_collection_search layout. inflate builds the
 * view tree from that layout and hands it to bind. bind finds each of eleven required children by
 * ID and builds a holder of them plus the root. bind can also be called on its own with a tree
 * inflated elsewhere. Every field is final and is set once in the private constructor, so a
 * binding never changes after it is created; callers show getRoot and reach the views through the
 * public fields.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Instances come only from bind, either directly or through one of the inflate overloads, because
 * the constructor is private.
 */
public final class ActivityCollectionSearchBinding implements ViewBinding {
  /**
   * The root that bind was given, cast to ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final View clSearchVerticalCenter;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vSearchLeft;

  @NonNull
  public final View vSearchRight;

  /**
   * Stores references that bind has already found and checked; it does no lookups or null checks
   * of its own.
   */
  private ActivityCollectionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull View clSearchVerticalCenter,
      @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvMain, @NonNull TextView tvHeader,
      @NonNull View vHeader, @NonNull View vSearchLeft, @NonNull View vSearchRight) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearchVerticalCenter = clSearchVerticalCenter;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vSearchLeft = vSearchLeft;
    this.vSearchRight = vSearchRight;
  }

  /**
   * Returns the root stored at construction, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached, so the
   * caller must add it somewhere.
   */
  @NonNull
  public static ActivityCollectionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to resolve the root's layout attributes.
   * attachToParent true needs a non-null parent, because the parent is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityCollectionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent; bind depends on getting that root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_collection_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, bind throws even though the root may
    // already be inside the parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other type fails at the final cast
   * with ClassCastException, after all the lookups have succeeded.
   */
  @NonNull
  public static ActivityCollectionSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID of the latest lookup, so after a break it names the view that was not found. If
    // several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clSearchVerticalCenter;
      View clSearchVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (clSearchVerticalCenter == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vSearchLeft;
      View vSearchLeft = ViewBindings.findChildViewById(rootView, id);
      if (vSearchLeft == null) {
        break missingId;
      }

      id = R.id.vSearchRight;
      View vSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (vSearchRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, so every constructor
      // argument meets its NonNull annotation.
      return new ActivityCollectionSearchBinding((ConstraintLayout) rootView, clSearch,
          clSearchVerticalCenter, etSearch, ivClose, ivDelete, ivSearch, rvMain, tvHeader, vHeader,
          vSearchLeft, vSearchRight);
    }
    // Turns the numeric ID into its resource name, of the form package:type/entry, so the
    // exception message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
