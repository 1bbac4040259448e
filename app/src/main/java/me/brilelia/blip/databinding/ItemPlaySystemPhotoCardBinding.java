/*
 * Binds the item_play_system_photo_card layout, exposing its root ConstraintLayout and six
 * children (two TextViews, one CardView, three ImageViews) as final fields. inflate creates the
 * tree and delegates to bind. bind resolves the children one by one in alphabetical ID order and
 * builds the binding only once all six are found; the first absent ID ends the search and becomes
 * the error message.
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

public final class ItemPlaySystemPhotoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView, so the view carrying R.id.btMove must be a TextView or a subclass of it,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btMove;

  @NonNull
  public final CardView cvFloating;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvFloating;

  private ItemPlaySystemPhotoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btMove, @NonNull CardView cvFloating, @NonNull ImageView ivColor,
      @NonNull ImageView ivDefault, @NonNull ImageView ivTitle, @NonNull TextView tvFloating) {
    this.rootView = rootView;
    this.btMove = btMove;
    this.cvFloating = cvFloating;
    this.ivColor = ivColor;
    this.ivDefault = ivDefault;
    this.ivTitle = ivTitle;
    this.tvFloating = tvFloating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySystemPhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySystemPhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the boolean decides whether addView below attaches
    // the root, and a true value with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_play_system_photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySystemPhotoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID that failed; for
    // example if ivColor and tvFloating are both absent, the search stops at ivColor and only that
    // ID is reported.
    missingId: {
      id = R.id.btMove;
      TextView btMove = ViewBindings.findChildViewById(rootView, id);
      if (btMove == null) {
        break missingId;
      }

      id = R.id.cvFloating;
      // findChildViewById is generic, so the cast to CardView happens on assignment: a view of
      // another class under this ID throws ClassCastException rather than taking the null branch.
      CardView cvFloating = ViewBindings.findChildViewById(rootView, id);
      if (cvFloating == null) {
        break missingId;
      }

      id = R.id.ivColor;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvFloating;
      TextView tvFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvFloating == null) {
        break missingId;
      }

      // All six children are known to be non-null at this point, which is what the constructor's
      // NonNull parameters rely on.
      return new ItemPlaySystemPhotoCardBinding((ConstraintLayout) rootView, btMove, cvFloating,
          ivColor, ivDefault, ivTitle, tvFloating);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
