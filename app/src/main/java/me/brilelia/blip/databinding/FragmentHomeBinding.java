/*
 * Wraps the views of layout R.layout.fragment_home in one object whose final fields hold each
 * named view. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * every required child by id in a fixed order and calls the private constructor only once all of
 * them are found. The first id that isn't found stops the lookups and is reported in a
 * NullPointerException. The layout's root serves as both clMain and the value getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

/**
 * Every field is final and set once in the private constructor, so instances only come from bind
 * or inflate, and those never pass a null view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object as clMain. It is kept separately so getRoot can return it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clFanLogNudge;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  /**
   * Never looked up by id: bind passes the root view itself here, so clMain and getRoot() are one
   * reference.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArtistNameNew;

  /**
   * Bound from resource id iv_chat, not ivChat like its camel-case neighbours, so a lookup failure
   * reports iv_chat.
   */
  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFanLogNudgeArrow;

  @NonNull
  public final ImageView ivFanLogNudgeClose;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final TabLayout tlMainReverse;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvFanLogNudge;

  @NonNull
  public final TextView tvFanLogWrite;

  @NonNull
  public final View vArtistName;

  @NonNull
  public final View vArtistNameSpace;

  @NonNull
  public final View vFanLogNudgeArrowSpace;

  @NonNull
  public final View vFanLogNudgeBackground;

  @NonNull
  public final View vFanLogNudgeClose;

  @NonNull
  public final View vFanLogNudgeTopSpace;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Stores the views without checking them, relying on bind having already rejected every null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtistName, @NonNull ConstraintLayout clFanLogNudge,
      @NonNull ConstraintLayout clHeaderLeft, @NonNull ConstraintLayout clMain,
      @NonNull ContentViewPager cvp, @NonNull Group group, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArtistNameNew, @NonNull ImageView ivChat,
      @NonNull ImageView ivFanLogNudgeArrow, @NonNull ImageView ivFanLogNudgeClose,
      @NonNull ImageView ivNew, @NonNull ImageView ivSuperBlip, @NonNull TabLayout tlMainReverse,
      @NonNull TextView tvArtistName, @NonNull TextView tvFanLogNudge,
      @NonNull TextView tvFanLogWrite, @NonNull View vArtistName, @NonNull View vArtistNameSpace,
      @NonNull View vFanLogNudgeArrowSpace, @NonNull View vFanLogNudgeBackground,
      @NonNull View vFanLogNudgeClose, @NonNull View vFanLogNudgeTopSpace, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clArtistName = clArtistName;
    this.clFanLogNudge = clFanLogNudge;
    this.clHeaderLeft = clHeaderLeft;
    this.clMain = clMain;
    this.cvp = cvp;
    this.group = group;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivChat = ivChat;
    this.ivFanLogNudgeArrow = ivFanLogNudgeArrow;
    this.ivFanLogNudgeClose = ivFanLogNudgeClose;
    this.ivNew = ivNew;
    this.ivSuperBlip = ivSuperBlip;
    this.tlMainReverse = tlMainReverse;
    this.tvArtistName = tvArtistName;
    this.tvFanLogNudge = tvFanLogNudge;
    this.tvFanLogWrite = tvFanLogWrite;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vFanLogNudgeArrowSpace = vFanLogNudgeArrowSpace;
    this.vFanLogNudgeBackground = vFanLogNudgeBackground;
    this.vFanLogNudgeClose = vFanLogNudgeClose;
    this.vFanLogNudgeTopSpace = vFanLogNudgeTopSpace;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root that was passed to bind, whether or not inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done by hand below, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, so when the block is left early it identifies exactly the
    // view that wasn't found.
    int id;
    // Each lookup breaks out of this block on null. Only a full pass reaches the return, and any
    // break falls through to the throw below. Example: if every view up to ivArtistNameNew is
    // found but iv_chat isn't, id equals R.id.iv_chat at the break and the message names that
    // entry.
    missingId: {
      id = R.id.clArtistName;
      // findChildViewById returns null when no child of rootView carries this id. Its generic
      // result is cast to the declared local type, so a view of the wrong class throws
      // ClassCastException, not the missing-id error.
      ConstraintLayout clArtistName = ViewBindings.findChildViewById(rootView, id);
      if (clArtistName == null) {
        break missingId;
      }

      id = R.id.clFanLogNudge;
      ConstraintLayout clFanLogNudge = ViewBindings.findChildViewById(rootView, id);
      if (clFanLogNudge == null) {
        break missingId;
      }

      id = R.id.clHeaderLeft;
      ConstraintLayout clHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLeft == null) {
        break missingId;
      }

      // No lookup happens here, so this step can't fail on a missing id. The cast throws
      // ClassCastException if the layout's root isn't a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvp;
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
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

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFanLogNudgeArrow;
      ImageView ivFanLogNudgeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFanLogNudgeArrow == null) {
        break missingId;
      }

      id = R.id.ivFanLogNudgeClose;
      ImageView ivFanLogNudgeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFanLogNudgeClose == null) {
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

      id = R.id.tlMainReverse;
      TabLayout tlMainReverse = ViewBindings.findChildViewById(rootView, id);
      if (tlMainReverse == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvFanLogNudge;
      TextView tvFanLogNudge = ViewBindings.findChildViewById(rootView, id);
      if (tvFanLogNudge == null) {
        break missingId;
      }

      id = R.id.tvFanLogWrite;
      TextView tvFanLogWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvFanLogWrite == null) {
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

      id = R.id.vFanLogNudgeArrowSpace;
      View vFanLogNudgeArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vFanLogNudgeArrowSpace == null) {
        break missingId;
      }

      id = R.id.vFanLogNudgeBackground;
      View vFanLogNudgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (vFanLogNudgeBackground == null) {
        break missingId;
      }

      id = R.id.vFanLogNudgeClose;
      View vFanLogNudgeClose = ViewBindings.findChildViewById(rootView, id);
      if (vFanLogNudgeClose == null) {
        break missingId;
      }

      id = R.id.vFanLogNudgeTopSpace;
      View vFanLogNudgeTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vFanLogNudgeTopSpace == null) {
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

      // The root is cast again for the private rootView field; it is the same reference already
      // passed as clMain.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clArtistName, clFanLogNudge,
          clHeaderLeft, clMain, cvp, group, ivAlarm, ivArrow, ivArtistNameNew, ivChat,
          ivFanLogNudgeArrow, ivFanLogNudgeClose, ivNew, ivSuperBlip, tlMainReverse, tvArtistName,
          tvFanLogNudge, tvFanLogWrite, vArtistName, vArtistNameSpace, vFanLogNudgeArrowSpace,
          vFanLogNudgeBackground, vFanLogNudgeClose, vFanLogNudgeTopSpace, vHeader, vHeaderLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor inflate declares it, and callers must
    // not expect a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
