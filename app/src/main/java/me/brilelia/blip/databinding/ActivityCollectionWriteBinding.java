/*
 * Holds a typed reference to every view of the activity_collection_write layout, so callers read
 * fields instead of repeating id lookups. Entry is through one of the inflate methods or through
 * bind. Inflate builds the layout from resources and passes its root to bind, which looks up each
 * required descendant by id and hands them all to the private constructor. Every field is final
 * and non-null once built, and getRoot returns the top ConstraintLayout, the same object stored as
 * clParent. If any required view is absent, bind throws instead of returning a partly filled
 * binding.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.tag.EditTag;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The constructor is private, so instances come only from bind, either called directly or
 * through inflate.
 */
public final class ActivityCollectionWriteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Bind passes the same cast root for this field and
   * for clParent, so both always name one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five of the six ConstraintLayout fields are descendants that bind finds by id. clParent is the
   * exception, as it is the root itself.
   */
  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clCoverMedia;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMedia;

  /**
   * Not looked up by id: bind casts the root view and stores it here. So clParent and getRoot()
   * return the same instance for every binding this class creates.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final EditText etCollectionTitle;

  /**
   * Typed as the project's EditTag class. The lookup result is cast to that type on assignment, so
   * the view with this id must be an EditTag or a subclass of it.
   */
  @NonNull
  public final EditTag etTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollectionCoverAdd;

  @NonNull
  public final ImageView ivCollectionMediaAdd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Typed as TextView, unlike the ImageView fields around it. Bind casts its lookup to TextView,
   * so callers get TextView methods here and the view with this id must be a TextView.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * This class sets no adapter or layout manager on either RecyclerView. It only locates them, and
   * any list setup is left to the caller.
   */
  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStarTmp;

  @NonNull
  public final TextView tvCollectionCoverAdd;

  @NonNull
  public final TextView tvCollectionCoverTitle;

  @NonNull
  public final TextView tvCollectionCoverTitleStar;

  @NonNull
  public final TextView tvCollectionCoverTitleStarTmp;

  @NonNull
  public final TextView tvCollectionError;

  @NonNull
  public final TextView tvCollectionKeyword;

  @NonNull
  public final TextView tvCollectionKeywordError;

  @NonNull
  public final TextView tvCollectionMedia;

  @NonNull
  public final TextView tvCollectionMediaAdd;

  @NonNull
  public final TextView tvCollectionMediaStar;

  @NonNull
  public final TextView tvCollectionMediaStarTmp;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvCollectionTitleStar;

  @NonNull
  public final TextView tvCoverModify;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderType;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNameTitleStar;

  /**
   * Plain View fields. Any view class satisfies these lookups, because every view can be assigned
   * to View, so for these ids bind only checks that the view exists.
   */
  @NonNull
  public final View vCollectionKeyword;

  @NonNull
  public final View vCollectionTitle;

  @NonNull
  public final View vCoverModify;

  @NonNull
  public final View vCoverModifySpace;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vModify;

  @NonNull
  public final View vModifySpace;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no null reaches these final
   * fields. Arguments are positional and many neighbouring parameters share a type, such as the
   * long run of TextViews. Swapping two of them would still compile but would point a field at the
   * wrong view, so the order here, in bind's call and in the field list must match.
   */
  private ActivityCollectionWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clCoverMedia, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMedia, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvCover, @NonNull EditText etCollectionTitle, @NonNull EditTag etTag,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollectionCoverAdd,
      @NonNull ImageView ivCollectionMediaAdd, @NonNull ImageView ivCover,
      @NonNull ImageView ivError, @NonNull ImageView ivVideo, @NonNull TextView ivWrite,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMedia,
      @NonNull RecyclerView rvMember, @NonNull TextView tvArtistTitle,
      @NonNull TextView tvArtistTitleStarTmp, @NonNull TextView tvCollectionCoverAdd,
      @NonNull TextView tvCollectionCoverTitle, @NonNull TextView tvCollectionCoverTitleStar,
      @NonNull TextView tvCollectionCoverTitleStarTmp, @NonNull TextView tvCollectionError,
      @NonNull TextView tvCollectionKeyword, @NonNull TextView tvCollectionKeywordError,
      @NonNull TextView tvCollectionMedia, @NonNull TextView tvCollectionMediaAdd,
      @NonNull TextView tvCollectionMediaStar, @NonNull TextView tvCollectionMediaStarTmp,
      @NonNull TextView tvCollectionTitle, @NonNull TextView tvCollectionTitleStar,
      @NonNull TextView tvCoverModify, @NonNull TextView tvEnd, @NonNull TextView tvError,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderType, @NonNull TextView tvModify,
      @NonNull TextView tvNameTitleStar, @NonNull View vCollectionKeyword,
      @NonNull View vCollectionTitle, @NonNull View vCoverModify, @NonNull View vCoverModifySpace,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vModify,
      @NonNull View vModifySpace) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clCover = clCover;
    this.clCoverMedia = clCoverMedia;
    this.clMain = clMain;
    this.clMedia = clMedia;
    this.clParent = clParent;
    this.cvCover = cvCover;
    this.etCollectionTitle = etCollectionTitle;
    this.etTag = etTag;
    this.ivBack = ivBack;
    this.ivCollectionCoverAdd = ivCollectionCoverAdd;
    this.ivCollectionMediaAdd = ivCollectionMediaAdd;
    this.ivCover = ivCover;
    this.ivError = ivError;
    this.ivVideo = ivVideo;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMedia = rvMedia;
    this.rvMember = rvMember;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStarTmp = tvArtistTitleStarTmp;
    this.tvCollectionCoverAdd = tvCollectionCoverAdd;
    this.tvCollectionCoverTitle = tvCollectionCoverTitle;
    this.tvCollectionCoverTitleStar = tvCollectionCoverTitleStar;
    this.tvCollectionCoverTitleStarTmp = tvCollectionCoverTitleStarTmp;
    this.tvCollectionError = tvCollectionError;
    this.tvCollectionKeyword = tvCollectionKeyword;
    this.tvCollectionKeywordError = tvCollectionKeywordError;
    this.tvCollectionMedia = tvCollectionMedia;
    this.tvCollectionMediaAdd = tvCollectionMediaAdd;
    this.tvCollectionMediaStar = tvCollectionMediaStar;
    this.tvCollectionMediaStarTmp = tvCollectionMediaStarTmp;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvCollectionTitleStar = tvCollectionTitleStar;
    this.tvCoverModify = tvCoverModify;
    this.tvEnd = tvEnd;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.tvModify = tvModify;
    this.tvNameTitleStar = tvNameTitleStar;
    this.vCollectionKeyword = vCollectionKeyword;
    this.vCollectionTitle = vCollectionTitle;
    this.vCoverModify = vCoverModify;
    this.vCoverModifySpace = vCoverModifySpace;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vModify = vModify;
    this.vModifySpace = vModifySpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, already cast to ConstraintLayout. It is the layout's top
    // view and the one to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityCollectionWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout parameters that need a parent to
    // resolve are therefore not applied, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout's own root comes back rather than
    // the parent. A given parent only supplies layout parameters for the root, and attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_collection_write, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so if a required view is missing the exception is thrown while
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Takes any already inflated root, not only one made by inflate. The root must be a
   * ConstraintLayout, because it is cast for clParent and again for the root field. A root of
   * another type throws ClassCastException once the first five lookups have succeeded and the
   * clParent cast is reached.
   */
  @NonNull
  public static ActivityCollectionWriteBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Each failed check jumps to the shared throw after this block. Only a path on which every
    // lookup succeeds reaches the return inside it, so the throw runs only after a break.
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed. For
      // example, if clCover is found but clCoverMedia is not, id equals R.id.clCoverMedia, and
      // clMain and all later views are never searched.
      id = R.id.clArtist;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. Its generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.clCoverMedia;
      ConstraintLayout clCoverMedia = ViewBindings.findChildViewById(rootView, id);
      if (clCoverMedia == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMedia;
      ConstraintLayout clMedia = ViewBindings.findChildViewById(rootView, id);
      if (clMedia == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only looks below
      // rootView and would not return the root itself.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvCover;
      CardView cvCover = ViewBindings.findChildViewById(rootView, id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.etCollectionTitle;
      EditText etCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCollectionTitle == null) {
        break missingId;
      }

      id = R.id.etTag;
      EditTag etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollectionCoverAdd;
      ImageView ivCollectionCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCoverAdd == null) {
        break missingId;
      }

      id = R.id.ivCollectionMediaAdd;
      ImageView ivCollectionMediaAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionMediaAdd == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvArtistTitle;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tvArtistTitleStarTmp;
      TextView tvArtistTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvCollectionCoverAdd;
      TextView tvCollectionCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCoverAdd == null) {
        break missingId;
      }

      id = R.id.tvCollectionCoverTitle;
      TextView tvCollectionCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCoverTitle == null) {
        break missingId;
      }

      id = R.id.tvCollectionCoverTitleStar;
      TextView tvCollectionCoverTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCoverTitleStar == null) {
        break missingId;
      }

      id = R.id.tvCollectionCoverTitleStarTmp;
      TextView tvCollectionCoverTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCoverTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvCollectionError;
      TextView tvCollectionError = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionError == null) {
        break missingId;
      }

      id = R.id.tvCollectionKeyword;
      TextView tvCollectionKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionKeyword == null) {
        break missingId;
      }

      id = R.id.tvCollectionKeywordError;
      TextView tvCollectionKeywordError = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionKeywordError == null) {
        break missingId;
      }

      id = R.id.tvCollectionMedia;
      TextView tvCollectionMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionMedia == null) {
        break missingId;
      }

      id = R.id.tvCollectionMediaAdd;
      TextView tvCollectionMediaAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionMediaAdd == null) {
        break missingId;
      }

      id = R.id.tvCollectionMediaStar;
      TextView tvCollectionMediaStar = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionMediaStar == null) {
        break missingId;
      }

      id = R.id.tvCollectionMediaStarTmp;
      TextView tvCollectionMediaStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionMediaStarTmp == null) {
        break missingId;
      }

      id = R.id.tvCollectionTitle;
      TextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tvCollectionTitleStar;
      TextView tvCollectionTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitleStar == null) {
        break missingId;
      }

      id = R.id.tvCoverModify;
      TextView tvCoverModify = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverModify == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderType;
      TextView tvHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderType == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvNameTitleStar;
      TextView tvNameTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitleStar == null) {
        break missingId;
      }

      id = R.id.vCollectionKeyword;
      View vCollectionKeyword = ViewBindings.findChildViewById(rootView, id);
      if (vCollectionKeyword == null) {
        break missingId;
      }

      id = R.id.vCollectionTitle;
      View vCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (vCollectionTitle == null) {
        break missingId;
      }

      id = R.id.vCoverModify;
      View vCoverModify = ViewBindings.findChildViewById(rootView, id);
      if (vCoverModify == null) {
        break missingId;
      }

      id = R.id.vCoverModifySpace;
      View vCoverModifySpace = ViewBindings.findChildViewById(rootView, id);
      if (vCoverModifySpace == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vModify;
      View vModify = ViewBindings.findChildViewById(rootView, id);
      if (vModify == null) {
        break missingId;
      }

      // Last lookup. The order of these blocks decides which id is reported when several views are
      // missing, because only the first failure is named.
      id = R.id.vModifySpace;
      View vModifySpace = ViewBindings.findChildViewById(rootView, id);
      if (vModifySpace == null) {
        break missingId;
      }

      // The root is cast again here for the private root field. So rootView and clParent receive
      // the same object, and getRoot matches clParent.
      return new ActivityCollectionWriteBinding((ConstraintLayout) rootView, clArtist, clCover,
          clCoverMedia, clMain, clMedia, clParent, cvCover, etCollectionTitle, etTag, ivBack,
          ivCollectionCoverAdd, ivCollectionMediaAdd, ivCover, ivError, ivVideo, ivWrite, nsv,
          rvMedia, rvMember, tvArtistTitle, tvArtistTitleStarTmp, tvCollectionCoverAdd,
          tvCollectionCoverTitle, tvCollectionCoverTitleStar, tvCollectionCoverTitleStarTmp,
          tvCollectionError, tvCollectionKeyword, tvCollectionKeywordError, tvCollectionMedia,
          tvCollectionMediaAdd, tvCollectionMediaStar, tvCollectionMediaStarTmp, tvCollectionTitle,
          tvCollectionTitleStar, tvCoverModify, tvEnd, tvError, tvHeader, tvHeaderType, tvModify,
          tvNameTitleStar, vCollectionKeyword, vCollectionTitle, vCoverModify, vCoverModifySpace,
          vHeader, vHeaderLine, vModify, vModifySpace);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable. id always holds an id from R at this point, because each break happens
    // after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception and never a binding with some views missing, so code using the
    // fields can rely on every one being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
