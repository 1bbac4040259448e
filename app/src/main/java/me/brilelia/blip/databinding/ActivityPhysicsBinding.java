/*
 * Binds the activity_physics layout to typed fields: the root ConstraintLayout, held privately as
 * the root and publicly as clParent, plus a GLSurfaceView and two TextViews. inflate creates the
 * tree and calls bind. bind requires each of the three child ids and throws naming the first
 * absent one.
 */
package me.brilelia.blip.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityPhysicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final GLSurfaceView glsv;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvReset2;

  private ActivityPhysicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull GLSurfaceView glsv, @NonNull TextView tvReset,
      @NonNull TextView tvReset2) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.glsv = glsv;
    this.tvReset = tvReset;
    this.tvReset2 = tvReset2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root. Attaching, which needs
    // a non-null parent, happens next.
    View root = inflater.inflate(R.layout.activity_physics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // clParent is the root itself, not a looked-up child, so it can never be missing. The cast
      // runs before any lookup, so a root of another type throws ClassCastException before any id
      // is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.glsv;
      GLSurfaceView glsv = ViewBindings.findChildViewById(rootView, id);
      if (glsv == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvReset2;
      TextView tvReset2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReset2 == null) {
        break missingId;
      }

      // rootView and clParent end up as the same object, so getRoot() and clParent are
      // interchangeable.
      return new ActivityPhysicsBinding((ConstraintLayout) rootView, clParent, glsv, tvReset,
          tvReset2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
