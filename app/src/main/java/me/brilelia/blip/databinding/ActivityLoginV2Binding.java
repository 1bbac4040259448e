/*
 * Binds the views of the activity_login_v2 layout to typed fields, from one inflated tree whose
 * root must be a ConstraintLayout. Either inflate overload produces the tree and passes its root
 * to bind. bind resolves each child id in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws naming the first id it missed. clMain is the root itself,
 * while lyMain and the other ConstraintLayout fields are separate children found by id. The fields
 * are final, so one binding always refers to the same views.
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

public final class ActivityLoginV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and identical to clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a view from the same tree, was confirmed non-null by bind, and
   * is never reassigned.
   */
  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout clSocial1;

  @NonNull
  public final ConstraintLayout clSocial2;

  @NonNull
  public final ConstraintLayout inquiryLay;

  @NonNull
  public final ImageView ivApple;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final ImageView ivArtist2;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNaver;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivSocial1;

  @NonNull
  public final ImageView ivSocial2;

  /**
   * Found by id like the other children, so it is a different view from clMain, which is the root.
   */
  @NonNull
  public final ConstraintLayout lyMain;

  @NonNull
  public final TextView tvBlip;

  @NonNull
  public final TextView tvInquiryDec;

  @NonNull
  public final TextView tvSocial1;

  @NonNull
  public final TextView tvSocial2;

  @NonNull
  public final View vBottom;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityLoginV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clOther, @NonNull ConstraintLayout clSocial1,
      @NonNull ConstraintLayout clSocial2, @NonNull ConstraintLayout inquiryLay,
      @NonNull ImageView ivApple, @NonNull ImageView ivArtist, @NonNull ImageView ivArtist2,
      @NonNull ImageView ivMain, @NonNull ImageView ivNaver, @NonNull ImageView ivOther,
      @NonNull ImageView ivSocial1, @NonNull ImageView ivSocial2, @NonNull ConstraintLayout lyMain,
      @NonNull TextView tvBlip, @NonNull TextView tvInquiryDec, @NonNull TextView tvSocial1,
      @NonNull TextView tvSocial2, @NonNull View vBottom) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clMain = clMain;
    this.clOther = clOther;
    this.clSocial1 = clSocial1;
    this.clSocial2 = clSocial2;
    this.inquiryLay = inquiryLay;
    this.ivApple = ivApple;
    this.ivArtist = ivArtist;
    this.ivArtist2 = ivArtist2;
    this.ivMain = ivMain;
    this.ivNaver = ivNaver;
    this.ivOther = ivOther;
    this.ivSocial1 = ivSocial1;
    this.ivSocial2 = ivSocial2;
    this.lyMain = lyMain;
    this.tvBlip = tvBlip;
    this.tvInquiryDec = tvInquiryDec;
    this.tvSocial1 = tvSocial1;
    this.tvSocial2 = tvSocial2;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored root each time, the view to attach or set as content.
    return rootView;
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent. Passing
    // parent lets the root's layout params be created for that parent type.
    View root = inflater.inflate(R.layout.activity_login_v2, parent, false);
    // Attaching happens here instead of inside inflate, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks to the code after the block, leaving id set to the
    // failing id, and skips every later lookup. For example, if only tvSocial2 is missing, all
    // lookups before it succeed, vBottom is never checked, and the message names tvSocial2.
    missingId: {
      id = R.id.clArtist;
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      // Takes the root by cast, not by lookup, so id keeps its previous value. A
      // non-ConstraintLayout root throws ClassCastException here, before the remaining lookups.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clOther;
      ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.clSocial1;
      ConstraintLayout clSocial1 = ViewBindings.findChildViewById(rootView, id);
      if (clSocial1 == null) {
        break missingId;
      }

      id = R.id.clSocial2;
      ConstraintLayout clSocial2 = ViewBindings.findChildViewById(rootView, id);
      if (clSocial2 == null) {
        break missingId;
      }

      id = R.id.inquiryLay;
      ConstraintLayout inquiryLay = ViewBindings.findChildViewById(rootView, id);
      if (inquiryLay == null) {
        break missingId;
      }

      id = R.id.ivApple;
      ImageView ivApple = ViewBindings.findChildViewById(rootView, id);
      if (ivApple == null) {
        break missingId;
      }

      id = R.id.ivArtist;
      ImageView ivArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist == null) {
        break missingId;
      }

      id = R.id.ivArtist2;
      ImageView ivArtist2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist2 == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivNaver;
      ImageView ivNaver = ViewBindings.findChildViewById(rootView, id);
      if (ivNaver == null) {
        break missingId;
      }

      id = R.id.ivOther;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivSocial1;
      ImageView ivSocial1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial1 == null) {
        break missingId;
      }

      id = R.id.ivSocial2;
      ImageView ivSocial2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial2 == null) {
        break missingId;
      }

      id = R.id.lyMain;
      ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.tvBlip;
      TextView tvBlip = ViewBindings.findChildViewById(rootView, id);
      if (tvBlip == null) {
        break missingId;
      }

      id = R.id.tvInquiryDec;
      TextView tvInquiryDec = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryDec == null) {
        break missingId;
      }

      id = R.id.tvSocial1;
      TextView tvSocial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial1 == null) {
        break missingId;
      }

      id = R.id.tvSocial2;
      TextView tvSocial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial2 == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Only reached after all lookups succeed. The second cast of rootView yields the same object
      // already held in clMain.
      return new ActivityLoginV2Binding((ConstraintLayout) rootView, clArtist, clMain, clOther,
          clSocial1, clSocial2, inquiryLay, ivApple, ivArtist, ivArtist2, ivMain, ivNaver, ivOther,
          ivSocial1, ivSocial2, lyMain, tvBlip, tvInquiryDec, tvSocial1, tvSocial2, vBottom);
    }
    // Only reached after a break. getResourceName converts the failing id to its resource name for
    // the exception message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
