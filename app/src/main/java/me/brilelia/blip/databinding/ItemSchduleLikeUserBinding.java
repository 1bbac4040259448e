/*
 * Holds direct references to the views of the item_schdule_like_user layout so callers can reach
 * them without repeated lookups. Callers get an instance either from inflate, which builds the
 * layout and then delegates to bind, or from bind on a view that is already inflated. bind
 * resolves each child by id in a fixed order and stops with a NullPointerException naming the
 * first id it cannot find. Every field is final and set once in the private constructor, so a
 * returned instance holds a non-null reference for each view.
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

public final class ItemSchduleLikeUserBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always refers to the
   * same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View vBg;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null.
   */
  private ItemSchduleLikeUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clProfileEnd,
      @NonNull CardView cvStar, @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame,
      @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvName, @NonNull TextView tvStarText,
      @NonNull TextView tvState, @NonNull View vBg) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clProfileEnd = clProfileEnd;
    this.cvStar = cvStar;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.textLay = textLay;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvState = tvState;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent LayoutInflater does not
   * apply the root's layout_ attributes, so the caller must set layout params if it needs them.
   */
  @NonNull
  public static ItemSchduleLikeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemSchduleLikeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses parent only to build layout params; with true it
    // would return parent, and bind would then receive parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.item_schdule_like_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches the layout. Each child is found with
   * ViewBindings.findChildViewById, which searches beneath rootView, and a null result leaves id
   * holding that view's id.
   */
  @NonNull
  public static ItemSchduleLikeUserBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if children are also missing.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups run in this order; if both tvName and vBg were absent, the exception would name
      // tvName because it is checked first.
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

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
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

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned non-null.
      return new ItemSchduleLikeUserBinding((ConstraintLayout) rootView, clMain, clProfileEnd,
          cvStar, ivProfile, ivProfileFrame, ivStar, ivSuperBlip, textLay, tvName, tvStarText,
          tvState, vBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
