/*
 * Holds the views of the dialog_dm_common layout: a LinearLayout, an ImageView and four TextViews,
 * all under a ConstraintLayout root. Callers either inflate it through one of the two inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which checks each child in
 * turn and builds the holder only if none is missing. A missing child raises a
 * NullPointerException that names its ID, so a layout that drops or renames one of these IDs fails
 * at bind time rather than later at use.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class DialogDmCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonLay is found like the other children, so any view with that ID below the root is
   * accepted, not only a direct child.
   */
  @NonNull
  public final LinearLayout buttonLay;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a holder only exists after bind has found all six children.
   */
  private DialogDmCommonBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonLay,
      @NonNull ImageView ivCancel, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDec, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonLay = buttonLay;
    this.ivCancel = ivCancel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDec = tvDec;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience form uses no parent and does no attaching, so the caller must add getRoot()
   * to a container.
   */
  @NonNull
  public static DialogDmCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDmCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_dm_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDmCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and only the first missing ID is reported even if several are
    // absent.
    missingId: {
      id = R.id.buttonLay;
      LinearLayout buttonLay = ViewBindings.findChildViewById(rootView, id);
      if (buttonLay == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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

      return new DialogDmCommonBinding((ConstraintLayout) rootView, buttonLay, ivCancel, tvCancel,
          tvConfirm, tvDec, tvTitle);
    }
    // Built only on the break path; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
