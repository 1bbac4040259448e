/*
 * Keeps direct references to the child views of the item_fanlog_profile layout so callers can
 * reach them without repeated lookups. Instances come only from bind, and both inflate overloads
 * end in bind. Inflate builds the view tree, and bind finds each required child beneath the root
 * and passes them all to the private constructor. Because bind throws as soon as any child is
 * absent, every public field of a returned binding is non-null. The binding holds no state beyond
 * these final references, so one instance can serve its inflated view for as long as that view
 * lives.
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

public final class ItemFanlogProfileBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, kept private and exposed only through getRoot. Bind
   * casts it to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the descendant with the same-named ID, typed as bind casts it. The
   * fields are final and are set once in the constructor.
   */
  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final CardView cvDm;

  @NonNull
  public final ConstraintLayout interactionLay;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivRecommendDelete;

  @NonNull
  public final ImageView ivSuperBlip;

  /**
   * Bind only locates the two RecyclerViews, and nothing here sets an adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvHighlight;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ConstraintLayout subInfoLay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDm;

  @NonNull
  public final TextView tvEnterDate;

  @NonNull
  public final TextView tvEnterDateDec;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvMemberDec;

  @NonNull
  public final TextView tvMemberInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vFollower;

  @NonNull
  public final View vFollowing;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vRecommendDelete;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field was
   * checked for null first. The arguments arrive in the same order as the field declarations.
   */
  private ItemFanlogProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProfileEnd, @NonNull ConstraintLayout clRecommend,
      @NonNull CardView cvDm, @NonNull ConstraintLayout interactionLay,
      @NonNull ImageView ivModify, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull ImageView ivRecommendDelete,
      @NonNull ImageView ivSuperBlip, @NonNull RecyclerView rvHighlight,
      @NonNull RecyclerView rvRecommend, @NonNull ConstraintLayout subInfoLay,
      @NonNull TextView tvDesc, @NonNull TextView tvDm, @NonNull TextView tvEnterDate,
      @NonNull TextView tvEnterDateDec, @NonNull TextView tvFollow, @NonNull TextView tvFollower,
      @NonNull TextView tvFollowerCount, @NonNull TextView tvFollowing,
      @NonNull TextView tvFollowingCount, @NonNull TextView tvMemberDec,
      @NonNull TextView tvMemberInfo, @NonNull TextView tvName, @NonNull TextView tvRecommend,
      @NonNull TextView tvStar, @NonNull TextView tvStarCount, @NonNull View vBg,
      @NonNull View vFollower, @NonNull View vFollowing, @NonNull View vProfile,
      @NonNull View vRecommendDelete) {
    this.rootView = rootView;
    this.clProfileEnd = clProfileEnd;
    this.clRecommend = clRecommend;
    this.cvDm = cvDm;
    this.interactionLay = interactionLay;
    this.ivModify = ivModify;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivRecommendDelete = ivRecommendDelete;
    this.ivSuperBlip = ivSuperBlip;
    this.rvHighlight = rvHighlight;
    this.rvRecommend = rvRecommend;
    this.subInfoLay = subInfoLay;
    this.tvDesc = tvDesc;
    this.tvDm = tvDm;
    this.tvEnterDate = tvEnterDate;
    this.tvEnterDateDec = tvEnterDateDec;
    this.tvFollow = tvFollow;
    this.tvFollower = tvFollower;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFollowing = tvFollowing;
    this.tvFollowingCount = tvFollowingCount;
    this.tvMemberDec = tvMemberDec;
    this.tvMemberInfo = tvMemberInfo;
    this.tvName = tvName;
    this.tvRecommend = tvRecommend;
    this.tvStar = tvStar;
    this.tvStarCount = tvStarCount;
    this.vBg = vBg;
    this.vFollower = vFollower;
    this.vFollowing = vFollowing;
    this.vProfile = vProfile;
    this.vRecommendDelete = vRecommendDelete;
  }

  /**
   * Returns the exact view that was passed to bind, already cast to ConstraintLayout. This is the
   * view a caller puts on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from. The caller must attach the view and give it params itself.
   */
  @NonNull
  public static ItemFanlogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match its type.
    // Attaching is deferred with false and done below, so the inflater returns the new root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_fanlog_profile, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so
    // attachToParent may be true only when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the new view stays added to the
    // parent even though bind throws.
    return bind(root);
  }

  @NonNull
  public static ItemFanlogProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The label lets any failed lookup jump straight to the error code below, while success
    // returns from inside the block. Whenever control leaves the block, id holds the last ID
    // tried, which is the missing one.
    missingId: {
      id = R.id.clProfileEnd;
      // findChildViewById searches the views beneath rootView, and its generic result is cast to
      // the declared type at this assignment. A view with this ID but a different class therefore
      // throws ClassCastException instead of being reported as missing.
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      id = R.id.clRecommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.cvDm;
      CardView cvDm = ViewBindings.findChildViewById(rootView, id);
      if (cvDm == null) {
        break missingId;
      }

      id = R.id.interactionLay;
      ConstraintLayout interactionLay = ViewBindings.findChildViewById(rootView, id);
      if (interactionLay == null) {
        break missingId;
      }

      id = R.id.ivModify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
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

      id = R.id.ivRecommendDelete;
      ImageView ivRecommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendDelete == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.rvHighlight;
      RecyclerView rvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (rvHighlight == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.subInfoLay;
      ConstraintLayout subInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (subInfoLay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. If both tvDm and vBg were absent,
      // only tvDm would be named in the exception.
      id = R.id.tvDm;
      TextView tvDm = ViewBindings.findChildViewById(rootView, id);
      if (tvDm == null) {
        break missingId;
      }

      id = R.id.tvEnterDate;
      TextView tvEnterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDate == null) {
        break missingId;
      }

      id = R.id.tvEnterDateDec;
      TextView tvEnterDateDec = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDateDec == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollower;
      TextView tvFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tvFollowerCount;
      TextView tvFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tvMemberDec;
      TextView tvMemberDec = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDec == null) {
        break missingId;
      }

      id = R.id.tvMemberInfo;
      TextView tvMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvStarCount;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      // Fields typed as plain View need no narrower cast, so a view of any class carrying these
      // IDs is accepted.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vFollower;
      View vFollower = ViewBindings.findChildViewById(rootView, id);
      if (vFollower == null) {
        break missingId;
      }

      id = R.id.vFollowing;
      View vFollowing = ViewBindings.findChildViewById(rootView, id);
      if (vFollowing == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vRecommendDelete;
      View vRecommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendDelete == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout, even though all the children were found.
      return new ItemFanlogProfileBinding((ConstraintLayout) rootView, clProfileEnd, clRecommend,
          cvDm, interactionLay, ivModify, ivProfile, ivProfileFrame, ivRecommendDelete, ivSuperBlip,
          rvHighlight, rvRecommend, subInfoLay, tvDesc, tvDm, tvEnterDate, tvEnterDateDec, tvFollow,
          tvFollower, tvFollowerCount, tvFollowing, tvFollowingCount, tvMemberDec, tvMemberInfo,
          tvName, tvRecommend, tvStar, tvStarCount, vBg, vFollower, vFollowing, vProfile,
          vRecommendDelete);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name, for example
    // one ending in id/tvName. It throws Resources.NotFoundException if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the view's name, and no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
