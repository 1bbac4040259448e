/*
 * Holds typed references to every view in the fanlog fragment layout, so callers read fields
 * instead of calling findViewById. inflate builds R.layout.fragment_fanlog without attaching it,
 * adds it to a parent when asked, and then hands the root to bind. bind looks up each required ID
 * under that root and either builds the binding or throws, naming the first ID it could not find.
 * Two included layouts, profileLay and vSeparator, are wrapped in their own binding classes, and
 * the root itself also serves as clMain. Every field is final and non-null once an instance
 * exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

/**
 * The constructor is private, so only the static factories can create an instance, and bind calls
 * it only after every lookup has succeeded.
 */
public final class FragmentFanlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTabButton;

  @NonNull
  public final ConstraintLayout cvArtistNew;

  @NonNull
  public final FloatingActionButton fbFanLog;

  /**
   * A ConstraintLayout Group holds no children; it applies visibility changes to the views it
   * references.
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
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivChatNew;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSuperBlip;

  /**
   * Binding for an included layout; its own fields reach the views inside that include.
   */
  @NonNull
  public final ItemFanlogProfileBinding profileLay;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final TabLayout tabLay;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vArtistName;

  @NonNull
  public final View vArtistNameSpace;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBackgroundGradient;

  @NonNull
  public final View vBackgroundRipple;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final NestedScrollView vNestScroll;

  /**
   * Binding for the included separator layout, built by ItemCommonSeparatorBinding.bind from the
   * view found under the vSeparator ID.
   */
  @NonNull
  public final ItemCommonSeparatorBinding vSeparator;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTop;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores each reference unchanged; the non-null contract holds because bind checks every lookup
   * before reaching this call.
   */
  private FragmentFanlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtistName, @NonNull ConstraintLayout clHeaderLeft,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTabButton,
      @NonNull ConstraintLayout cvArtistNew, @NonNull FloatingActionButton fbFanLog,
      @NonNull Group headerView, @NonNull ImageView ivAlarm, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArtistNameNew, @NonNull ImageView ivArtistNew, @NonNull ImageView ivBack,
      @NonNull ImageView ivChat, @NonNull ImageView ivChatNew, @NonNull ImageView ivMain,
      @NonNull ImageView ivMenu, @NonNull ImageView ivMore, @NonNull ImageView ivNew,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSuperBlip,
      @NonNull ItemFanlogProfileBinding profileLay, @NonNull RecyclerView rvMain,
      @NonNull OnlyVerticalSwipeRefreshLayout srl, @NonNull TabLayout tabLay,
      @NonNull TextView tvArtistName, @NonNull TextView tvHeader, @NonNull View vArtistName,
      @NonNull View vArtistNameSpace, @NonNull View vBackground,
      @NonNull View vBackgroundGradient, @NonNull View vBackgroundRipple, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull NestedScrollView vNestScroll,
      @NonNull ItemCommonSeparatorBinding vSeparator, @NonNull View vStatus, @NonNull View vTop,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.clArtistName = clArtistName;
    this.clHeaderLeft = clHeaderLeft;
    this.clMain = clMain;
    this.clTabButton = clTabButton;
    this.cvArtistNew = cvArtistNew;
    this.fbFanLog = fbFanLog;
    this.headerView = headerView;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivArtistNew = ivArtistNew;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivChatNew = ivChatNew;
    this.ivMain = ivMain;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.ivNew = ivNew;
    this.ivSetting = ivSetting;
    this.ivSuperBlip = ivSuperBlip;
    this.profileLay = profileLay;
    this.rvMain = rvMain;
    this.srl = srl;
    this.tabLay = tabLay;
    this.tvArtistName = tvArtistName;
    this.tvHeader = tvHeader;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vBackground = vBackground;
    this.vBackgroundGradient = vBackgroundGradient;
    this.vBackgroundRipple = vBackgroundRipple;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vNestScroll = vNestScroll;
    this.vSeparator = vSeparator;
    this.vStatus = vStatus;
    this.vTop = vTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was given to bind, which is the view that inflate created when the
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentFanlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout gets no container layout params and is not
    // attached; the caller must add getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_fanlog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFanlogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID that was not found;
    // only a complete run of lookups reaches the return inside the block.
    missingId: {
      id = R.id.clArtistName;
      // findChildViewById searches the views below rootView, and an absent ID yields null here
      // instead of an exception.
      ConstraintLayout clArtistName = ViewBindings.findChildViewById(rootView, id);
      if (clArtistName == null) {
        break missingId;
      }

      id = R.id.clHeaderLeft;
      ConstraintLayout clHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLeft == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by ID; this throws ClassCastException
      // if bind receives a view that is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clTabButton;
      ConstraintLayout clTabButton = ViewBindings.findChildViewById(rootView, id);
      if (clTabButton == null) {
        break missingId;
      }

      id = R.id.cvArtistNew;
      ConstraintLayout cvArtistNew = ViewBindings.findChildViewById(rootView, id);
      if (cvArtistNew == null) {
        break missingId;
      }

      id = R.id.fbFanLog;
      FloatingActionButton fbFanLog = ViewBindings.findChildViewById(rootView, id);
      if (fbFanLog == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivChatNew;
      ImageView ivChatNew = ViewBindings.findChildViewById(rootView, id);
      if (ivChatNew == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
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

      id = R.id.profileLay;
      // The include is located as a plain View first, so a missing include goes through the same
      // missing-ID path as the other views.
      View profileLay = ViewBindings.findChildViewById(rootView, id);
      if (profileLay == null) {
        break missingId;
      }
      // If the nested bind throws, the exception propagates out of this method and no
      // FragmentFanlogBinding is returned.
      ItemFanlogProfileBinding binding_profileLay = ItemFanlogProfileBinding.bind(profileLay);

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.srl;
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tabLay;
      TabLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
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

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBackgroundGradient;
      View vBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.vBackgroundRipple;
      View vBackgroundRipple = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundRipple == null) {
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

      id = R.id.vNestScroll;
      NestedScrollView vNestScroll = ViewBindings.findChildViewById(rootView, id);
      if (vNestScroll == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }
      // Same pattern as profileLay: the separator include is found as a View and passed to its own
      // binding class.
      ItemCommonSeparatorBinding binding_vSeparator = ItemCommonSeparatorBinding.bind(vSeparator);

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView is cast again for the private root field,
      // giving the same object as clMain.
      return new FragmentFanlogBinding((ConstraintLayout) rootView, clArtistName, clHeaderLeft,
          clMain, clTabButton, cvArtistNew, fbFanLog, headerView, ivAlarm, ivArrow,
          ivArtistNameNew, ivArtistNew, ivBack, ivChat, ivChatNew, ivMain, ivMenu, ivMore, ivNew,
          ivSetting, ivSuperBlip, binding_profileLay, rvMain, srl, tabLay, tvArtistName, tvHeader,
          vArtistName, vArtistNameSpace, vBackground, vBackgroundGradient, vBackgroundRipple,
          vHeader, vHeaderLine, vNestScroll, binding_vSeparator, vStatus, vTop, vp);
    }
    // For example, if ivChat is absent, the break leaves id equal to R.id.ivChat, and
    // getResourceName returns its full name in package:type/entry form, ending in id/ivChat.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
