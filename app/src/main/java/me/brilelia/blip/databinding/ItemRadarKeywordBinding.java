/*
 * Gives typed access to the views of item_radar_keyword: the inflate overloads create the tree and
 * defer to bind, which checks six children by id and builds the binding only when every one
 * exists. The outer ConstraintLayout is the root itself; it is returned by getRoot() and also
 * stored in clMain.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemRadarKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vArrow;

  @NonNull
  public final View vArrowSpace;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemRadarKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivArrow, @NonNull TextView tvKeyword,
      @NonNull TextView tvNumber, @NonNull View vArrow, @NonNull View vArrowSpace,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivArrow = ivArrow;
    this.tvKeyword = tvKeyword;
    this.tvNumber = tvNumber;
    this.vArrow = vArrow;
    this.vArrowSpace = vArrowSpace;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never attaches here; attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_radar_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarKeywordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      // Lookups run in this order and stop at the first gap: if vArrow is missing, ivArrow,
      // tvKeyword and tvNumber are found, id ends as R.id.vArrow, and vArrowSpace and vLine are
      // never searched.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vArrow;
      View vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      id = R.id.vArrowSpace;
      View vArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArrowSpace == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemRadarKeywordBinding((ConstraintLayout) rootView, clMain, ivArrow, tvKeyword,
          tvNumber, vArrow, vArrowSpace, vLine);
    }
    // Reached only through a break, so id names the first missing child; getResourceName turns it
    // into a readable entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
