/*
 * Binds the activity_topic_talk_image_all layout to typed, final fields. The inflate overloads
 * inflate detached, optionally attach to a parent, then call bind. bind searches for each required
 * child in a fixed order and throws, naming the first absent ID. Unlike the looked-up views, the
 * root ConstraintLayout is kept only in the private rootView and exposed through getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityTopicTalkImageAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFull;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clMainFull;

  /**
   * A ConstraintLayout Group is a helper with an ID of its own rather than a container, so it is
   * found by ID like the other views.
   */
  @NonNull
  public final Group countGroup;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseFull;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final RecyclerView rvImageFull;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvNowPage;

  @NonNull
  public final TextView tvNowPageTmp;

  @NonNull
  public final TextView tvTotalPage;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderFull;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vMore;

  @NonNull
  public final View vShareSpace;

  @NonNull
  public final View vTotalPageSpace;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded, so no field
   * is ever null.
   */
  private ActivityTopicTalkImageAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFull, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clMainFull, @NonNull Group countGroup, @NonNull ImageView ivAll,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseFull, @NonNull ImageView ivDown,
      @NonNull RecyclerView rvImageFull, @NonNull RecyclerView rvMain,
      @NonNull TextView tvNowPage, @NonNull TextView tvNowPageTmp, @NonNull TextView tvTotalPage,
      @NonNull View vHeader, @NonNull View vHeaderFull, @NonNull View vHeaderLine,
      @NonNull View vMore, @NonNull View vShareSpace, @NonNull View vTotalPageSpace) {
    this.rootView = rootView;
    this.clFull = clFull;
    this.clImage = clImage;
    this.clMainFull = clMainFull;
    this.countGroup = countGroup;
    this.ivAll = ivAll;
    this.ivClose = ivClose;
    this.ivCloseFull = ivCloseFull;
    this.ivDown = ivDown;
    this.rvImageFull = rvImageFull;
    this.rvMain = rvMain;
    this.tvNowPage = tvNowPage;
    this.tvNowPageTmp = tvNowPageTmp;
    this.tvTotalPage = tvTotalPage;
    this.vHeader = vHeader;
    this.vHeaderFull = vHeaderFull;
    this.vHeaderLine = vHeaderLine;
    this.vMore = vMore;
    this.vShareSpace = vShareSpace;
    this.vTotalPageSpace = vTotalPageSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout; no public field refers to it.
    return rootView;
  }

  @NonNull
  public static ActivityTopicTalkImageAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicTalkImageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; passing false keeps the returned view the layout
    // root, so bind searches inside it rather than inside parent.
    View root = inflater.inflate(R.layout.activity_topic_talk_image_all, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it; the root is added
    // before bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child whose class differs from its variable's type throws ClassCastException at its
   * assignment, since each lookup's return type is inferred from that variable.
   */
  @NonNull
  public static ActivityTopicTalkImageAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the ID whose lookup returned null; for example, with clFull and
    // clImage found but clMainFull absent, the exception names clMainFull and the later lookups
    // never run.
    missingId: {
      id = R.id.clFull;
      // Unlike the root, clFull is searched for among the children of rootView, so the root's own
      // ID does not satisfy this lookup.
      ConstraintLayout clFull = ViewBindings.findChildViewById(rootView, id);
      if (clFull == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clMainFull;
      ConstraintLayout clMainFull = ViewBindings.findChildViewById(rootView, id);
      if (clMainFull == null) {
        break missingId;
      }

      id = R.id.countGroup;
      Group countGroup = ViewBindings.findChildViewById(rootView, id);
      if (countGroup == null) {
        break missingId;
      }

      id = R.id.ivAll;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseFull;
      ImageView ivCloseFull = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFull == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.rvImageFull;
      RecyclerView rvImageFull = ViewBindings.findChildViewById(rootView, id);
      if (rvImageFull == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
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

      // The root cast happens only here, after all 19 lookups succeeded, so a root that is not a
      // ConstraintLayout but also lacks a child reports the missing ID instead of a
      // ClassCastException.
      return new ActivityTopicTalkImageAllBinding((ConstraintLayout) rootView, clFull, clImage,
          clMainFull, countGroup, ivAll, ivClose, ivCloseFull, ivDown, rvImageFull, rvMain,
          tvNowPage, tvNowPageTmp, tvTotalPage, vHeader, vHeaderFull, vHeaderLine, vMore,
          vShareSpace, vTotalPageSpace);
    }
    // The ID is reported by its resource name, such as "me.brilelia.blip:id/rvMain", rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so bind and both inflate overloads declare nothing;
    // getResourceName throws Resources.NotFoundException instead if the ID has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
