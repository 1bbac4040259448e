/*
 * Binds the views of the activity_event_privacy_terms layout to typed fields, so callers can use
 * them without their own ID lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up each required child by ID and fails fast, naming the first one it cannot
 * find. Otherwise it returns an immutable holder whose getRoot gives back the layout's root. The
 * constructor is private, so instances come only from inflate or bind.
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

public final class ActivityEventPrivacyTermsBinding implements ViewBinding {
  /**
   * Holds the same object as clMain, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vTopLine;

  private ActivityEventPrivacyTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose, @NonNull TextView tvDesc,
      @NonNull TextView tvHeader, @NonNull View vHeader, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventPrivacyTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The add happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_privacy_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventPrivacyTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clMain and is not looked up as a child, so this cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new ActivityEventPrivacyTermsBinding((ConstraintLayout) rootView, clMain, ivClose,
          tvDesc, tvHeader, vHeader, vTopLine);
    }
    // Reached only through a break. For example, if tvDesc is absent, id is R.id.tvDesc and the
    // message carries its full resource name. IDs after the first missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
