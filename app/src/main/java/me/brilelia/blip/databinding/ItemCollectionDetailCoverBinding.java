/*
 * Binds the views of item_collection_detail_cover to twenty typed final fields. Either inflate
 * method builds the tree and passes the new view to bind, and bind can also be used on a tree that
 * already exists. The private constructor is reached only from bind. Lookups run in a fixed order,
 * and the first absent ID ends bind with an exception, so a binding either has every view or is
 * never created. No field refers to the root, which is reached through getRoot.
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

public final class ItemCollectionDetailCoverBinding implements ViewBinding {
  /**
   * Stored from the view bind received; it is cast only once, in bind's return statement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstLay;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  /**
   * Only found and stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvViewCountTmp;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vName;

  @NonNull
  public final View vNameLeftSpace;

  @NonNull
  public final View vNameRightSpace;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  /**
   * Every argument comes from bind's lookups and is stored unchanged; the fields are final, so a
   * binding keeps pointing at the same views for its whole life.
   */
  private ItemCollectionDetailCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstLay, @NonNull ImageView ivFirst, @NonNull ImageView ivMain,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull RecyclerView rvTag, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvFirst, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvView, @NonNull TextView tvViewCountTmp,
      @NonNull View vBg, @NonNull View vName, @NonNull View vNameLeftSpace,
      @NonNull View vNameRightSpace, @NonNull View vProfile, @NonNull View vProfileSpace) {
    this.rootView = rootView;
    this.firstLay = firstLay;
    this.ivFirst = ivFirst;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.rvTag = rvTag;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvFirst = tvFirst;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.tvViewCountTmp = tvViewCountTmp;
    this.vBg = vBg;
    this.vName = vName;
    this.vNameLeftSpace = vNameLeftSpace;
    this.vNameRightSpace = vNameRightSpace;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes are not turned into
   * LayoutParams and the caller must add getRoot() to a container.
   */
  @NonNull
  public static ItemCollectionDetailCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionDetailCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the inflater returns the inflated view, which bind needs;
    // addView below does the attaching when asked, and a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.item_collection_detail_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionDetailCoverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one names the error.
    int id;
    // break leaves this block early and goes to the throw, where id is the ID whose lookup came
    // back null.
    missingId: {
      id = R.id.firstLay;
      ConstraintLayout firstLay = ViewBindings.findChildViewById(rootView, id);
      if (firstLay == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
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

      id = R.id.rvTag;
      // The RecyclerView is looked up like any other view; a view with this ID but of another
      // class fails with ClassCastException on assignment.
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tvViewCountTmp;
      TextView tvViewCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCountTmp == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vNameLeftSpace;
      View vNameLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameLeftSpace == null) {
        break missingId;
      }

      id = R.id.vNameRightSpace;
      View vNameRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNameRightSpace == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vProfileSpace;
      View vProfileSpace = ViewBindings.findChildViewById(rootView, id);
      if (vProfileSpace == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root cast happens here, last, so a root
      // that is not a ConstraintLayout fails with ClassCastException only after its children were
      // checked.
      return new ItemCollectionDetailCoverBinding((ConstraintLayout) rootView, firstLay, ivFirst,
          ivMain, ivOfficial, ivProfile, ivProfileFrame, rvTag, tvDate, tvDesc, tvFirst, tvName,
          tvTitle, tvView, tvViewCountTmp, vBg, vName, vNameLeftSpace, vNameRightSpace, vProfile,
          vProfileSpace);
    }
    // Only the first missing ID in lookup order is reported, for example
    // "me.brilelia.blip:id/firstLay" when firstLay is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown, so callers see a missing view at bind time rather
    // than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
