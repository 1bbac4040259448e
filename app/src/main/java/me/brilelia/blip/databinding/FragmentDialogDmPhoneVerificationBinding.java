/*
 * Binds the dm_phone_verification layout: two buttons, an image and a title and subtitle text,
 * each as a public final field. Both inflate overloads create the view tree and pass it to bind.
 * bind confirms all five ids in a fixed order before building an instance, so every field is
 * non-null once a binding exists. getRoot exposes the top ConstraintLayout.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogDmPhoneVerificationBinding implements ViewBinding {
  /**
   * This is private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ImageView ivVerification;

  @NonNull
  public final TextView tvPhoneSub;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * The constructor is private, so callers must go through bind, which checks the views for null
   * first.
   */
  private FragmentDialogDmPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btDone, @NonNull ImageView ivVerification,
      @NonNull TextView tvPhoneSub, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDone = btDone;
    this.ivVerification = ivVerification;
    this.tvPhoneSub = tvPhoneSub;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDmPhoneVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root made here is not added to any parent, and no parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach even when a parent is given; addView does the attaching
   * afterwards. A true attachToParent with a null parent fails at that call.
   */
  @NonNull
  public static FragmentDialogDmPhoneVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_dm_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDmPhoneVerificationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each null lookup exits this block with id still naming that view, and the views after it are
    // not searched. For example, a layout with both buttons but no ivVerification leaves id at
    // R.id.ivVerification and skips tvPhoneSub and tvPhoneTitle.
    missingId: {
      id = R.id.btCancel;
      // The found view is typed as Button, so the layout must declare btCancel as a Button or a
      // subclass of it.
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.ivVerification;
      ImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.tvPhoneSub;
      TextView tvPhoneSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSub == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // This line runs only once all five lookups pass. The cast fails with a ClassCastException
      // unless the root is a ConstraintLayout.
      return new FragmentDialogDmPhoneVerificationBinding((ConstraintLayout) rootView, btCancel,
          btDone, ivVerification, tvPhoneSub, tvPhoneTitle);
    }
    // getResourceName gives the failing id as package:id/name, so the message names a view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
