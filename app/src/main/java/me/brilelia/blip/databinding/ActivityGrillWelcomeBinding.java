/*
 * Wraps the views of the activity_grill_welcome layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind, which searches for each required child by id and passes them all to the private
 * constructor. A child that cannot be found makes bind throw, so an instance exists only when
 * every field holds a view. The binding keeps no state beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityGrillWelcomeBinding implements ViewBinding {
  /**
   * The top view of the layout; getRoot returns this same object, and bind searches under it for
   * every child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvGuide1;

  /**
   * Bound from R.id.tvGuide1_2, because the field name drops the underscore, so search the layout
   * for that id rather than for the field name.
   */
  @NonNull
  public final TextView tvGuide12;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvGuide22;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Private, so bind is the only way to create an instance; the root comes first, then the
   * children in the order the fields are declared.
   */
  private ActivityGrillWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivClose, @NonNull ImageView ivNotice, @NonNull ImageView ivWrite,
      @NonNull NestedScrollView nsv, @NonNull TextView tvGuide1, @NonNull TextView tvGuide12,
      @NonNull TextView tvGuide2, @NonNull TextView tvGuide22, @NonNull TextView tvNotice,
      @NonNull TextView tvTitle, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.ivNotice = ivNotice;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.tvGuide1 = tvGuide1;
    this.tvGuide12 = tvGuide12;
    this.tvGuide2 = tvGuide2;
    this.tvGuide22 = tvGuide22;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrillWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrillWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is wanted, so the parent only supplies layout
    // params and addView below does the attaching. This keeps the inflated root, not the parent,
    // as the view handed to bind. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_grill_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrillWelcomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Each step stores its id before searching, and the searches stop at the first miss. For
    // example, if clBottom and clMain are found but ivClose is not, id stays R.id.ivClose and
    // nothing after it is searched.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvGuide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tvGuide1_2;
      TextView tvGuide12 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide12 == null) {
        break missingId;
      }

      id = R.id.tvGuide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tvGuide2_2;
      TextView tvGuide22 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide22 == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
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

      // Reached only when all fourteen searches found a view. The cast expects the top view to be
      // a ConstraintLayout; any other type fails here with a ClassCastException instead of the
      // missing-view error.
      return new ActivityGrillWelcomeBinding((ConstraintLayout) rootView, clBottom, clMain,
          ivClose, ivNotice, ivWrite, nsv, tvGuide1, tvGuide12, tvGuide2, tvGuide22, tvNotice,
          tvTitle, vHeader, vHeaderLine);
    }
    // Turns the failing id into its full resource name, so the message names the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
