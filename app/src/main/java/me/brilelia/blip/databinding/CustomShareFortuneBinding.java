/*
 * Inflates the layout custom_share_fortune and binds four views under its ConstraintLayout root.
 * The inflate overloads inflate the layout and pass the result to bind. bind resolves each id in
 * turn and builds the object only when all four are found, so no public field is ever null.
 * Otherwise bind throws an exception naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class CustomShareFortuneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private CustomShareFortuneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBackground, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBackground = ivBackground;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShareFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomShareFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the add below is explicit. That add requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_share_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShareFortuneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order clMain, ivBackground, tvDesc, tvTitle. The first null breaks out
    // with id pointing at that view, and the exception below reports it.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four views are found; the cast needs the layout root to be a
      // ConstraintLayout.
      return new CustomShareFortuneBinding((ConstraintLayout) rootView, clMain, ivBackground, tvDesc,
          tvTitle);
    }
    // Turns the leftover id into a resource name so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
