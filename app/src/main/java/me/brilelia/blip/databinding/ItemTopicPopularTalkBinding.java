/*
 * Binds the item_topic_popular_talk layout to typed fields. The inflate overloads create the view
 * tree, and bind finds each required child by id in declaration order. If a lookup comes back
 * null, bind stops and reports that id; otherwise all views go to the private constructor in one
 * call. The resulting object is immutable and shares its views with the tree rooted at getRoot.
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

public final class ItemTopicPopularTalkBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is the same instance as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Not looked up by id. bind assigns the root here, because a child search never matches the
   * root.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvTalkType;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  @NonNull
  public final TextView tvTalkType;

  private ItemTopicPopularTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clMain, @NonNull CardView cvMain,
      @NonNull CardView cvTalkType, @NonNull ImageView ivMain, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivTag, @NonNull ImageView ivTalk, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDay, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvNameTmp, @NonNull TextView tvTalkType) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.cvTalkType = cvTalkType;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivTag = ivTag;
    this.ivTalk = ivTalk;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.tvTalkType = tvTalkType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPopularTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. The caller must add getRoot to a container later if it is
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPopularTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that it can produce matching layout params. The
    // attach itself is done by hand below, and only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_topic_popular_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A layout missing a required view therefore throws after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTopicPopularTalkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException, but only after
      // clBg was found. A root that also lacks clBg reports the missing id instead.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      // From here on each lookup overwrites id before it runs. After a break, id always holds the
      // lookup that failed.
      id = R.id.cvTalkType;
      CardView cvTalkType = ViewBindings.findChildViewById(rootView, id);
      if (cvTalkType == null) {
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

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTalk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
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

      id = R.id.tvTalkType;
      TextView tvTalkType = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkType == null) {
        break missingId;
      }

      // Reached only when all 14 child lookups returned non-null. The root is cast again here, so
      // rootView and clMain end up as the same object.
      return new ItemTopicPopularTalkBinding((ConstraintLayout) rootView, clBg, clMain, cvMain,
          cvTalkType, ivMain, ivOfficial, ivTag, ivTalk, tvCount, tvCountTmp, tvDay, tvDesc, tvName,
          tvNameTmp, tvTalkType);
    }
    // Example: with cvTalkType missing, the loop breaks with id equal to R.id.cvTalkType. The
    // message names that resource, and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
