/*
 * Binds the fragment_dialog_schedule_fanlog_keep layout, giving typed final access to its
 * ConstraintLayout root and seven descendants, including a nested ConstraintLayout, clKeep. Views
 * are looked up only once, in bind, which the inflate overloads reach after creating the tree. A
 * missing id aborts with an exception instead of a partial result.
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

public final class FragmentDialogScheduleFanlogKeepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKeep;

  @NonNull
  public final ImageView ivArrowKeep;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivKeep;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already checked for null; the same eight objects stay referenced
   * for the life of the instance.
   */
  private FragmentDialogScheduleFanlogKeepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKeep, @NonNull ImageView ivArrowKeep, @NonNull ImageView ivClose,
      @NonNull ImageView ivKeep, @NonNull TextView tvDesc, @NonNull TextView tvKeep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clKeep = clKeep;
    this.ivArrowKeep = ivArrowKeep;
    this.ivClose = ivClose;
    this.ivKeep = ivKeep;
    this.tvDesc = tvDesc;
    this.tvKeep = tvKeep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDialogScheduleFanlogKeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogScheduleFanlogKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without joining parent, so that bind receives the layout's top view and
    // not parent.
    View root = inflater.inflate(R.layout.fragment_dialog_schedule_fanlog_keep, parent, false);
    // parent may be null only while this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogScheduleFanlogKeepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Setting id before each search lets the single throw after the block report whichever lookup
    // failed. For example, a missing tvDesc leaves id equal to R.id.tvDesc, and tvKeep and tvTitle
    // are never searched.
    missingId: {
      id = R.id.clKeep;
      // clKeep is itself a container, but it is found by the same descendant search as the leaf
      // views.
      ConstraintLayout clKeep = ViewBindings.findChildViewById(rootView, id);
      if (clKeep == null) {
        break missingId;
      }

      id = R.id.ivArrowKeep;
      ImageView ivArrowKeep = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowKeep == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivKeep;
      ImageView ivKeep = ViewBindings.findChildViewById(rootView, id);
      if (ivKeep == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentDialogScheduleFanlogKeepBinding((ConstraintLayout) rootView, clKeep,
          ivArrowKeep, ivClose, ivKeep, tvDesc, tvKeep, tvTitle);
    }
    // Turns the integer id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
