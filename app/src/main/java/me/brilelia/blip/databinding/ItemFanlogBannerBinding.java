/*
 * Binds the item_fanlog_banner layout: a CardView cvMain, an ImageView ivMain and a View vMore,
 * all found below a ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind, which is the only place an instance is built. bind checks cvMain, ivMain and vMore in that
 * order before it returns. An instance never changes after construction and always refers to the
 * same root view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final View vMore;

  private ItemFanlogBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvMain,
      @NonNull ImageView ivMain, @NonNull View vMore) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so nothing is attached and the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here, so the returned view is the item root rather than
    // the parent. When the caller asks to attach, the attach is done by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fanlog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogBannerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup exits this block and falls through to the exception, so the constructor only
    // ever receives non-null views, matching the @NonNull fields.
    missingId: {
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.vMore;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException for any other root
      // type.
      return new ItemFanlogBannerBinding((ConstraintLayout) rootView, cvMain, ivMain, vMore);
    }
    // For example, a layout lacking vMore leaves id at R.id.vMore after cvMain and ivMain were
    // found, and getResourceName turns it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
