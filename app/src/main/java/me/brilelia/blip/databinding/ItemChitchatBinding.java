/*
 * Binds item_chitchat to twelve typed views under a ConstraintLayout root. inflate builds the tree
 * and hands its root to bind, which resolves eleven children by ID and uses the root itself as
 * clMain, then builds the instance from them. A missing child stops bind with a
 * NullPointerException naming that ID, so a returned instance has no null fields. vTranslate is
 * typed only as View, so a view of any kind with that ID satisfies it.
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

public final class ItemChitchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * The same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  /**
   * Declared as plain View, so code using it gets only View methods without a cast.
   */
  @NonNull
  public final View vTranslate;

  /**
   * Parameters of the same type sit side by side, so the order in the bind call is the only thing
   * tying each view to its field.
   */
  private ItemChitchatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain, @NonNull ImageView ivMain,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivTranslate, @NonNull ImageView ivType,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNameTmp, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clMain = clMain;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.ivOfficial = ivOfficial;
    this.ivTranslate = ivTranslate;
    this.ivType = ivType;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChitchatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, and no container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChitchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with false gives the root the parent's layout params and keeps it as the
    // returned view.
    View root = inflater.inflate(R.layout.item_chitchat, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChitchatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // clMain needs no lookup and sets no id, because the root is used for it; if the root is not
      // a ConstraintLayout, this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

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

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTmp == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      // Looked up without a narrower type, so this step accepts whatever view carries the ID.
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // clMain and rootView are the same object passed twice.
      return new ItemChitchatBinding((ConstraintLayout) rootView, clBg, clMain, cvMain, ivMain,
          ivOfficial, ivTranslate, ivType, tvCount, tvDesc, tvName, tvNameTmp, vTranslate);
    }
    // id names the lookup that failed; since clMain sets no id, the message can only name one of
    // the eleven looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
