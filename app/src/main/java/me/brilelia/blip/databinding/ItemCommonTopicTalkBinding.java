/*
 * Binds the views of the item_common_topic_talk layout to typed final fields, giving callers
 * direct access to each child of one list item. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds the eleven required children by id, uses the root itself as clMain,
 * and calls the private constructor only when every lookup succeeded. The root has to be a
 * ConstraintLayout. A missing child stops construction with a NullPointerException that names its
 * id, so a returned binding never holds a null field.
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

public final class ItemCommonTopicTalkBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view that bind also stores in clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Filled with the root view itself rather than a child found by id, so changing clMain changes
   * the item root.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final View vLine;

  private ItemCommonTopicTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clMain, @NonNull CardView cvMain,
      @NonNull ImageView ivMain, @NonNull ImageView ivOfficial, @NonNull ImageView ivRank,
      @NonNull ImageView ivTalk, @NonNull TextView tvArtist, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull View vLine) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivRank = ivRank;
    this.ivTalk = ivTalk;
    this.tvArtist = tvArtist;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTopicTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to build
    // LayoutParams from and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTopicTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens by hand below so the
    // returned binding is always rooted at the item view, even when it is attached.
    View root = inflater.inflate(R.layout.item_common_topic_talk, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTopicTalkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with both ivTalk and tvArtist
      // absent, the message names ivTalk.
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivTalk;
      // Looked up like the other children; its absence throws, so a layout variant without ivTalk
      // cannot be bound with this class.
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root is passed both as rootView
      // and as clMain.
      return new ItemCommonTopicTalkBinding((ConstraintLayout) rootView, clBg, clMain, cvMain,
          ivMain, ivOfficial, ivRank, ivTalk, tvArtist, tvDesc, tvName, tvRank, vLine);
    }
    // getResourceName maps the int id back to its package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
