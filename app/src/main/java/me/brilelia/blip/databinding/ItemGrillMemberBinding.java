/*
 * Gives typed access to the views of the item_grill_member layout. The inflate overloads build the
 * tree and then call bind, which looks up the cvBg, cvMain and ivMain children in that order. An
 * absent child ends in a NullPointerException naming its id. The root must be a ConstraintLayout
 * and also serves as clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemGrillMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvBg;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  /**
   * Private so that instances exist only after bind has checked every view.
   */
  private ItemGrillMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvBg, @NonNull CardView cvMain,
      @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cvBg = cvBg;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrillMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrillMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grill_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrillMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById only searches below it.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvBg;
      CardView cvBg = ViewBindings.findChildViewById(rootView, id);
      if (cvBg == null) {
        break missingId;
      }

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

      return new ItemGrillMemberBinding((ConstraintLayout) rootView, clMain, cvBg, cvMain, ivMain);
    }
    // id holds the first id whose lookup returned null, for example cvMain if cvBg was found but
    // cvMain was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
