/*
 * Binds the fragment_artistboard layout to typed view references, so callers reach its views
 * through fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * pass the resulting tree to bind. bind resolves each required child by id, uses the root itself
 * as clMain, and builds the holder through the private constructor. A binding either has every
 * field set or is never created, because the first absent id stops bind with an exception naming
 * that id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.recylcerview.OrientationAwareRecyclerView;

public final class FragmentArtistboardBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind also passes the same object as
   * clMain, so both references point at one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMain;

  /**
   * Typed as the app's OrientationAwareRecyclerView, so the rvMain element in the layout must be
   * that class or a subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OrientationAwareRecyclerView rvMain;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vAdd;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vMainBg;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTop;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentArtistboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMember,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivMain,
      @NonNull OrientationAwareRecyclerView rvMain, @NonNull RecyclerView rvMember,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvHeader, @NonNull View vAdd,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vLine,
      @NonNull View vMainBg, @NonNull View vStatus, @NonNull View vTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMember = clMember;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivMain = ivMain;
    this.rvMain = rvMain;
    this.rvMember = rvMember;
    this.srl = srl;
    this.tvHeader = tvHeader;
    this.vAdd = vAdd;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLine = vLine;
    this.vMainBg = vMainBg;
    this.vStatus = vStatus;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no container and no attaching, so the root gets no layout params generated by a
   * parent.
   */
  @NonNull
  public static FragmentArtistboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so a parent only supplies layout params here.
    // Attaching is done by hand below, which keeps root as the layout's own top view rather than
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_artistboard, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so a break out of this block leaves id holding
    // exactly the view that was not found. For example, if ivBack is absent, clMember and ivAdd
    // resolve, the block exits at ivBack, and no later view is searched.
    missingId: {
      // The root view itself serves as clMain.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // clMain took no lookup or null check, so it can never be the id reported as missing. A root
      // that is not a ConstraintLayout throws ClassCastException before any lookup runs.
      id = R.id.clMember;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rvMain;
      OrientationAwareRecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vAdd;
      View vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vMainBg;
      View vMainBg = ViewBindings.findChildViewById(rootView, id);
      if (vMainBg == null) {
        break missingId;
      }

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

      // rootView is cast again for the root field; it is the same object as clMain.
      return new FragmentArtistboardBinding((ConstraintLayout) rootView, clMain, clMember, ivAdd,
          ivBack, ivMain, rvMain, rvMember, srl, tvHeader, vAdd, vHeader, vHeaderLine, vLine,
          vMainBg, vStatus, vTop);
    }
    // Reached only through a break. getResourceName turns the recorded numeric id into its
    // resource name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
