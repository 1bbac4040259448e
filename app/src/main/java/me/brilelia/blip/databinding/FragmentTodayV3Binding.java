/*
 * Gives typed access to twenty-eight child views of the fragment_today_v3 layout, whose root is a
 * CoordinatorLayout. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * child id in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that id. Only when every lookup succeeds does it build the binding through the private
 * constructor. All fields are final, so a binding always refers to the one view tree it was built
 * from.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.brilelia.blip.R;

public final class FragmentTodayV3Binding implements ViewBinding {
  /**
   * The inflated layout root, reachable only through getRoot; bind gets it by casting the view it
   * was given, not by an id lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clFanLogNudge;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Declared as ConstraintLayout while cvChatUnread below, with the same prefix, is a CardView;
   * the declared class is what bind assigns the lookup to, so changing the view's type in the
   * layout means changing it here too.
   */
  @NonNull
  public final ConstraintLayout cvArtistNew;

  @NonNull
  public final CardView cvChatUnread;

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
  public final ImageView ivFanLogNudgeArrow;

  @NonNull
  public final ImageView ivFanLogNudgeClose;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final SwipeRefreshLayout lsrlv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvChatUnread;

  @NonNull
  public final TextView tvFanLogNudge;

  @NonNull
  public final TextView tvFanLogWrite;

  /**
   * The v-prefixed fields are plain View, so callers have only base View methods on them unless
   * they cast.
   */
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

  /**
   * Private so that instances come only from bind, which passes an argument only after checking
   * that it is non-null; the body just stores each reference.
   */
  private FragmentTodayV3Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLay,
      @NonNull ConstraintLayout clArtistName, @NonNull ConstraintLayout clFanLogNudge,
      @NonNull ConstraintLayout clHeaderLeft, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout cvArtistNew, @NonNull CardView cvChatUnread, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArtistNameNew, @NonNull ImageView ivArtistNew,
      @NonNull ImageView ivChat, @NonNull ImageView ivFanLogNudgeArrow,
      @NonNull ImageView ivFanLogNudgeClose, @NonNull ImageView ivNew, @NonNull ImageView ivSuperBlip,
      @NonNull SwipeRefreshLayout lsrlv, @NonNull RecyclerView rvMain, @NonNull TextView tvArtistName,
      @NonNull TextView tvChatUnread, @NonNull TextView tvFanLogNudge,
      @NonNull TextView tvFanLogWrite, @NonNull View vArtistName, @NonNull View vArtistNameSpace,
      @NonNull View vFanLogNudgeArrowSpace, @NonNull View vFanLogNudgeBackground,
      @NonNull View vFanLogNudgeClose, @NonNull View vFanLogNudgeTopSpace) {
    this.rootView = rootView;
    this.appBarLay = appBarLay;
    this.clArtistName = clArtistName;
    this.clFanLogNudge = clFanLogNudge;
    this.clHeaderLeft = clHeaderLeft;
    this.clMain = clMain;
    this.cvArtistNew = cvArtistNew;
    this.cvChatUnread = cvChatUnread;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivArtistNew = ivArtistNew;
    this.ivChat = ivChat;
    this.ivFanLogNudgeArrow = ivFanLogNudgeArrow;
    this.ivFanLogNudgeClose = ivFanLogNudgeClose;
    this.ivNew = ivNew;
    this.ivSuperBlip = ivSuperBlip;
    this.lsrlv = lsrlv;
    this.rvMain = rvMain;
    this.tvArtistName = tvArtistName;
    this.tvChatUnread = tvChatUnread;
    this.tvFanLogNudge = tvFanLogNudge;
    this.tvFanLogWrite = tvFanLogWrite;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vFanLogNudgeArrowSpace = vFanLogNudgeArrowSpace;
    this.vFanLogNudgeBackground = vFanLogNudgeBackground;
    this.vFanLogNudgeClose = vFanLogNudgeClose;
    this.vFanLogNudgeTopSpace = vFanLogNudgeTopSpace;
  }

  /**
   * Returns the CoordinatorLayout that bind cast from its argument, the view a fragment hands back
   * as its content.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentTodayV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The only inflate form that accepts a container; it still ends in bind, so a layout lacking any
   * required id fails here too.
   */
  @NonNull
  public static FragmentTodayV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so it returns the inflated root rather than the
    // parent; parent is still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_today_v3, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of fragment_today_v3; if the root is not a CoordinatorLayout, the final cast
   * throws ClassCastException, and it does so only after all twenty-eight lookups have succeeded.
   */
  @NonNull
  public static FragmentTodayV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before searching, so at a break id still holds the failing view's id; if
    // clFanLogNudge is absent, id is R.id.clFanLogNudge and no later lookup runs.
    missingId: {
      id = R.id.appBarLay;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id; its generic result is assigned without a type check, so a view of another
      // class under this id throws ClassCastException at this assignment instead of breaking out.
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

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

      id = R.id.lsrlv;
      SwipeRefreshLayout lsrlv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvChatUnread;
      TextView tvChatUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUnread == null) {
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

      // Reached only when every lookup returned non-null, which is what makes the NonNull marks on
      // the fields hold.
      return new FragmentTodayV3Binding((CoordinatorLayout) rootView, appBarLay, clArtistName,
          clFanLogNudge, clHeaderLeft, clMain, cvArtistNew, cvChatUnread, ivAlarm, ivArrow,
          ivArtistNameNew, ivArtistNew, ivChat, ivFanLogNudgeArrow, ivFanLogNudgeClose, ivNew,
          ivSuperBlip, lsrlv, rvMain, tvArtistName, tvChatUnread, tvFanLogNudge, tvFanLogWrite,
          vArtistName, vArtistNameSpace, vFanLogNudgeArrowSpace, vFanLogNudgeBackground,
          vFanLogNudgeClose, vFanLogNudgeTopSpace);
    }
    // Reached only through a break, so id is always set; getResourceName turns the number into a
    // readable name for the message, one ending in id/rvMain if rvMain was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of both inflate methods see this same exception, since they end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
