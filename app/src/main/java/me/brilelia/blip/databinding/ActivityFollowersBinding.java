/*
 * Binds the views of the activity_followers layout to final, typed fields: two constraint
 * containers, a scroll view, a RecyclerView, text views and header views. inflate builds the tree
 * from the layout and passes its root to bind. bind resolves eleven child IDs one after another
 * and stops at the first one that is absent. The root is kept privately and exposed through
 * getRoot, and no field is reassigned after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityFollowersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivWrite is declared as a TextView. The layout must put a TextView, or a subclass, under this
   * ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * This is the list view under rvMember. This class does not attach an adapter or layout manager,
   * so whoever uses the binding has to set both.
   */
  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * The arguments are stored exactly as bind found them. The parameter order must match the call
   * in bind, because several arguments share a type and a swap would still compile.
   */
  private ActivityFollowersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivClose, @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMember, @NonNull TextView tvHeader, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMember = rvMember;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no container's layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. The real attach is the explicit
    // addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowersBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The labeled block turns each null lookup into a jump to the throw below, with id still
    // holding the failing ID. The order of the checks sets which view gets reported: if both
    // tvHeader and vHeaderLine are absent, only tvHeader is named.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      // findChildViewById returns a View cast to whatever type the local variable declares, so a
      // type mismatch in the layout surfaces on this assignment rather than later.
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all eleven lookups are non-null. The root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityFollowersBinding((ConstraintLayout) rootView, clHeader, clMain, ivClose,
          ivWrite, nsv, rvMember, tvHeader, tvSubTitle, tvTitle, vHeader, vHeaderLine);
    }
    // The ID is turned into its full resource name only on this failure path, so a successful bind
    // never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
