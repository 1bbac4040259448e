/*
 * Binds the item_grill layout to fourteen public fields: clMain, which is the root itself, and
 * thirteen children resolved by id. inflate builds the view tree and delegates to bind. bind
 * performs the lookups in a fixed order and either returns a fully populated binding or throws
 * naming the first missing id. The binding only holds references; no code here changes the views
 * it wraps.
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

public final class ItemGrillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMember;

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

  /**
   * Nested list view; this binding sets neither its adapter nor its layout manager, so the caller
   * has to supply both before it shows items.
   */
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
   * Private constructor: bind is the only path that creates an instance, after checking every
   * view.
   */
  private ItemGrillBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMember,
      @NonNull CardView cvGrillType, @NonNull ImageView ivGrill, @NonNull ImageView ivMain,
      @NonNull ImageView ivRing, @NonNull ImageView ivState, @NonNull RecyclerView rvMember,
      @NonNull TextView tvEmpty, @NonNull TextView tvJoin, @NonNull TextView tvJoinName,
      @NonNull TextView tvTalkType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.clMember = clMember;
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
  public static ItemGrillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root's XML layout params while returning
    // the layout's own root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_grill, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument inflate passes null together with false, so
      // it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // clBottom is looked up before clMain is assigned, but clMain needs no lookup, so this order
      // only decides which id is reported first.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // clMain is the root itself; findChildViewById searches only below the root, so the root's
      // own id could not be found that way.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clMember;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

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
      // Typed lookup: a view with this id that is not a RecyclerView fails with ClassCastException
      // instead of taking the missing-id branch.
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

      return new ItemGrillBinding((ConstraintLayout) rootView, clBottom, clMain, clMember,
          cvGrillType, ivGrill, ivMain, ivRing, ivState, rvMember, tvEmpty, tvJoin, tvJoinName,
          tvTalkType, tvTitle);
    }
    // Example: if every view up to and including tvJoin exists but tvJoinName does not, id holds
    // R.id.tvJoinName here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
