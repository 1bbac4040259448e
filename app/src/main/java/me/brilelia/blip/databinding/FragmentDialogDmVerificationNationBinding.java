/*
 * Binds the dm_verification_nation layout, which holds a close icon, a RecyclerView and a title
 * container, plus the root. inflate builds the tree and then calls bind. bind finds all three ids
 * in order and throws on the first one that is absent. The RecyclerView comes back unconfigured;
 * the caller must give it its adapter and layout manager.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogDmVerificationNationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConstraintLayout titleLay;

  /**
   * The constructor is private, so only bind, after its null checks, can create a binding.
   */
  private FragmentDialogDmVerificationNationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv, @NonNull ConstraintLayout titleLay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.titleLay = titleLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDmVerificationNationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView, not the inflater, attaches the root, and it needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentDialogDmVerificationNationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_dm_verification_nation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDmVerificationNationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The order of the lookups decides which id is reported. If rv and titleLay are both missing,
    // the exception names rv, and titleLay is never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleLay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws a ClassCastException after
      // all lookups have passed.
      return new FragmentDialogDmVerificationNationBinding((ConstraintLayout) rootView, ivClose, rv,
          titleLay);
    }
    // This is reached only after a break. getResourceName supplies the package:id/name text of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
