/*
 * Binds the fragment_common_vote_youtube layout to typed, non-null fields. These cover a search
 * bar (container, centre and side spacer views, text field, search and delete icons), a vote
 * container with its TextView, and a RecyclerView. The inflate overloads create the tree and
 * delegate to bind, which resolves the ten children one after another and throws on the first
 * missing one. bind can also wrap a tree that was inflated elsewhere, provided its root is a
 * ConstraintLayout.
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

public final class FragmentCommonVoteYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast by the caller.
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
   * Both side views are kept only as View, so no widget-specific API is available through these
   * fields.
   */
  @NonNull
  public final View vSearchLeft;

  @NonNull
  public final View vSearchRight;

  private FragmentCommonVoteYoutubeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCommonVoteYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonVoteYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself and uses parent only for layout params. The
    // following branch adds the root to parent when asked, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_common_vote_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonVoteYoutubeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go clSearch, clSearchVerticalCenter, clVote, etSearch, ivDelete, ivSearch, rvMain,
    // tvVote, vSearchLeft, vSearchRight. A single null result abandons the block.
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

      // The ConstraintLayout cast is reached only when all ten lookups have succeeded, so the root
      // type is checked last.
      return new FragmentCommonVoteYoutubeBinding((ConstraintLayout) rootView, clSearch,
          clSearchVerticalCenter, clVote, etSearch, ivDelete, ivSearch, rvMain, tvVote, vSearchLeft,
          vSearchRight);
    }
    // Because id is overwritten before each lookup, it holds the id that failed. A tree missing
    // only tvVote gives a message ending in package:id/tvVote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
