/*
 * Wraps a larger inflated item layout whose root is a ConstraintLayout, exposing its views as
 * typed final fields: nested ConstraintLayouts, two CardViews, a FloatingActionButton, a
 * ProgressBar, image and text views, and several plain views. Either inflate overload passes the
 * new root to bind. bind checks one id after another and calls the private constructor only once
 * none is missing. Unlike ItemMusicRankingInfoBinding, where clMain is the root, this class holds
 * the root as clParent, and clMain is a separate child found by id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;

public final class ItemMusicVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGauge;

  /**
   * A descendant looked up by id, so it is a different object from rootView and clParent.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMid;

  /**
   * Same object as rootView: bind casts the root into this field without a lookup, so getRoot and
   * clParent return one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvGauge;

  @NonNull
  public final CardView cvMain;

  /**
   * Typed as the Material FloatingActionButton, so the view carrying this id must be that class or
   * a subclass. Otherwise bind fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvBadgeDesc;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGaugeCount;

  @NonNull
  public final TextView tvGaugeGoal;

  @NonNull
  public final TextView tvGaugeStart;

  @NonNull
  public final TextView tvGaugeTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedCount;

  @NonNull
  public final TextView tvSpeedDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * vBottom, vLine, vMain and vSpace are typed as plain View, so their lookups accept a view of
   * any class.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMain;

  @NonNull
  public final View vSpace;

  /**
   * Private and reached only from bind, so every final field is set once, from views already
   * checked to be non-null.
   */
  private ItemMusicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGauge, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMid, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvGauge, @NonNull CardView cvMain, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivMain, @NonNull ImageView ivShare, @NonNull ImageView ivSpeed,
      @NonNull ProgressBar pbGauge, @NonNull TextView tvBadge, @NonNull TextView tvBadgeDesc,
      @NonNull TextView tvDay, @NonNull TextView tvGaugeCount, @NonNull TextView tvGaugeGoal,
      @NonNull TextView tvGaugeStart, @NonNull TextView tvGaugeTitle, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedCount, @NonNull TextView tvSpeedDesc, @NonNull TextView tvTitle,
      @NonNull View vBottom, @NonNull View vLine, @NonNull View vMain, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clGauge = clGauge;
    this.clMain = clMain;
    this.clMid = clMid;
    this.clParent = clParent;
    this.cvGauge = cvGauge;
    this.cvMain = cvMain;
    this.fab = fab;
    this.ivMain = ivMain;
    this.ivShare = ivShare;
    this.ivSpeed = ivSpeed;
    this.pbGauge = pbGauge;
    this.tvBadge = tvBadge;
    this.tvBadgeDesc = tvBadgeDesc;
    this.tvDay = tvDay;
    this.tvGaugeCount = tvGaugeCount;
    this.tvGaugeGoal = tvGaugeGoal;
    this.tvGaugeStart = tvGaugeStart;
    this.tvGaugeTitle = tvGaugeTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedCount = tvSpeedCount;
    this.tvSpeedDesc = tvSpeedDesc;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
    this.vLine = vLine;
    this.vMain = vMain;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout params but not attached by the inflater. A
    // true attachToParent adds it afterwards with addView, which requires a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.item_music_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and each sets id before searching, so the first null breaks
    // out of this block with id naming that view. For example, if ivMain were absent, clGauge
    // through fab would already be resolved, the later lookups would be skipped, and the exception
    // would name ivMain.
    missingId: {
      id = R.id.clGauge;
      // findChildViewById looks for a view with this id below rootView and returns null when none
      // is found, which is the case each check handles.
      ConstraintLayout clGauge = ViewBindings.findChildViewById(rootView, id);
      if (clGauge == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException only after clGauge, clMain and clMid have been found, and before
      // any missing-view check that follows.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvGauge;
      CardView cvGauge = ViewBindings.findChildViewById(rootView, id);
      if (cvGauge == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvBadgeDesc;
      TextView tvBadgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDesc == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvGaugeCount;
      TextView tvGaugeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeCount == null) {
        break missingId;
      }

      id = R.id.tvGaugeGoal;
      TextView tvGaugeGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeGoal == null) {
        break missingId;
      }

      id = R.id.tvGaugeStart;
      TextView tvGaugeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeStart == null) {
        break missingId;
      }

      id = R.id.tvGaugeTitle;
      TextView tvGaugeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGaugeTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedCount;
      TextView tvSpeedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedCount == null) {
        break missingId;
      }

      id = R.id.tvSpeedDesc;
      TextView tvSpeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // rootView is cast again here for the rootView field; it is the same object already stored
      // in clParent.
      return new ItemMusicVideoBinding((ConstraintLayout) rootView, clGauge, clMain, clMid,
          clParent, cvGauge, cvMain, fab, ivMain, ivShare, ivSpeed, pbGauge, tvBadge, tvBadgeDesc,
          tvDay, tvGaugeCount, tvGaugeGoal, tvGaugeStart, tvGaugeTitle, tvSpeed, tvSpeedCount,
          tvSpeedDesc, tvTitle, vBottom, vLine, vMain, vSpace);
    }
    // Reached only by a break. getResourceName turns the numeric id left in id into its resource
    // name for the message; the exception type is NullPointerException even though no reference
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
