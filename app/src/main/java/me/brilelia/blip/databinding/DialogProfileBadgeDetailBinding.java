/*
 * Gives typed access to the views of the dialog_profile_badge_detail layout, which include a badge
 * image, a close image, a progress bar and several text fields. Callers get an instance through
 * one of the two inflate overloads or through bind. The inflate overloads only create the view
 * tree and then delegate to bind. bind finds all nine required children beneath the root in a
 * fixed order and passes them to the private constructor. Because a missing view raises an
 * exception before construction, a returned binding never has an empty field, and callers can use
 * each field without null checks.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class DialogProfileBadgeDetailBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind obtains it by casting the passed root, so the layout's
   * top view must be a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pgMaxLevel;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextDesc;

  @NonNull
  public final TextView tvNextLevel;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees that each
   * argument was actually found.
   */
  private DialogProfileBadgeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull ImageView ivClose, @NonNull ProgressBar pgMaxLevel,
      @NonNull TextView tvBadgeTitle, @NonNull TextView tvCurrentLevel, @NonNull TextView tvDate,
      @NonNull TextView tvLevel, @NonNull TextView tvNextDesc, @NonNull TextView tvNextLevel) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivClose = ivClose;
    this.pgMaxLevel = pgMaxLevel;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvNextDesc = tvNextDesc;
    this.tvNextLevel = tvNextLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static DialogProfileBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens through addView just below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile_badge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileBadgeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pgMaxLevel;
      ProgressBar pgMaxLevel = ViewBindings.findChildViewById(rootView, id);
      if (pgMaxLevel == null) {
        break missingId;
      }

      id = R.id.tvBadgeTitle;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNextDesc;
      TextView tvNextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDesc == null) {
        break missingId;
      }

      id = R.id.tvNextLevel;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Six of them are TextViews, so
      // swapping two of those would still compile but would wire the wrong views to the fields.
      return new DialogProfileBadgeDetailBinding((ConstraintLayout) rootView, ivBadge, ivClose,
          pgMaxLevel, tvBadgeTitle, tvCurrentLevel, tvDate, tvLevel, tvNextDesc, tvNextLevel);
    }
    // id is left at the id that failed, so with ivBadge and ivClose present but pgMaxLevel
    // missing, the exception text carries pgMaxLevel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
