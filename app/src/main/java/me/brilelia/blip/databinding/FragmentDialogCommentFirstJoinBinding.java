/*
 * Gives typed access to the fragment_dialog_comment_first_join layout: one image view and three
 * text views under a ConstraintLayout root. The inflate overloads build the tree and delegate to
 * bind. bind looks up every child by id in a fixed order and throws on the first one missing. On
 * success it returns a holder whose final fields are all non-null.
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

/**
 * Holds references only; callers read and change the views through these public fields.
 */
public final class FragmentDialogCommentFirstJoinBinding implements ViewBinding {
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

  private FragmentDialogCommentFirstJoinBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDialogCommentFirstJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is involved, so the root gets no container-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommentFirstJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this call returns the inflated root; the optional addView below attaches
    // it separately.
    View root = inflater.inflate(R.layout.fragment_dialog_comment_first_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommentFirstJoinBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // ivBlip is checked first, so a layout missing every child reports ivBlip.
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
      // If the first three lookups succeed and tvWelcome is missing, id equals R.id.tvWelcome when
      // control leaves the block.
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new FragmentDialogCommentFirstJoinBinding((ConstraintLayout) rootView, ivBlip,
          tvConfirm, tvDesc, tvWelcome);
    }
    // For example, "me.brilelia.blip:id/tvDesc" when only tvDesc is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
