/*
 * Binds the fragment_today layout to 27 public view fields plus the private root: four
 * ConstraintLayouts, nine ImageViews, a SpaceSwipeRefreshLayoutSpace, a RecyclerView, four
 * TextViews and eight plain Views. inflate builds the tree from that layout and passes the root to
 * bind. bind looks up every child by id in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. Only after all 27 lookups succeed does bind call the
 * private constructor, so a constructed binding never holds a null view.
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
import me.brilelia.blip.view.custom.refresh.space.SpaceSwipeRefreshLayoutSpace;

public final class FragmentTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clFanLogNudge;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArtistNameNew;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFanLogNudgeArrow;

  @NonNull
  public final ImageView ivFanLogNudgeClose;

  @NonNull
  public final ImageView ivMessageArrow;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final SpaceSwipeRefreshLayoutSpace lsrlv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvFanLogNudge;

  @NonNull
  public final TextView tvFanLogWrite;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vArrowSpace;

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

  /**
   * Parameters follow the field order and the argument list in bind one to one. Many share a type,
   * so swapping two arguments of the same type would compile but bind the wrong views to the wrong
   * fields.
   */
  private FragmentTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtistName, @NonNull ConstraintLayout clFanLogNudge,
      @NonNull ConstraintLayout clHeaderLeft, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivArrow, @NonNull ImageView ivArtistNameNew,
      @NonNull ImageView ivChat, @NonNull ImageView ivFanLogNudgeArrow,
      @NonNull ImageView ivFanLogNudgeClose, @NonNull ImageView ivMessageArrow,
      @NonNull ImageView ivNew, @NonNull ImageView ivSuperBlip,
      @NonNull SpaceSwipeRefreshLayoutSpace lsrlv, @NonNull RecyclerView rvMain,
      @NonNull TextView tvArtistName, @NonNull TextView tvFanLogNudge,
      @NonNull TextView tvFanLogWrite, @NonNull TextView tvMessage, @NonNull View vArrowSpace,
      @NonNull View vArtistName, @NonNull View vArtistNameSpace,
      @NonNull View vFanLogNudgeArrowSpace, @NonNull View vFanLogNudgeBackground,
      @NonNull View vFanLogNudgeClose, @NonNull View vFanLogNudgeTopSpace, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clArtistName = clArtistName;
    this.clFanLogNudge = clFanLogNudge;
    this.clHeaderLeft = clHeaderLeft;
    this.clMain = clMain;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivChat = ivChat;
    this.ivFanLogNudgeArrow = ivFanLogNudgeArrow;
    this.ivFanLogNudgeClose = ivFanLogNudgeClose;
    this.ivMessageArrow = ivMessageArrow;
    this.ivNew = ivNew;
    this.ivSuperBlip = ivSuperBlip;
    this.lsrlv = lsrlv;
    this.rvMain = rvMain;
    this.tvArtistName = tvArtistName;
    this.tvFanLogNudge = tvFanLogNudge;
    this.tvFanLogWrite = tvFanLogWrite;
    this.tvMessage = tvMessage;
    this.vArrowSpace = vArrowSpace;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vFanLogNudgeArrowSpace = vFanLogNudgeArrowSpace;
    this.vFanLogNudgeBackground = vFanLogNudgeBackground;
    this.vFanLogNudgeClose = vFanLogNudgeClose;
    this.vFanLogNudgeTopSpace = vFanLogNudgeTopSpace;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout parameters; attaching is left to the explicit
    // addView below. A true attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below,
    // while id keeps the value of the step that failed.
    missingId: {
      id = R.id.clArtistName;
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

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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

      // This lookup uses the id iv_chat, unlike the camel-case ids around it, while the field is
      // named ivChat. Renaming either one does not rename the other.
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

      id = R.id.ivMessageArrow;
      ImageView ivMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageArrow == null) {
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

      id = R.id.lsrlv;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under lsrlv throws ClassCastException here rather than returning
      // null. The same holds for every typed lookup in this method.
      SpaceSwipeRefreshLayoutSpace lsrlv = ViewBindings.findChildViewById(rootView, id);
      if (lsrlv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vArrowSpace;
      View vArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArrowSpace == null) {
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

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new FragmentTodayBinding((ConstraintLayout) rootView, clArtistName, clFanLogNudge,
          clHeaderLeft, clMain, ivAlarm, ivArrow, ivArtistNameNew, ivChat, ivFanLogNudgeArrow,
          ivFanLogNudgeClose, ivMessageArrow, ivNew, ivSuperBlip, lsrlv, rvMain, tvArtistName,
          tvFanLogNudge, tvFanLogWrite, tvMessage, vArrowSpace, vArtistName, vArtistNameSpace,
          vFanLogNudgeArrowSpace, vFanLogNudgeBackground, vFanLogNudgeClose, vFanLogNudgeTopSpace,
          vHeader);
    }
    // Reached only through a break, with id set to the first absent view in lookup order. For
    // example, if everything through tvMessage is found but vArrowSpace is not, the message names
    // vArrowSpace and the seven later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
