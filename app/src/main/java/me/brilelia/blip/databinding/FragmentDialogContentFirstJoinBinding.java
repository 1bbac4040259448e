/*
 * Binds the views of the first_join layout: an image and three texts, exposed as public final
 * fields. inflate creates the view tree and passes it to bind, and bind can also be called alone
 * on a tree the caller has already inflated. An instance exists only when all four ids were found
 * under the root.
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

public final class FragmentDialogContentFirstJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The constructor is private; bind is its only caller, and it passes only views it has already
   * checked for null.
   */
  private FragmentDialogContentFirstJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBlip, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ivBlip = ivBlip;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentFirstJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, so the null check in
   * bind runs on the same tree either way. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentDialogContentFirstJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_content_first_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentFirstJoinBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The ids are checked in the order ivBlip, tvConfirm, tvDesc, tvWelcome, and only the first
    // missing one is reported. If both tvDesc and tvWelcome are absent, the error names tvDesc.
    missingId: {
      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all four
      // lookups have passed.
      return new FragmentDialogContentFirstJoinBinding((ConstraintLayout) rootView, ivBlip,
          tvConfirm, tvDesc, tvWelcome);
    }
    // id holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
