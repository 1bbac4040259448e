/*
 * Turns the fan-log fixed-write layout into an object with typed fields. inflate builds
 * R.layout.activity_fanlog_fixed_write, optionally adds it to a parent, and passes the root to
 * bind. bind finds six views by id in field order and returns an instance only when all are
 * present; otherwise it throws a NullPointerException that names the first missing id. The root
 * must be a ConstraintLayout.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityFanlogFixedWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMain;

  /**
   * Declared as an EditText despite its prefix, so it accepts user input; read the entered text
   * through getText.
   */
  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final View vHeader;

  /**
   * Private, so the only path to an instance runs through bind's null checks.
   */
  private ActivityFanlogFixedWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImage, @NonNull ImageView ivBack, @NonNull ImageView ivMain,
      @NonNull EditText tvTitle, @NonNull TextView tvWrite, @NonNull View vHeader) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivBack = ivBack;
    this.ivMain = ivMain;
    this.tvTitle = tvTitle;
    this.tvWrite = tvWrite;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanlogFixedWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is left detached for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanlogFixedWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_fanlog_fixed_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanlogFixedWriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; the first null breaks out and later ids are
      // never checked.
      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException after all lookups have passed.
      return new ActivityFanlogFixedWriteBinding((ConstraintLayout) rootView, cvImage, ivBack,
          ivMain, tvTitle, tvWrite, vHeader);
    }
    // Example: if tvTitle is absent, id holds R.id.tvTitle and the message reads "Missing required
    // view with ID: …:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
