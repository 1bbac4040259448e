/*
 * Binds the item_my_invite layout to typed fields: the root, which also serves as clMain, plus
 * eight children found by ID inside it. Both inflate overloads lead into bind, which looks up the
 * children in a fixed order and either returns a complete object or throws. The constructor is
 * private, so no instance ever holds a null field. The root must be a ConstraintLayout, because
 * bind casts it without checking.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemMyInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivInviteProgress;

  @NonNull
  public final ImageView ivInviteReady;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBlur;

  @NonNull
  public final View vMain;

  private ItemMyInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clMain,
      @NonNull CardView cvMain, @NonNull ImageView ivInviteProgress,
      @NonNull ImageView ivInviteReady, @NonNull ImageView ivType, @NonNull TextView tvTitle,
      @NonNull View vBlur, @NonNull View vMain) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivInviteProgress = ivInviteProgress;
    this.ivInviteReady = ivInviteReady;
    this.ivType = ivType;
    this.tvTitle = tvTitle;
    this.vBlur = vBlur;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned View is the item root, not the
    // parent, which is what bind expects. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_my_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // This labelled block lets any failed lookup break out to the throw below with id still set to
    // the missing view. For example, if cvMain is absent, id holds R.id.cvMain, and the clImage
    // found earlier is discarded.
    missingId: {
      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      // clMain is the root itself rather than a child, so it needs no lookup and cannot be
      // missing. The cast assumes the layout's top element is a ConstraintLayout; any other type
      // fails here with a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivInviteProgress;
      ImageView ivInviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteProgress == null) {
        break missingId;
      }

      id = R.id.ivInviteReady;
      ImageView ivInviteReady = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteReady == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBlur;
      View vBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBlur == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      return new ItemMyInviteBinding((ConstraintLayout) rootView, clImage, clMain, cvMain,
          ivInviteProgress, ivInviteReady, ivType, tvTitle, vBlur, vMain);
    }
    // getResourceName turns the numeric ID into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
