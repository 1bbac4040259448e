/*
 * Exposes the views of a layout whose ConstraintLayout root is also available as clParent. The
 * root also has six required children, from cvMain to vTop. inflate builds the tree and hands the
 * root to bind. bind casts the root first, then resolves each child by id, and constructs the
 * binding only when all are found. The first absent child ends bind with a NullPointerException
 * naming its resource.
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

public final class FragmentDialogUnitChoiceBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  private FragmentDialogUnitChoiceBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvMain, @NonNull ImageView ivBanner,
      @NonNull RecyclerView rvMain, @NonNull TextView tvEdit, @NonNull View vBottom,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.ivBanner = ivBanner;
    this.rvMain = rvMain;
    this.tvEdit = tvEdit;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUnitChoiceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached and its layout_ attributes yield no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUnitChoiceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. Attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_unit_choice_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUnitChoiceBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root becomes clParent before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException at once. id is assigned only by the lookups below.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as clParent, so getRoot and clParent
      // return the same view.
      return new FragmentDialogUnitChoiceBottomBinding((ConstraintLayout) rootView, clParent, cvMain,
          ivBanner, rvMain, tvEdit, vBottom, vTop);
    }
    // For example, with only vTop absent, the five earlier lookups passed, id holds the vTop id,
    // and the message ends with vTop's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
