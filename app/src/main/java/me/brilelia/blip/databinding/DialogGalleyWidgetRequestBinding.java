/*
 * Holds typed references to the views of the dialog_galley_widget_request layout so callers can
 * reach the card and text views without repeated lookups. Either inflate overload builds the view
 * tree and passes its root to bind, and bind can also be called on a tree that is already
 * inflated. bind resolves each required child by id and hands them all to the private constructor.
 * A missing child makes bind throw instead of returning a partly filled object, so every public
 * field holds a view once an instance exists.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class DialogGalleyWidgetRequestBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the given root to ConstraintLayout, so a layout
   * whose root is another view class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvWidgetDec;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWidgetAddTitle;

  private DialogGalleyWidgetRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvWidgetDec, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDec, @NonNull TextView tvTitle, @NonNull TextView tvWidgetAddTitle) {
    this.rootView = rootView;
    this.cvWidgetDec = cvWidgetDec;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDec = tvDec;
    this.tvTitle = tvTitle;
    this.tvWidgetAddTitle = tvWidgetAddTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DialogGalleyWidgetRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleyWidgetRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, while attaching
    // is left to the addView below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_galley_widget_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a typed local, so a view that has the right id but a
   * different class throws ClassCastException rather than breaking out.
   */
  @NonNull
  public static DialogGalleyWidgetRequestBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.cvWidgetDec;
      CardView cvWidgetDec = ViewBindings.findChildViewById(rootView, id);
      if (cvWidgetDec == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWidgetAddTitle;
      TextView tvWidgetAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAddTitle == null) {
        break missingId;
      }

      return new DialogGalleyWidgetRequestBinding((ConstraintLayout) rootView, cvWidgetDec,
          tvCancel, tvConfirm, tvDec, tvTitle, tvWidgetAddTitle);
    }
    // id still holds the id being tried when the block was left, so the message names the first
    // missing view. For example, if tvConfirm is absent, the lookups for tvDec and later views
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
