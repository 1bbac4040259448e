/*
 * Exposes the activity_splash layout's views as typed final fields, with a ConstraintLayout root
 * shared by rootView and clMain. inflate builds the hierarchy and passes it to bind. bind resolves
 * thirteen ids in order and takes the root itself as clMain. It throws a NullPointerException
 * naming the first id it could not find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Always the same object as clMain, because bind fills both from the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authorLay;

  @NonNull
  public final ConstraintLayout cheeringLay;

  /**
   * Not a separate view: bind assigns the cast root here, so clMain and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id and changes their
   * visibility together. bind still requires it to be in the hierarchy like any drawn view.
   */
  @NonNull
  public final Group gCheering;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivCheeringBoard;

  @NonNull
  public final ImageView ivCheeringLike;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Found by id among the root's descendants, unlike clMain, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout lyMain;

  @NonNull
  public final TextView tvBlip;

  @NonNull
  public final TextView tvCheering;

  @NonNull
  public final TextView tvCheeringLike;

  @NonNull
  public final TextView tvNickName;

  /**
   * bind passes the root twice, once as rootView and once as clMain.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authorLay, @NonNull ConstraintLayout cheeringLay,
      @NonNull ConstraintLayout clMain, @NonNull Group gCheering, @NonNull ImageView ivAuthor,
      @NonNull ImageView ivCheeringBoard, @NonNull ImageView ivCheeringLike,
      @NonNull ImageView ivMain, @NonNull ImageView ivTitle, @NonNull ConstraintLayout lyMain,
      @NonNull TextView tvBlip, @NonNull TextView tvCheering, @NonNull TextView tvCheeringLike,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.authorLay = authorLay;
    this.cheeringLay = cheeringLay;
    this.clMain = clMain;
    this.gCheering = gCheering;
    this.ivAuthor = ivAuthor;
    this.ivCheeringBoard = ivCheeringBoard;
    this.ivCheeringLike = ivCheeringLike;
    this.ivMain = ivMain;
    this.ivTitle = ivTitle;
    this.lyMain = lyMain;
    this.tvBlip = tvBlip;
    this.tvCheering = tvCheering;
    this.tvCheeringLike = tvCheeringLike;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. inflate
   * is never told to attach, since that would make it return the parent instead of the new root
   * that bind must cast to clMain.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast for clMain runs after authorLay and cheeringLay
   * are found, so a root of another type throws ClassCastException at that point, before the other
   * eleven lookups.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id recorded for the error message.
    int id;
    missingId: {
      id = R.id.authorLay;
      ConstraintLayout authorLay = ViewBindings.findChildViewById(rootView, id);
      if (authorLay == null) {
        break missingId;
      }

      id = R.id.cheeringLay;
      ConstraintLayout cheeringLay = ViewBindings.findChildViewById(rootView, id);
      if (cheeringLay == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so clMain never sets id and can never be the view named in
      // the error.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.gCheering;
      Group gCheering = ViewBindings.findChildViewById(rootView, id);
      if (gCheering == null) {
        break missingId;
      }

      id = R.id.ivAuthor;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivCheeringBoard;
      ImageView ivCheeringBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivCheeringBoard == null) {
        break missingId;
      }

      id = R.id.ivCheeringLike;
      ImageView ivCheeringLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCheeringLike == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lyMain;
      ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.tvBlip;
      TextView tvBlip = ViewBindings.findChildViewById(rootView, id);
      if (tvBlip == null) {
        break missingId;
      }

      id = R.id.tvCheering;
      TextView tvCheering = ViewBindings.findChildViewById(rootView, id);
      if (tvCheering == null) {
        break missingId;
      }

      id = R.id.tvCheeringLike;
      TextView tvCheeringLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCheeringLike == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // clMain is passed first as the root and again as the clMain field.
      return new ActivitySplashBinding(clMain, authorLay, cheeringLay, clMain, gCheering, ivAuthor,
          ivCheeringBoard, ivCheeringLike, ivMain, ivTitle, lyMain, tvBlip, tvCheering,
          tvCheeringLike, tvNickName);
    }
    // For example, if every view through ivTitle exists but lyMain is missing, id still holds
    // R.id.lyMain and the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
