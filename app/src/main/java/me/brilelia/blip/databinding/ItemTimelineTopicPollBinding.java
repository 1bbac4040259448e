/*
 * Holds typed references to the views of the item_timeline_topic_poll layout, so callers reach
 * them without repeated findViewById calls. The inflate overloads build the view tree from the
 * layout resource, optionally add it to a parent, and pass the root to bind; bind can also be
 * called directly on a view inflated elsewhere. bind resolves forty-six child views by ID and only
 * builds the binding through the private constructor once every one is found. A missing view ends
 * binding with a NullPointerException naming its resource ID, so no instance ever holds a null
 * field. The root must be a ConstraintLayout, since bind casts it.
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
 * Every public field is final and set once by the private constructor, so a binding's view
 * references cannot be swapped later; instances come only from the static inflate and bind
 * factories.
 */
public final class ItemTimelineTopicPollBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, while every other view
   * is a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout balloonLay;

  @NonNull
  public final ConstraintLayout bottomLay;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clProfileEnd;

  @NonNull
  public final ConstraintLayout clRightTop;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final CardView cvStar;

  @NonNull
  public final ConstraintLayout firstLay;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  @NonNull
  public final ImageView ivShared;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivSuperBlip;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * it, so the caller must do that before it can display any rows.
   */
  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final ConstraintLayout textLay;

  @NonNull
  public final TextView tvChip;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDisplayTime;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vComment;

  @NonNull
  public final View vLike;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vProfile;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vTranslate;

  @NonNull
  public final View vTranslateLeftSpace;

  @NonNull
  public final View vTranslateRightSpace;

  /**
   * Private so that bind is the only way to get an instance, which ensures every argument was
   * checked non-null first; the parameter order must match the call in bind, and because many
   * adjacent parameters share a type, a swapped pair would still compile.
   */
  private ItemTimelineTopicPollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balloonLay, @NonNull ConstraintLayout bottomLay,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clCover,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clProfileEnd,
      @NonNull ConstraintLayout clRightTop, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clType, @NonNull CardView cvStar,
      @NonNull ConstraintLayout firstLay, @NonNull ImageView ivArrow, @NonNull ImageView ivComment,
      @NonNull ImageView ivFirst, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivProfile, @NonNull ImageView ivProfileFrame, @NonNull ImageView ivShared,
      @NonNull ImageView ivStar, @NonNull ImageView ivSuperBlip, @NonNull RecyclerView rvOption,
      @NonNull ConstraintLayout textLay, @NonNull TextView tvChip, @NonNull TextView tvCommentCount,
      @NonNull TextView tvConfirm, @NonNull TextView tvDisplayTime, @NonNull TextView tvFirst,
      @NonNull TextView tvFollow, @NonNull TextView tvKeep, @NonNull TextView tvLikeCount,
      @NonNull TextView tvMore, @NonNull TextView tvMultiple, @NonNull TextView tvName,
      @NonNull TextView tvStarText, @NonNull TextView tvTitle, @NonNull TextView tvTranslate,
      @NonNull View vBg, @NonNull View vComment, @NonNull View vLike, @NonNull View vMore,
      @NonNull View vProfile, @NonNull View vSpace, @NonNull View vTranslate,
      @NonNull View vTranslateLeftSpace, @NonNull View vTranslateRightSpace) {
    // Plain field copies; no view is modified, so constructing a binding has no effect on the
    // layout itself.
    this.rootView = rootView;
    this.balloonLay = balloonLay;
    this.bottomLay = bottomLay;
    this.clContent = clContent;
    this.clCover = clCover;
    this.clPrivate = clPrivate;
    this.clProfileEnd = clProfileEnd;
    this.clRightTop = clRightTop;
    this.clTitle = clTitle;
    this.clType = clType;
    this.cvStar = cvStar;
    this.firstLay = firstLay;
    this.ivArrow = ivArrow;
    this.ivComment = ivComment;
    this.ivFirst = ivFirst;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivShared = ivShared;
    this.ivStar = ivStar;
    this.ivSuperBlip = ivSuperBlip;
    this.rvOption = rvOption;
    this.textLay = textLay;
    this.tvChip = tvChip;
    this.tvCommentCount = tvCommentCount;
    this.tvConfirm = tvConfirm;
    this.tvDisplayTime = tvDisplayTime;
    this.tvFirst = tvFirst;
    this.tvFollow = tvFollow;
    this.tvKeep = tvKeep;
    this.tvLikeCount = tvLikeCount;
    this.tvMore = tvMore;
    this.tvMultiple = tvMultiple;
    this.tvName = tvName;
    this.tvStarText = tvStarText;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
    this.vBg = vBg;
    this.vComment = vComment;
    this.vLike = vLike;
    this.vMore = vMore;
    this.vProfile = vProfile;
    this.vSpace = vSpace;
    this.vTranslate = vTranslate;
    this.vTranslateLeftSpace = vTranslateLeftSpace;
    this.vTranslateRightSpace = vTranslateRightSpace;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view a caller attaches to a
   * container or uses as the item's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflater has nothing to build LayoutParams from, so the root
   * comes back without params derived from its XML layout attributes.
   */
  @NonNull
  public static ItemTimelineTopicPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineTopicPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: passing the parent still lets
    // the inflater build LayoutParams for the root from the XML, and inflate then returns the
    // layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_timeline_topic_poll, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is added before bind runs, so a lookup failure in bind still leaves the
    // root inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so the missing-view check runs the same way whether
    // the view was just inflated or came from elsewhere.
    return bind(root);
  }

  /**
   * findChildViewById searches the children beneath rootView, not rootView itself; if rootView is
   * not a ViewGroup, every lookup returns null and binding fails on the first ID.
   */
  @NonNull
  public static ItemTimelineTopicPollBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break jumps straight to the error path below with id still holding the ID
    // that failed, and the only normal exit is the return at its end.
    missingId: {
      // Each step writes id before its lookup, so id names the view being searched for; e.g. if
      // balloonLay is found but bottomLay is not, id equals R.id.bottomLay at the break.
      id = R.id.balloonLay;
      ConstraintLayout balloonLay = ViewBindings.findChildViewById(rootView, id);
      if (balloonLay == null) {
        break missingId;
      }

      id = R.id.bottomLay;
      ConstraintLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.clPrivate;
      ConstraintLayout clPrivate = ViewBindings.findChildViewById(rootView, id);
      if (clPrivate == null) {
        break missingId;
      }

      id = R.id.clProfileEnd;
      ConstraintLayout clProfileEnd = ViewBindings.findChildViewById(rootView, id);
      if (clProfileEnd == null) {
        break missingId;
      }

      id = R.id.clRightTop;
      ConstraintLayout clRightTop = ViewBindings.findChildViewById(rootView, id);
      if (clRightTop == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clType;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      // The lookup is typed by the local's declared class through the generic return of
      // findChildViewById, so a view with this ID but of another class fails with a
      // ClassCastException here rather than returning null.
      id = R.id.cvStar;
      CardView cvStar = ViewBindings.findChildViewById(rootView, id);
      if (cvStar == null) {
        break missingId;
      }

      id = R.id.firstLay;
      ConstraintLayout firstLay = ViewBindings.findChildViewById(rootView, id);
      if (firstLay == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.ivShared;
      ImageView ivShared = ViewBindings.findChildViewById(rootView, id);
      if (ivShared == null) {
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

      id = R.id.rvOption;
      RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.textLay;
      ConstraintLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.tvChip;
      TextView tvChip = ViewBindings.findChildViewById(rootView, id);
      if (tvChip == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDisplayTime;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMultiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // vBg and the other v-prefixed entries are bound as plain View, so a view of any class
      // carrying these IDs passes the lookup.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vComment;
      View vComment = ViewBindings.findChildViewById(rootView, id);
      if (vComment == null) {
        break missingId;
      }

      id = R.id.vLike;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      id = R.id.vTranslateLeftSpace;
      View vTranslateLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateLeftSpace == null) {
        break missingId;
      }

      // Last lookup; the order only decides which ID is reported when several views are absent at
      // once, since the first missing one stops the search.
      id = R.id.vTranslateRightSpace;
      View vTranslateRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateRightSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView happens here, last, so a
      // non-ConstraintLayout root with all children present throws ClassCastException instead of
      // the missing-view error.
      return new ItemTimelineTopicPollBinding((ConstraintLayout) rootView, balloonLay, bottomLay,
          clContent, clCover, clPrivate, clProfileEnd, clRightTop, clTitle, clType, cvStar,
          firstLay, ivArrow, ivComment, ivFirst, ivLike, ivMore, ivProfile, ivProfileFrame, ivShared,
          ivStar, ivSuperBlip, rvOption, textLay, tvChip, tvCommentCount, tvConfirm, tvDisplayTime,
          tvFirst, tvFollow, tvKeep, tvLikeCount, tvMore, tvMultiple, tvName, tvStarText, tvTitle,
          tvTranslate, vBg, vComment, vLike, vMore, vProfile, vSpace, vTranslate,
          vTranslateLeftSpace, vTranslateRightSpace);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/entry
    // name, and throws Resources.NotFoundException if the ID is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here upholds the non-null guarantee on every field; this path never returns a
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
