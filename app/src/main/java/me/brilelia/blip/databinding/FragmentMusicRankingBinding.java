/*
 * Builds typed handles onto the views of the fragment_music_ranking layout, so callers use fields
 * instead of looking up each id themselves. An instance comes from inflate, which builds the view
 * tree and hands its root to bind, or from bind called directly on a tree that already exists.
 * bind resolves each required id under the root in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when every lookup succeeds does the
 * private constructor store the results in final fields, so a returned instance never holds a null
 * view.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.graph.GraphView;

public final class FragmentMusicRankingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to ConstraintLayout, so
   * a layout whose top element is another view type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clFront;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainBack;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so clParent and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvMainBack;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabBack;

  /**
   * Typed as the app's GraphView, so the layout element carrying this id must be that view class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GraphView gvMain;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMainBack;

  @NonNull
  public final ImageView ivTodayCircle;

  @NonNull
  public final ImageView ivTodayHole;

  @NonNull
  public final ImageView ivYesterdayCircle;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView tvCompareText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayRank;

  @NonNull
  public final TextView tvTodayRankCount;

  @NonNull
  public final TextView tvTodayRankCountTmp;

  @NonNull
  public final TextView tvYesterdayRank;

  @NonNull
  public final TextView v1;

  @NonNull
  public final TextView v2;

  /**
   * Filled from the id v2_2; the underscore is dropped in the field name, and v32, v42 and v52
   * follow the same pattern with v3_2, v4_2 and v5_2.
   */
  @NonNull
  public final TextView v22;

  @NonNull
  public final TextView v3;

  @NonNull
  public final TextView v32;

  @NonNull
  public final TextView v4;

  @NonNull
  public final TextView v42;

  @NonNull
  public final TextView v5;

  @NonNull
  public final TextView v52;

  @NonNull
  public final TextView v6;

  @NonNull
  public final View vBack;

  @NonNull
  public final View vFront;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vSpaceBack;

  /**
   * Private, so instances exist only through bind, after every argument has passed its null check;
   * the constructor only copies arguments into fields.
   */
  private FragmentMusicRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clCustom,
      @NonNull ConstraintLayout clFront, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMainBack, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvMain, @NonNull CardView cvMainBack, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fabBack, @NonNull GraphView gvMain, @NonNull ImageView ivChart,
      @NonNull ImageView ivMain, @NonNull ImageView ivMainBack, @NonNull ImageView ivTodayCircle,
      @NonNull ImageView ivTodayHole, @NonNull ImageView ivYesterdayCircle,
      @NonNull RecyclerView rvSelect, @NonNull RecyclerView rvTime,
      @NonNull TextView tvCompareText, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNew, @NonNull TextView tvRank, @NonNull TextView tvRankDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvTodayRank,
      @NonNull TextView tvTodayRankCount, @NonNull TextView tvTodayRankCountTmp,
      @NonNull TextView tvYesterdayRank, @NonNull TextView v1, @NonNull TextView v2,
      @NonNull TextView v22, @NonNull TextView v3, @NonNull TextView v32, @NonNull TextView v4,
      @NonNull TextView v42, @NonNull TextView v5, @NonNull TextView v52, @NonNull TextView v6,
      @NonNull View vBack, @NonNull View vFront, @NonNull View vLeft, @NonNull View vRight,
      @NonNull View vSpace, @NonNull View vSpaceBack) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clCustom = clCustom;
    this.clFront = clFront;
    this.clMain = clMain;
    this.clMainBack = clMainBack;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.cvMainBack = cvMainBack;
    this.fab = fab;
    this.fabBack = fabBack;
    this.gvMain = gvMain;
    this.ivChart = ivChart;
    this.ivMain = ivMain;
    this.ivMainBack = ivMainBack;
    this.ivTodayCircle = ivTodayCircle;
    this.ivTodayHole = ivTodayHole;
    this.ivYesterdayCircle = ivYesterdayCircle;
    this.rvSelect = rvSelect;
    this.rvTime = rvTime;
    this.tvCompareText = tvCompareText;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvRank = tvRank;
    this.tvRankDesc = tvRankDesc;
    this.tvTitle = tvTitle;
    this.tvTodayRank = tvTodayRank;
    this.tvTodayRankCount = tvTodayRankCount;
    this.tvTodayRankCountTmp = tvTodayRankCountTmp;
    this.tvYesterdayRank = tvYesterdayRank;
    this.v1 = v1;
    this.v2 = v2;
    this.v22 = v22;
    this.v3 = v3;
    this.v32 = v32;
    this.v4 = v4;
    this.v42 = v42;
    this.v5 = v5;
    this.v52 = v52;
    this.v6 = v6;
    this.vBack = vBack;
    this.vFront = vFront;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vSpace = vSpace;
    this.vSpaceBack = vSpaceBack;
  }

  /**
   * Returns the same root view that was passed to bind, which is what a fragment or activity
   * should install as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to turn the root's layout_ attributes into
   * LayoutParams; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentMusicRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because the method calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentMusicRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater uses parent only to build the
    // root's LayoutParams and returns the layout's own root rather than parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_music_ranking, parent, false);
    // With attachToParent false the caller adds the view later, as a fragment's onCreateView
    // return value is expected to be.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree shaped like this layout, for example one inflated elsewhere; it checks
   * ids and types only and does not inflate anything.
   */
  @NonNull
  public static FragmentMusicRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the throw below with id still holding the id that was not found.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // was missing; for example if cvMain is absent, id equals R.id.cvMain when the exception is
      // built.
      id = R.id.clBack;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself; its
      // generic return type means a view of the wrong class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clCustom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.clFront;
      ConstraintLayout clFront = ViewBindings.findChildViewById(rootView, id);
      if (clFront == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMainBack;
      ConstraintLayout clMainBack = ViewBindings.findChildViewById(rootView, id);
      if (clMainBack == null) {
        break missingId;
      }

      // The root needs no lookup and no null check, since rootView is non-null by contract; the
      // cast requires the layout's top element to be a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.cvMainBack;
      CardView cvMainBack = ViewBindings.findChildViewById(rootView, id);
      if (cvMainBack == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabBack;
      FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.gvMain;
      GraphView gvMain = ViewBindings.findChildViewById(rootView, id);
      if (gvMain == null) {
        break missingId;
      }

      id = R.id.ivChart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMainBack;
      ImageView ivMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBack == null) {
        break missingId;
      }

      id = R.id.ivTodayCircle;
      ImageView ivTodayCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayCircle == null) {
        break missingId;
      }

      id = R.id.ivTodayHole;
      ImageView ivTodayHole = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayHole == null) {
        break missingId;
      }

      id = R.id.ivYesterdayCircle;
      ImageView ivYesterdayCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivYesterdayCircle == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.rvTime;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      id = R.id.tvCompareText;
      TextView tvCompareText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRankDesc;
      TextView tvRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayRank;
      TextView tvTodayRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRank == null) {
        break missingId;
      }

      id = R.id.tvTodayRankCount;
      TextView tvTodayRankCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRankCount == null) {
        break missingId;
      }

      id = R.id.tvTodayRankCountTmp;
      TextView tvTodayRankCountTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRankCountTmp == null) {
        break missingId;
      }

      id = R.id.tvYesterdayRank;
      TextView tvYesterdayRank = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayRank == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Field name and resource id differ here: the local v22 holds the view with id v2_2.
      id = R.id.v2_2;
      TextView v22 = ViewBindings.findChildViewById(rootView, id);
      if (v22 == null) {
        break missingId;
      }

      id = R.id.v3;
      TextView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v3_2;
      TextView v32 = ViewBindings.findChildViewById(rootView, id);
      if (v32 == null) {
        break missingId;
      }

      id = R.id.v4;
      TextView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v4_2;
      TextView v42 = ViewBindings.findChildViewById(rootView, id);
      if (v42 == null) {
        break missingId;
      }

      id = R.id.v5;
      TextView v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v5_2;
      TextView v52 = ViewBindings.findChildViewById(rootView, id);
      if (v52 == null) {
        break missingId;
      }

      id = R.id.v6;
      TextView v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      id = R.id.vBack;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vFront;
      View vFront = ViewBindings.findChildViewById(rootView, id);
      if (vFront == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vSpaceBack;
      View vSpaceBack = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceBack == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null; the root is cast again for the
      // rootView field, which holds the same object as clParent.
      return new FragmentMusicRankingBinding((ConstraintLayout) rootView, clBack, clCustom, clFront,
          clMain, clMainBack, clParent, cvMain, cvMainBack, fab, fabBack, gvMain, ivChart, ivMain,
          ivMainBack, ivTodayCircle, ivTodayHole, ivYesterdayCircle, rvSelect, rvTime,
          tvCompareText, tvDate, tvName, tvNew, tvRank, tvRankDesc, tvTitle, tvTodayRank,
          tvTodayRankCount, tvTodayRankCountTmp, tvYesterdayRank, v1, v2, v22, v3, v32, v4, v42, v5,
          v52, v6, vBack, vFront, vLeft, vRight, vSpace, vSpaceBack);
    }
    // getResourceName yields the full package:type/entry name of the missing id, giving a readable
    // message rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; views later in the lookup order are never checked
    // once one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
