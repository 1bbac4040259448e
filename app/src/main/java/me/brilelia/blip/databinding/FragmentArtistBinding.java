/*
 * Gives typed access to the 27 views that fragment_artist declares as required. Among them are an
 * app bar, a tab layout, a RecyclerView, a ContentViewPager, a floating action button, image and
 * text views, and plain View fields. inflate builds the tree from the layout and passes its root
 * to bind. bind can also be called on an existing tree. bind takes clMain from the root itself and
 * looks up the other 26 views one after another beneath the root. It stops with an exception
 * naming the first id it cannot resolve. Only when all of them are found does it call the private
 * constructor, so each public field of a returned binding holds a view. The root is a
 * CoordinatorLayout, unlike the ConstraintLayout roots of the dialog and quest layouts.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class FragmentArtistBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to CoordinatorLayout, so binding a tree with
   * another kind of root fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  /**
   * Same instance as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout contentLay;

  /**
   * Declared as ConstraintLayout, so the view carrying this id in the layout must be a
   * ConstraintLayout or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvArtistNew;

  @NonNull
  public final CardView cvChatUnread;

  /**
   * Typed as the app's ContentViewPager class, so the layout must place that class under this id.
   */
  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final FloatingActionButton fabWrite;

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
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvChatUnread;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPageTmp;

  @NonNull
  public final TextView tvTotal;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup and this field can
   * only fail by being absent.
   */
  @NonNull
  public final View vArtistName;

  @NonNull
  public final View vArtistNameSpace;

  /**
   * Six parameters are ConstraintLayouts, seven are ImageViews, five are TextViews and two are
   * Views. Arguments swapped within one of those groups still compile but bind fields to the wrong
   * views, so the call in bind must match this order exactly.
   */
  private FragmentArtistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLay, @NonNull ConstraintLayout clArtistName,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clHeaderLeft,
      @NonNull CoordinatorLayout clMain, @NonNull ConstraintLayout clPage,
      @NonNull ConstraintLayout contentLay, @NonNull ConstraintLayout cvArtistNew,
      @NonNull CardView cvChatUnread, @NonNull ContentViewPager cvp,
      @NonNull FloatingActionButton fabWrite, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArtistNameNew,
      @NonNull ImageView ivArtistNew, @NonNull ImageView ivChat, @NonNull ImageView ivNew,
      @NonNull ImageView ivSuperBlip, @NonNull RecyclerView rvMain, @NonNull TabLayout tlMain,
      @NonNull TextView tvArtistName, @NonNull TextView tvChatUnread, @NonNull TextView tvNow,
      @NonNull TextView tvPageTmp, @NonNull TextView tvTotal, @NonNull View vArtistName,
      @NonNull View vArtistNameSpace) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.clArtistName = clArtistName;
    this.clBanner = clBanner;
    this.clHeaderLeft = clHeaderLeft;
    this.clMain = clMain;
    this.clPage = clPage;
    this.contentLay = contentLay;
    this.cvArtistNew = cvArtistNew;
    this.cvChatUnread = cvChatUnread;
    this.cvp = cvp;
    this.fabWrite = fabWrite;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivArtistNew = ivArtistNew;
    this.ivChat = ivChat;
    this.ivNew = ivNew;
    this.ivSuperBlip = ivSuperBlip;
    this.rvMain = rvMain;
    this.tlMain = tlMain;
    this.tvArtistName = tvArtistName;
    this.tvChatUnread = tvChatUnread;
    this.tvNow = tvNow;
    this.tvPageTmp = tvPageTmp;
    this.tvTotal = tvTotal;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root carries no layout params from a
   * container.
   */
  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for building layout params, and attachToRoot is always
    // false. The addView call below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.appBarLay;
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.clArtistName;
      ConstraintLayout clArtistName = ViewBindings.findChildViewById(rootView, id);
      if (clArtistName == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clHeaderLeft;
      ConstraintLayout clHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLeft == null) {
        break missingId;
      }

      // clMain is the root itself, so it is taken by a cast and has no lookup or null check. It
      // therefore never appears in the missing-view message.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;

      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.contentLay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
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

      id = R.id.cvp;
      // The assignment to a ContentViewPager local requires the view under this id to be that
      // class.
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.fabWrite;
      FloatingActionButton fabWrite = ViewBindings.findChildViewById(rootView, id);
      if (fabWrite == null) {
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

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tlMain;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvChatUnread;
      TextView tvChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnread == null) {
        break missingId;
      }

      id = R.id.tvNow;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tvPageTmp;
      TextView tvPageTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTmp == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.vArtistName;
      // The local is typed as View, so this check guards only against absence, not against the
      // view's class.
      View vArtistName = ViewBindings.findChildViewById(rootView, id);
      if (vArtistName == null) {
        break missingId;
      }

      id = R.id.vArtistNameSpace;
      View vArtistNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArtistNameSpace == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and again through clMain.
      return new FragmentArtistBinding((CoordinatorLayout) rootView, appBarLay, clArtistName,
          clBanner, clHeaderLeft, clMain, clPage, contentLay, cvArtistNew, cvChatUnread, cvp,
          fabWrite, ivAlarm, ivArrow, ivArtistNameNew, ivArtistNew, ivChat, ivNew, ivSuperBlip,
          rvMain, tlMain, tvArtistName, tvChatUnread, tvNow, tvPageTmp, tvTotal, vArtistName,
          vArtistNameSpace);
    }
    // id still holds the id whose lookup returned null. For example, with appBarLay and
    // clArtistName present but clBanner absent, the message names clBanner, and the remaining 22
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
