/*
 * Inflates or wraps the item_unit_add layout and keeps references to a card, a text view and two
 * ConstraintLayouts, one of which is the root itself. Both inflate overloads finish in bind. bind
 * looks up clMain, cvParent and tvName in that order, and stops at the first absent view. It
 * throws naming that view, so only one missing id is reported per call.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemUnitAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The same object as rootView, taken from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final TextView tvName;

  private ItemUnitAddBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvParent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvParent = cvParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, not the parent, which bind then
    // casts.
    View root = inflater.inflate(R.layout.item_unit_add, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clMain;
      // Checked first, so if clMain and tvName were both absent, only clMain would be named in the
      // exception.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // clParent comes from the root and needs no check; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvParent;
      CardView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUnitAddBinding((ConstraintLayout) rootView, clMain, clParent, cvParent, tvName);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a name like
    // package:id/cvParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
