/*
 * Binds the fragment_common_vote_track layout and gives callers typed handles to its search bar
 * parts (container, text field, search and delete icons, side and centre spacer views), a vote
 * container with its label, and a RecyclerView. Both inflate overloads build the tree and pass it
 * to bind. bind looks up all ten children in declaration order and throws at the first one that is
 * missing. Because every field is final and set once, the handles stay valid for as long as the
 * view tree does.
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

public final class FragmentCommonVoteTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * This field is typed only as View even though its name starts like the container fields, so
   * callers must cast it to use it as anything more specific.
   */
  @NonNull
  public final View clSearchVerticalCenter;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvVote;

  /**
   * vSearchLeft and vSearchRight are plain Views. Nothing in this code gives them behaviour beyond
   * their presence in the layout.
   */
  @NonNull
  public final View vSearchLeft;

  @NonNull
  public final View vSearchRight;

  private FragmentCommonVoteTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull View clSearchVerticalCenter,
      @NonNull ConstraintLayout clVote, @NonNull EditText etSearch, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvMain, @NonNull TextView tvVote,
      @NonNull View vSearchLeft, @NonNull View vSearchRight) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearchVerticalCenter = clSearchVerticalCenter;
    this.clVote = clVote;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.rvMain = rvMain;
    this.tvVote = tvVote;
    this.vSearchLeft = vSearchLeft;
    this.vSearchRight = vSearchRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonVoteTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonVoteTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so that the root gets matching layout params. The actual
    // attach happens in the branch below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_vote_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonVoteTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are ten required lookups, run from clSearch down to vSearchRight. Each null result
    // jumps straight past the constructor to the error path, so no binding is ever built with a
    // null field.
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

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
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

      // The root is cast to ConstraintLayout only after every child has been found. A root of
      // another type therefore fails here with ClassCastException and not with the missing-id
      // error.
      return new FragmentCommonVoteTrackBinding((ConstraintLayout) rootView, clSearch,
          clSearchVerticalCenter, clVote, etSearch, ivDelete, ivSearch, rvMain, tvVote, vSearchLeft,
          vSearchRight);
    }
    // id keeps the value set just before the failed lookup. If clSearch, clSearchVerticalCenter,
    // clVote and etSearch are found but ivDelete is not, the message ends in package:id/ivDelete
    // and the remaining five ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
