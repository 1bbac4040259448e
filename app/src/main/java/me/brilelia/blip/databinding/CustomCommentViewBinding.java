/*
 * Wraps the custom_comment_view layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view tree to bind. Both routes end in bind, which looks up every
 * required child by id and calls the private constructor only after all of them are found. The
 * root view also fills clMain, so the root must be a ConstraintLayout. If any child is absent,
 * bind stops at the first one and throws a NullPointerException naming that id, so every instance
 * holds a full set of non-null views.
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

import com.airbnb.lottie.LottieAnimationView;

import me.brilelia.blip.R;

/**
 * Every field is final, so a binding never switches to another view tree; binding a different tree
 * means calling bind again for a new instance.
 */
public final class CustomCommentViewBinding implements ViewBinding {
  /**
   * The top-level layout returned by getRoot; it is the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so clMain and getRoot always
   * refer to the same view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clModify;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final LottieAnimationView lavLike;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvCommentChildren;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vCommentChildren;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  @NonNull
  public final View vTranslate;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * is non-null.
   */
  private CustomCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clModify,
      @NonNull ConstraintLayout clProfileEnd, @NonNull CardView cvStar,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame,
      @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip,
      @NonNull LottieAnimationView lavLike, @NonNull ConstraintLayout textLay,
      @NonNull TextView tvCommentChildren, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName, @NonNull TextView tvStarText, @NonNull TextView tvTranslate,
      @NonNull View vBg, @NonNull View vCommentChildren, @NonNull View vDot, @NonNull View vLike,
      @NonNull View vProfile, @NonNull View vProfileSpace, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clModify = clModify;
    this.clProfileEnd = clProfileEnd;
    this.cvStar = cvStar;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.lavLike = lavLike;
    this.textLay = textLay;
    this.tvCommentChildren = tvCommentChildren;
    this.tvCommentCount = tvCommentCount;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvTranslate = tvTranslate;
    this.vBg = vBg;
    this.vCommentChildren = vCommentChildren;
    this.vDot = vDot;
    this.vLike = vLike;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
    this.vTranslate = vTranslate;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static CustomCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches manually afterwards, so the returned root is the
   * layout's own root rather than parent, while parent can still supply layout params during
   * inflation.
   */
  @NonNull
  public static CustomCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_comment_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and sets id before each lookup, so a null result leaves
   * id naming the view that was not found. It accepts any view tree containing these ids, not only
   * one produced by inflate here.
   */
  @NonNull
  public static CustomCommentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block ends in a return, so control can reach the code after it only through a break.
    missingId: {
      // This is a cast, not a lookup: if the root is not a ConstraintLayout, ClassCastException is
      // thrown before any child is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clModify;
      // findChildViewById yields null when no descendant has the id, and that triggers the break;
      // for example, with clModify absent, id still holds R.id.clModify and the message names it.
      ConstraintLayout clModify = ViewBindings.findChildViewById(rootView, id);
      if (clModify == null) {
        break missingId;
      }

      id = R.id.clProfileEnd;
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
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

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileFrame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.lavLike;
      // The declared type must match the layout's view class, otherwise the assignment throws
      // ClassCastException instead of the missing-id error.
      LottieAnimationView lavLike = ViewBindings.findChildViewById(rootView, id);
      if (lavLike == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvCommentChildren;
      TextView tvCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentChildren == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tvStarText;
      TextView tvStarText = ViewBindings.findChildViewById(rootView, id);
      if (tvStarText == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The remaining lookups are typed as plain View, so any view class carrying these ids
      // satisfies them; only presence is checked.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vCommentChildren;
      View vCommentChildren = ViewBindings.findChildViewById(rootView, id);
      if (vCommentChildren == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vProfileSpace;
      View vProfileSpace = ViewBindings.findChildViewById(rootView, id);
      if (vProfileSpace == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // Reached only after all 27 child lookups succeed; rootView is cast again for the root
      // field, which is the same object passed as clMain.
      return new CustomCommentViewBinding((ConstraintLayout) rootView, clMain, clModify,
          clProfileEnd, cvStar, ivComment, ivLike, ivOfficial, ivProfile, ivProfileFrame, ivStar,
          ivSuperBlip, lavLike, textLay, tvCommentChildren, tvCommentCount, tvDate, tvDesc,
          tvLikeCount, tvName, tvStarText, tvTranslate, vBg, vCommentChildren, vDot, vLike,
          vProfile, vProfileSpace, vTranslate);
    }
    // Turns the numeric id into its package:type/name form for the message; this runs only after a
    // break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree lacking tvDate produces a message ending in id/tvDate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
