/*
 * Holds typed references to the fourteen views of the activity_search layout and to its
 * ConstraintLayout root, so callers use fields instead of repeated id lookups. Either inflate
 * overload creates the layout and hands the new root to bind. bind looks up each id in a fixed
 * order and builds the object only when every one is found. All fields are final and are set once
 * in the private constructor.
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

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; it is kept private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View clSearchVerticalCenter;

  @NonNull
  public final ConstraintLayout clVote;

  /**
   * Typed as the app's ContentViewPager, so a view with this id but a different class fails the
   * implicit cast in bind with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vSearchLeft;

  @NonNull
  public final View vSearchRight;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null, so the annotations hold.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull View clSearchVerticalCenter,
      @NonNull ConstraintLayout clVote, @NonNull ContentViewPager cvp, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvTag, @NonNull TabLayout tlMain, @NonNull TextView tvHeader,
      @NonNull View vHeader, @NonNull View vSearchLeft, @NonNull View vSearchRight) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearchVerticalCenter = clSearchVerticalCenter;
    this.clVote = clVote;
    this.cvp = cvp;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.rvTag = rvTag;
    this.tlMain = tlMain;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vSearchLeft = vSearchLeft;
    this.vSearchRight = vSearchRight;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is attached nowhere,
   * so the caller must add it or set it as content itself.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it. Given a parent and attachToRoot true, LayoutInflater.inflate returns the parent rather
   * than the new view, so inflate is always told not to attach. The parent then only supplies
   * layout params, and the attach is done by hand before bind sees the layout's own root.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, because the constructor call casts it, and
   * each id must resolve to a descendant of the matching class. Lookups run in the listed order,
   * so when clVote and etSearch are both absent the error names clVote.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id recorded for the error message.
    int id;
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

      id = R.id.clVote;
      ConstraintLayout clVote = ViewBindings.findChildViewById(rootView, id);
      if (clVote == null) {
        break missingId;
      }

      id = R.id.cvp;
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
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

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tlMain;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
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

      return new ActivitySearchBinding((ConstraintLayout) rootView, clSearch,
          clSearchVerticalCenter, clVote, cvp, etSearch, ivClose, ivDelete, ivSearch, rvTag, tlMain,
          tvHeader, vHeader, vSearchLeft, vSearchRight);
    }
    // This point is reached only through a break, and id still holds the value set just before the
    // failed lookup. For example, with every view up to ivSearch present and rvTag absent, the
    // message carries rvTag's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
