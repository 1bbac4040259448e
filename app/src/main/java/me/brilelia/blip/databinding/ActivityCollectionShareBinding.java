/*
 * Gives typed access to the views of the activity_collection_share layout. inflate builds the tree
 * and passes it to bind. bind finds twenty-four children by ID, takes the root itself as clParent,
 * and returns a holder whose fields are all final. bind can also be used on a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout and every required ID is present beneath
 * it. Callers show getRoot and reach each view through a public field.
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
 * Only bind creates instances, because the constructor is private; both inflate overloads end in
 * bind.
 */
public final class ActivityCollectionShareBinding implements ViewBinding {
  /**
   * The root that bind was given; clParent holds this same object, so getRoot() and clParent
   * return the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Unlike the other fields, this is not a child found by ID but the root view itself, cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMessage;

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
  public final View vProfile;

  @NonNull
  public final View vProfileSpace;

  /**
   * Stores what bind passes in without checking it; rootView and clParent arrive as the same
   * reference.
   */
  private ActivityCollectionShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout clShareChild, @NonNull CardView cvMain, @NonNull ImageView ivEtc,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivKakao, @NonNull ImageView ivLink,
      @NonNull ImageView ivMain, @NonNull ImageView ivProfile, @NonNull ImageView ivTwitter,
      @NonNull RecyclerView rvTag, @NonNull TextView tvConfirm, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvView, @NonNull TextView tvViewCountTmp,
      @NonNull View vBg, @NonNull View vProfile, @NonNull View vProfileSpace) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clShare = clShare;
    this.clShareChild = clShareChild;
    this.cvMain = cvMain;
    this.ivEtc = ivEtc;
    this.ivFacebook = ivFacebook;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivMain = ivMain;
    this.ivProfile = ivProfile;
    this.ivTwitter = ivTwitter;
    this.rvTag = rvTag;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.tvViewCountTmp = tvViewCountTmp;
    this.vBg = vBg;
    this.vProfile = vProfile;
    this.vProfileSpace = vProfileSpace;
  }

  /**
   * Returns the root stored at construction, which is the same view as clParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is not attached and gets no layout params from a parent, so the
   * caller has to add it.
   */
  @NonNull
  public static ActivityCollectionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the parent is dereferenced to add the
   * view. A given parent also lets the inflater resolve the root's layout attributes against it.
   */
  @NonNull
  public static ActivityCollectionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root and not the parent.
    // bind needs that root, so attaching is done as a separate step.
    View root = inflater.inflate(R.layout.activity_collection_share, parent, false);
    // Attaching happens before bind runs, so a missing view throws even though the root may
    // already be in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; unlike the other bindings, the cast here happens early,
   * so a wrong root type fails partway through the lookups.
   */
  @NonNull
  public static ActivityCollectionShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the error path. id holds the ID last looked up,
    // so the exception names the first missing view in this order, even when several are missing.
    missingId: {
      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root is taken by cast and not through findChildViewById, which searches only below the
      // view it is given. id is not updated here because this step cannot fail as a lookup. A root
      // of another type throws ClassCastException at this point, after clCover and clMain have
      // been found and before the remaining lookups run.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.cvMain;
      // findChildViewById is generic, so a view with this ID that is not a CardView fails with
      // ClassCastException at this assignment instead of being reported as missing.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // Reached only when all twenty-four lookups succeeded. rootView is cast again here and is
      // also passed as clParent, so two constructor slots hold the same view.
      return new ActivityCollectionShareBinding((ConstraintLayout) rootView, clCover, clMain,
          clParent, clShare, clShareChild, cvMain, ivEtc, ivFacebook, ivKakao, ivLink, ivMain,
          ivProfile, ivTwitter, rvTag, tvConfirm, tvDate, tvDesc, tvMessage, tvName, tvTitle, tvView,
          tvViewCountTmp, vBg, vProfile, vProfileSpace);
    }
    // Converts the failing numeric ID into its resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
