/*
 * Turns the item_today_grill layout into typed view references. inflate builds the tree and passes
 * its root to bind. bind finds fourteen children by id, including a RecyclerView, and casts the
 * root as clParent before it calls the private constructor. Unlike the other item bindings, clMain
 * here is a child looked up by id, and the root itself is exposed as clParent.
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

public final class ItemTodayGrillBinding implements ViewBinding {
  /**
   * The same object as clParent. The clMain field below is a separate child view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvGrillType;

  @NonNull
  public final ImageView ivGrill;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinName;

  @NonNull
  public final TextView tvTalkType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private ItemTodayGrillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMember, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvGrillType, @NonNull ImageView ivGrill, @NonNull ImageView ivMain,
      @NonNull ImageView ivRing, @NonNull ImageView ivState, @NonNull RecyclerView rvMember,
      @NonNull TextView tvEmpty, @NonNull TextView tvJoin, @NonNull TextView tvJoinName,
      @NonNull TextView tvTalkType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.clMember = clMember;
    this.clParent = clParent;
    this.cvGrillType = cvGrillType;
    this.ivGrill = ivGrill;
    this.ivMain = ivMain;
    this.ivRing = ivRing;
    this.ivState = ivState;
    this.rvMember = rvMember;
    this.tvEmpty = tvEmpty;
    this.tvJoin = tvJoin;
    this.tvJoinName = tvJoinName;
    this.tvTalkType = tvTalkType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayGrillBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until a container sets layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayGrillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that bind receives the item root and not the parent. A
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_today_grill, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayGrillBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order and the first missing id ends the search. If clMember and
      // tvTitle are both absent, clMember is the one reported.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMember;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after clBottom, clMain and clMember are found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvGrillType;
      CardView cvGrillType = ViewBindings.findChildViewById(rootView, id);
      if (cvGrillType == null) {
        break missingId;
      }

      id = R.id.ivGrill;
      ImageView ivGrill = ViewBindings.findChildViewById(rootView, id);
      if (ivGrill == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivRing;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.rvMember;
      // Only the RecyclerView reference is taken here; bind sets no adapter or layout manager on
      // it.
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvJoinName;
      TextView tvJoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinName == null) {
        break missingId;
      }

      id = R.id.tvTalkType;
      TextView tvTalkType = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clParent.
      return new ItemTodayGrillBinding((ConstraintLayout) rootView, clBottom, clMain, clMember,
          clParent, cvGrillType, ivGrill, ivMain, ivRing, ivState, rvMember, tvEmpty, tvJoin,
          tvJoinName, tvTalkType, tvTitle);
    }
    // Reports the id left by the failed lookup, as a name such as package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
