/*
 * Binds the item_artist_suggest_state layout and exposes its root ConstraintLayout as clMain. It
 * also holds eleven required descendants: a layout, a card, two images, a progress bar, four texts
 * and two plain views. Callers either inflate a fresh copy, optionally attaching it, or pass an
 * existing root to bind. bind checks each child in declaration order and throws on the first one
 * that is absent, so a returned binding never holds a null view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemArtistSuggestStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGauge;

  /**
   * This is the same object as the root, not a child; bind sets it with a cast.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentDesc;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMain;

  private ItemArtistSuggestStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGauge, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivArrow, @NonNull ImageView ivProfile,
      @NonNull ProgressBar pbGauge, @NonNull TextView tvArtistName, @NonNull TextView tvNumber,
      @NonNull TextView tvPercent, @NonNull TextView tvPercentDesc, @NonNull View vBg,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clGauge = clGauge;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivArrow = ivArrow;
    this.ivProfile = ivProfile;
    this.pbGauge = pbGauge;
    this.tvArtistName = tvArtistName;
    this.tvNumber = tvNumber;
    this.tvPercent = tvPercent;
    this.tvPercentDesc = tvPercentDesc;
    this.vBg = vBg;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistSuggestStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSuggestStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the inflater never attaches it.
    // The branch below does that, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_artist_suggest_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSuggestStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.clGauge;
      ConstraintLayout clGauge = ViewBindings.findChildViewById(rootView, id);
      if (clGauge == null) {
        break missingId;
      }

      // The cast runs only after clGauge is found. A root of another type gets this far and fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPercentDesc;
      TextView tvPercentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentDesc == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new ItemArtistSuggestStateBinding((ConstraintLayout) rootView, clGauge,
          clMain, cvMain, ivArrow, ivProfile, pbGauge, tvArtistName, tvNumber,
          tvPercent, tvPercentDesc, vBg, vMain);
    }
    // Suppose clGauge, cvMain and ivArrow are found but ivProfile is not. Then id is
    // R.id.ivProfile here and the exception names ivProfile. Later views such as pbGauge are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
