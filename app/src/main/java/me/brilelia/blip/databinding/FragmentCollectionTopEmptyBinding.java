/*
 * Wraps the fragment_collection_top_empty layout, holding one field per named view: a card, three
 * image views, twelve text views, four plain views and the root itself. inflate builds the tree
 * from the layout resource and hands it to bind, which can also be called on a tree inflated
 * elsewhere. bind looks up the children one at a time in a fixed order and constructs the binding
 * only once every lookup has succeeded, so all fields of a returned instance are non-null. The
 * root ConstraintLayout appears twice: as rootView behind getRoot and as the public clParent
 * field.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentCollectionTopEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clLine;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vLike;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView type, so the
   * argument order in bind must match this list exactly; a swap would still compile.
   */
  private FragmentCollectionTopEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clLine, @NonNull ConstraintLayout clParent, @NonNull CardView cvMain,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivProfile,
      @NonNull TextView tvBadge, @NonNull TextView tvCommentCount, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvDesc, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvNameTmp, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vComment, @NonNull View vLike) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivProfile = ivProfile;
    this.tvBadge = tvBadge;
    this.tvCommentCount = tvCommentCount;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vComment = vComment;
    this.vLike = vLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionTopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionTopEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the parent's layout params
    // apply. The addView step is separate and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_top_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionTopEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the block is left,
    // id still names that view. For example, if tvDate is absent, every earlier lookup has passed
    // and the message reports tvDate.
    missingId: {
      id = R.id.clLine;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed on the root would not be found this way.
      View clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      // No lookup is needed for clParent because it is the root. The cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vComment;
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      // rootView is cast again here to match the constructor's parameter type. It is the same
      // object already held as clParent.
      return new FragmentCollectionTopEmptyBinding((ConstraintLayout) rootView, clLine, clParent,
          cvMain, ivComment, ivLike, ivProfile, tvBadge, tvCommentCount, tvCount, tvCountTmp, tvDate,
          tvDay, tvDesc, tvLikeCount, tvName, tvNameTmp, tvSubTitle, tvTitle, vBg, vComment, vLike);
    }
    // Runs only after a break. getResourceName maps the id to its full resource name for the
    // message, and the exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
