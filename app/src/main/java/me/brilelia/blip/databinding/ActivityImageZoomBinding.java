/*
 * Binds the views of the activity_image_zoom layout to typed final fields for callers. inflate
 * builds the layout and passes its root to bind, and bind also accepts a root that was inflated
 * elsewhere. bind looks up fourteen child ids in field order and stops at the first one it cannot
 * find, turning that id into a resource name for the exception message. Only after every lookup
 * succeeds is the root cast to ConstraintLayout and passed to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityImageZoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not found by id but is the view handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivCloseFull;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed RecyclerView, so bind's assignment throws ClassCastException if the view under this id
   * is some other type.
   */
  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final TextView tvNowPage;

  @NonNull
  public final TextView tvNowPageTmp;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTotalPageSpace;

  /**
   * Private, so every instance comes from bind with each view already checked against null;
   * nothing here validates.
   */
  private ActivityImageZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFull,
      @NonNull ConstraintLayout clMainFull, @NonNull ImageView ivAll,
      @NonNull ImageView ivCloseFull, @NonNull ImageView ivShare,
      @NonNull RecyclerView rvImageFull, @NonNull TextView tvNowPage,
      @NonNull TextView tvNowPageTmp, @NonNull TextView tvTotalPage, @NonNull View vHeaderFull,
      @NonNull View vMore, @NonNull View vShareSpace, @NonNull View vTotalPageSpace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFull = clFull;
    this.clMainFull = clMainFull;
    this.ivAll = ivAll;
    this.ivCloseFull = ivCloseFull;
    this.ivShare = ivShare;
    this.rvImageFull = rvImageFull;
    this.tvNowPage = tvNowPage;
    this.tvNowPageTmp = tvNowPageTmp;
    this.tvTotalPage = tvTotalPage;
    this.vHeaderFull = vHeaderFull;
    this.vMore = vMore;
    this.vShareSpace = vShareSpace;
    this.vTotalPageSpace = vTotalPageSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so a non-null parent only supplies layout parameters. Attaching
   * happens in the addView call, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the root is added to parent before bind runs, so it stays there if bind
    // throws.
    return bind(root);
  }

  /**
   * The result is either complete or an exception is thrown; null is never returned.
   */
  @NonNull
  public static ActivityImageZoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A failed lookup breaks out with id still set, so the message names the first view missing in
    // this order. If ivShare and tvTotalPage were both absent, it would name ivShare.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clMainFull;
      ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
      if (clMainFull == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivCloseFull;
      ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFull == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rvImageFull;
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.tvNowPage;
      TextView tvNowPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPage == null) {
        break missingId;
      }

      id = R.id.tvNowPageTmp;
      TextView tvNowPageTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPageTmp == null) {
        break missingId;
      }

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      id = R.id.vHeaderFull;
      View vHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderFull == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vShareSpace;
      View vShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (vShareSpace == null) {
        break missingId;
      }

      id = R.id.vTotalPageSpace;
      View vTotalPageSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTotalPageSpace == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout but
      // holds every id therefore gets past the lookups and then fails with ClassCastException.
      return new ActivityImageZoomBinding((ConstraintLayout) rootView, clBottom, clFull, clMainFull,
          ivAll, ivCloseFull, ivShare, rvImageFull, tvNowPage, tvNowPageTmp, tvTotalPage,
          vHeaderFull, vMore, vShareSpace, vTotalPageSpace);
    }
    // getResourceName gives the package:type/entry form, such as me.brilelia.blip:id/vMore, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the failure surfaces where the binding is made rather than
    // at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
