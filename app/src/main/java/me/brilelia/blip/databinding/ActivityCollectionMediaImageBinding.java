/*
 * Wraps an inflated activity_collection_media_image layout in an object that holds typed, non-null
 * references to its root ConstraintLayout and 38 descendant views, so callers reach them without
 * repeated ID lookups. Both inflate overloads build the hierarchy and hand it to bind. bind is the
 * only caller of the private constructor, and it can also be used on a hierarchy inflated
 * elsewhere. bind checks the expected IDs in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so any returned instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Each instance is tied to one hierarchy and keeps the references found at bind time, so a view
 * later removed from or replaced in the layout is not reflected in these fields.
 */
public final class ActivityCollectionMediaImageBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the descendant whose ID matches the field name; its declared class is
   * the class the lookup result was cast to, so it must match the class used for that ID in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clCountFull;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clHeaderFull;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainFull;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clRightFull;

  @NonNull
  public final CardView cvSubscribe;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivImageEdit;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final TextView ivWriteFull;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSelectCountFull;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendFull;

  @NonNull
  public final TextView tvTmp;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vSelect;

  @NonNull
  public final View vSend;

  @NonNull
  public final View vSendFull;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vSubscribe;

  /**
   * The parameters are already null-checked by bind, so the body only assigns them. The argument
   * order in bind must match this order, because many parameters share a type and a swapped pair
   * would still compile.
   */
  private ActivityCollectionMediaImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCount, @NonNull ConstraintLayout clCountFull,
      @NonNull ConstraintLayout clFull, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clHeaderFull, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainFull,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout clRightFull,
      @NonNull CardView cvSubscribe, @NonNull ImageView ivBack, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull ImageView ivImageEdit,
      @NonNull ImageView ivSubscribe, @NonNull TextView ivWrite, @NonNull TextView ivWriteFull,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvImageFull,
      @NonNull RecyclerView rvSelect, @NonNull TextView tvHeader, @NonNull TextView tvNow,
      @NonNull TextView tvNumber, @NonNull TextView tvSelectCount,
      @NonNull TextView tvSelectCountFull, @NonNull TextView tvSend, @NonNull TextView tvSendFull,
      @NonNull TextView tvTmp, @NonNull TextView tvTotal, @NonNull View vHeader,
      @NonNull View vHeaderFull, @NonNull View vSelect, @NonNull View vSend,
      @NonNull View vSendFull, @NonNull View vSpace, @NonNull View vSubscribe) {
    this.rootView = rootView;
    this.clCount = clCount;
    this.clCountFull = clCountFull;
    this.clFull = clFull;
    this.clHeader = clHeader;
    this.clHeaderFull = clHeaderFull;
    this.clImage = clImage;
    this.clMain = clMain;
    this.clMainFull = clMainFull;
    this.clRight = clRight;
    this.clRightFull = clRightFull;
    this.cvSubscribe = cvSubscribe;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivImageEdit = ivImageEdit;
    this.ivSubscribe = ivSubscribe;
    this.ivWrite = ivWrite;
    this.ivWriteFull = ivWriteFull;
    this.rvImage = rvImage;
    this.rvImageFull = rvImageFull;
    this.rvSelect = rvSelect;
    this.tvHeader = tvHeader;
    this.tvNow = tvNow;
    this.tvNumber = tvNumber;
    this.tvSelectCount = tvSelectCount;
    this.tvSelectCountFull = tvSelectCountFull;
    this.tvSend = tvSend;
    this.tvSendFull = tvSendFull;
    this.tvTmp = tvTmp;
    this.tvTotal = tvTotal;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vSelect = vSelect;
    this.vSend = vSend;
    this.vSendFull = vSendFull;
    this.vSpace = vSpace;
    this.vSubscribe = vSubscribe;
  }

  /**
   * Returns the top-level view that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies no layout parameters to the root, so the caller must
   * place it, for example through setContentView or addView.
   */
  @NonNull
  public static ActivityCollectionMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the new
   * root.
   */
  @NonNull
  public static ActivityCollectionMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent's type, while still returning the inflated root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_collection_media_image, parent, false);
    // Adding the view here keeps root as the inflated view, and addView appends it after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout whose descendants include every listed ID with a
   * matching class. Otherwise it throws NullPointerException for a missing ID or
   * ClassCastException for a wrong class.
   */
  @NonNull
  public static ActivityCollectionMediaImageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id always holds the ID tried most recently, so after a break it identifies the absent view
    // for the single shared throw below.
    missingId: {
      id = R.id.clCount;
      // findChildViewById searches rootView's descendants and returns null if none has the ID. Its
      // result is cast to the declared local type, so a view of another class at this ID throws
      // ClassCastException here instead of yielding null.
      ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.clCountFull;
      ConstraintLayout clCountFull = ViewBindings.findChildViewById(rootView, id);
      if (clCountFull == null) {
        break missingId;
      }

      id = R.id.clFull;
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clHeaderFull;
      ConstraintLayout clHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderFull == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMainFull;
      ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
      if (clMainFull == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.clRightFull;
      ConstraintLayout clRightFull = ViewBindings.findChildViewById(rootView, id);
      if (clRightFull == null) {
        break missingId;
      }

      id = R.id.cvSubscribe;
      CardView cvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscribe == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivImageEdit;
      ImageView ivImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEdit == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.ivWriteFull;
      TextView ivWriteFull = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteFull == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rvImageFull;
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNow;
      // For example, if no view had ID tvNow, the lookups from clCount through tvNumber would
      // succeed, id would become R.id.tvNow, this check would break out, and the lookups after it
      // would never run.
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvSelectCountFull;
      TextView tvSelectCountFull = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountFull == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendFull;
      TextView tvSendFull = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFull == null) {
        break missingId;
      }

      id = R.id.tvTmp;
      TextView tvTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTmp == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderFull;
      View vHeaderFull = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderFull == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      id = R.id.vSend;
      View vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      id = R.id.vSendFull;
      View vSendFull = ViewBindings.findChildViewById(rootView, id);
      if (vSendFull == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local handed to the constructor is
      // non-null.
      id = R.id.vSubscribe;
      View vSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (vSubscribe == null) {
        break missingId;
      }

      // rootView is cast only after all child lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException only when every ID was found.
      return new ActivityCollectionMediaImageBinding((ConstraintLayout) rootView, clCount,
          clCountFull, clFull, clHeader, clHeaderFull, clImage, clMain, clMainFull, clRight,
          clRightFull, cvSubscribe, ivBack, ivCheck, ivClose, ivHeader, ivImageEdit, ivSubscribe,
          ivWrite, ivWriteFull, rvImage, rvImageFull, rvSelect, tvHeader, tvNow, tvNumber,
          tvSelectCount, tvSelectCountFull, tvSend, tvSendFull, tvTmp, tvTotal, vHeader,
          vHeaderFull, vSelect, vSend, vSendFull, vSpace, vSubscribe);
    }
    // This line is reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so the message shows a readable ID such as one ending in id/tvNow.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created on this path, so a caller that catches the exception has nothing
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
