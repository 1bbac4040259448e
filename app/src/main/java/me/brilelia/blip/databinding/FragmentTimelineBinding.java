/*
 * Wraps an inflated timeline screen in an object holding a typed, non-null reference to each of
 * its named child views, so callers read fields instead of looking views up by ID. The static
 * inflate methods build the view tree from R.layout.fragment_timeline and pass its root to bind.
 * bind finds every child, checks that it is present and of the right type, and only then calls the
 * private constructor. A binding therefore exists only when all thirty-eight children were found,
 * and getRoot returns the CoordinatorLayout at the top of that tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

/**
 * Immutable: every reference is final and set once in the constructor, so a binding stays tied to
 * the one view tree it was built from; inflating again yields a new binding rather than updating
 * this one.
 */
public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * CoordinatorLayout type instead of the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  @NonNull
  public final ConstraintLayout clSubButton;

  /**
   * Declared as ConstraintLayout, so bind throws ClassCastException if the layout's view with this
   * ID is of another type; changing that element's type in the layout means changing this field
   * and its lookup together.
   */
  @NonNull
  public final ConstraintLayout cvArtistNew;

  @NonNull
  public final CardView cvChatUnread;

  @NonNull
  public final MaterialCardView cvFanlog;

  @NonNull
  public final MaterialCardView cvGallery;

  @NonNull
  public final MaterialCardView cvTopic;

  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final FloatingActionButton fbWrite;

  /**
   * A ConstraintLayout Group draws nothing itself; it holds a list of referenced view IDs, and
   * setting its visibility applies to those views, so one call can show or hide several header
   * views at once.
   */
  @NonNull
  public final Group headerView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArtistNameNew;

  @NonNull
  public final ImageView ivArtistNew;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFanlog;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ImageView ivTmp;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ConstraintLayout tabLay;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvChatUnread;

  @NonNull
  public final TextView tvFeed;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final View vArtistName;

  @NonNull
  public final View vArtistNameSpace;

  @NonNull
  public final View vFeed;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vNew;

  @NonNull
  public final View vStatus;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field stays
   * non-null for the life of the binding; many parameters share a type, so a swapped argument
   * would still compile and silently cross-wire two fields, and the order must match bind's return
   * statement.
   */
  private FragmentTimelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLay, @NonNull ConstraintLayout clArtistName,
      @NonNull ConstraintLayout clHeaderLeft, @NonNull ConstraintLayout clSubButton,
      @NonNull ConstraintLayout cvArtistNew, @NonNull CardView cvChatUnread,
      @NonNull MaterialCardView cvFanlog, @NonNull MaterialCardView cvGallery,
      @NonNull MaterialCardView cvTopic, @NonNull ContentViewPager cvp,
      @NonNull FloatingActionButton fbWrite, @NonNull Group headerView, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArtistNameNew,
      @NonNull ImageView ivArtistNew, @NonNull ImageView ivChat, @NonNull ImageView ivFanlog,
      @NonNull ImageView ivFilter, @NonNull ImageView ivGallery, @NonNull ImageView ivNew,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSetting, @NonNull ImageView ivSuperBlip,
      @NonNull ImageView ivTmp, @NonNull ImageView ivTopic, @NonNull ConstraintLayout tabLay,
      @NonNull TextView tvArtistName, @NonNull TextView tvChallenge,
      @NonNull TextView tvChatUnread, @NonNull TextView tvFeed, @NonNull TextView tvNew,
      @NonNull View vArtistName, @NonNull View vArtistNameSpace, @NonNull View vFeed,
      @NonNull View vLine, @NonNull View vNew, @NonNull View vStatus) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.clArtistName = clArtistName;
    this.clHeaderLeft = clHeaderLeft;
    this.clSubButton = clSubButton;
    this.cvArtistNew = cvArtistNew;
    this.cvChatUnread = cvChatUnread;
    this.cvFanlog = cvFanlog;
    this.cvGallery = cvGallery;
    this.cvTopic = cvTopic;
    this.cvp = cvp;
    this.fbWrite = fbWrite;
    this.headerView = headerView;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivArtistNew = ivArtistNew;
    this.ivChat = ivChat;
    this.ivFanlog = ivFanlog;
    this.ivFilter = ivFilter;
    this.ivGallery = ivGallery;
    this.ivNew = ivNew;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivSuperBlip = ivSuperBlip;
    this.ivTmp = ivTmp;
    this.ivTopic = ivTopic;
    this.tabLay = tabLay;
    this.tvArtistName = tvArtistName;
    this.tvChallenge = tvChallenge;
    this.tvChatUnread = tvChatUnread;
    this.tvFeed = tvFeed;
    this.tvNew = tvNew;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vFeed = vFeed;
    this.vLine = vLine;
    this.vNew = vNew;
    this.vStatus = vStatus;
  }

  /**
   * Returns the same instance on every call; nothing is re-inflated or re-bound here.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes from the XML are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build LayoutParams of the parent's type from the
    // root's layout attributes, but attachToRoot is always false so that the new root, not the
    // parent, comes back and can be passed to bind.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind then throws for a missing child, the
    // inflated root stays added to the parent.
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, not only from inflate; the root must be a
   * CoordinatorLayout containing all thirty-eight child IDs, or this throws rather than returning
   * a partial binding.
   */
  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and is reported by ID.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below with id still
    // holding the ID that failed, so one throw serves all thirty-eight views.
    missingId: {
      id = R.id.appBarLay;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // its generic return makes this assignment an unchecked cast, so a view of the wrong type
      // here fails with ClassCastException rather than the missing-view error.
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.clArtistName;
      ConstraintLayout clArtistName = ViewBindings.findChildViewById(rootView, id);
      if (clArtistName == null) {
        break missingId;
      }

      id = R.id.clHeaderLeft;
      ConstraintLayout clHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLeft == null) {
        break missingId;
      }

      id = R.id.clSubButton;
      ConstraintLayout clSubButton = ViewBindings.findChildViewById(rootView, id);
      if (clSubButton == null) {
        break missingId;
      }

      id = R.id.cvArtistNew;
      ConstraintLayout cvArtistNew = ViewBindings.findChildViewById(rootView, id);
      if (cvArtistNew == null) {
        break missingId;
      }

      id = R.id.cvChatUnread;
      CardView cvChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (cvChatUnread == null) {
        break missingId;
      }

      id = R.id.cvFanlog;
      MaterialCardView cvFanlog = ViewBindings.findChildViewById(rootView, id);
      if (cvFanlog == null) {
        break missingId;
      }

      id = R.id.cvGallery;
      MaterialCardView cvGallery = ViewBindings.findChildViewById(rootView, id);
      if (cvGallery == null) {
        break missingId;
      }

      id = R.id.cvTopic;
      MaterialCardView cvTopic = ViewBindings.findChildViewById(rootView, id);
      if (cvTopic == null) {
        break missingId;
      }

      id = R.id.cvp;
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.fbWrite;
      FloatingActionButton fbWrite = ViewBindings.findChildViewById(rootView, id);
      if (fbWrite == null) {
        break missingId;
      }

      id = R.id.headerView;
      Group headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArtistNameNew;
      ImageView ivArtistNameNew = ViewBindings.findChildViewById(rootView, id);
      if (ivArtistNameNew == null) {
        break missingId;
      }

      id = R.id.ivArtistNew;
      ImageView ivArtistNew = ViewBindings.findChildViewById(rootView, id);
      if (ivArtistNew == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFanlog;
      ImageView ivFanlog = ViewBindings.findChildViewById(rootView, id);
      if (ivFanlog == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.ivTmp;
      ImageView ivTmp = ViewBindings.findChildViewById(rootView, id);
      if (ivTmp == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.tabLay;
      ConstraintLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvChatUnread;
      TextView tvChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnread == null) {
        break missingId;
      }

      id = R.id.tvFeed;
      TextView tvFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFeed == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.vArtistName;
      View vArtistName = ViewBindings.findChildViewById(rootView, id);
      if (vArtistName == null) {
        break missingId;
      }

      id = R.id.vArtistNameSpace;
      View vArtistNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArtistNameSpace == null) {
        break missingId;
      }

      id = R.id.vFeed;
      View vFeed = ViewBindings.findChildViewById(rootView, id);
      if (vFeed == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vNew;
      View vNew = ViewBindings.findChildViewById(rootView, id);
      if (vNew == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is some other kind of ViewGroup gets
      // past all the lookups and fails at this cast with ClassCastException.
      return new FragmentTimelineBinding((CoordinatorLayout) rootView, appBarLay, clArtistName,
          clHeaderLeft, clSubButton, cvArtistNew, cvChatUnread, cvFanlog, cvGallery, cvTopic, cvp,
          fbWrite, headerView, ivAlarm, ivArrow, ivArtistNameNew, ivArtistNew, ivChat, ivFanlog,
          ivFilter, ivGallery, ivNew, ivSearch, ivSetting, ivSuperBlip, ivTmp, ivTopic, tabLay,
          tvArtistName, tvChallenge, tvChatUnread, tvFeed, tvNew, vArtistName, vArtistNameSpace,
          vFeed, vLine, vNew, vStatus);
    }
    // The message uses the resource name rather than the raw integer, so it stays readable. For
    // example, a missing cvp gives "me.brilelia.blip:id/cvp".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported: a layout missing both appBarLay and
    // vStatus names only appBarLay, and vStatus shows up on the next run once that is resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
