/*
 * Wraps the inflated member-registration layout and holds typed references to its seven required
 * child views: a nested ConstraintLayout, a NestedScrollView, a RecyclerView, three TextViews and
 * a plain header View. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so an instance exists only after every lookup returned a view. getRoot
 * hands back the top-level ConstraintLayout, which a fragment can return as its view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentRegitMemberV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeaderLine;

  /**
   * Private so that only bind can build an instance, and only after all seven lookups returned a
   * view.
   */
  private FragmentRegitMemberV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMember, @NonNull TextView tvConfirm, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.nsv = nsv;
    this.rvMember = rvMember;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegitMemberV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitMemberV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; a given
    // parent only supplies layout params here, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_regit_member_v3, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitMemberV3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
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

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentRegitMemberV3Binding((ConstraintLayout) rootView, clMain, nsv, rvMember,
          tvConfirm, tvSubTitle, tvTitle, vHeaderLine);
    }
    // Example: if tvConfirm is absent, the lookups for clMain, nsv and rvMember have already
    // succeeded, id still holds R.id.tvConfirm, and the message ends with the name in
    // package:type/entry form, ending in id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
