/*
 * Binds the views of the activity_login_other layout to typed fields, so activity code can reach
 * them without its own lookups. inflate builds the view tree and hands its root to bind. bind
 * finds each required child by id in a fixed order, then either builds the binding or throws an
 * exception naming the first id it could not find. The root must be a ConstraintLayout, and clMain
 * refers to that same root object. All fields are set once in the private constructor and never
 * change, so a binding stays tied to the one view tree it was made from.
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

public final class ActivityLoginOtherBinding implements ViewBinding {
  /**
   * The inflated layout's root. getRoot returns it, and it is the same object that is stored in
   * clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and was checked non-null in bind before the constructor
   * ran, so callers can use these fields without null checks.
   */
  @NonNull
  public final ConstraintLayout clApple;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clGoogle;

  @NonNull
  public final ConstraintLayout clKakao;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNaver;

  @NonNull
  public final ImageView ivApple;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNaver;

  @NonNull
  public final TextView tvApple;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvKakao;

  @NonNull
  public final TextView tvNaver;

  @NonNull
  public final View vHeader;

  /**
   * Private, so bind is the only way to build an instance; every argument has passed its null
   * check before it arrives here.
   */
  private ActivityLoginOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApple, @NonNull ConstraintLayout clFacebook,
      @NonNull ConstraintLayout clGoogle, @NonNull ConstraintLayout clKakao,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clNaver, @NonNull ImageView ivApple, @NonNull ImageView ivClose,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle, @NonNull ImageView ivKakao,
      @NonNull ImageView ivMain, @NonNull ImageView ivNaver, @NonNull TextView tvApple,
      @NonNull TextView tvFacebook, @NonNull TextView tvGoogle, @NonNull TextView tvKakao,
      @NonNull TextView tvNaver, @NonNull View vHeader) {
    this.rootView = rootView;
    this.clApple = clApple;
    this.clFacebook = clFacebook;
    this.clGoogle = clGoogle;
    this.clKakao = clKakao;
    this.clLogin = clLogin;
    this.clMain = clMain;
    this.clNaver = clNaver;
    this.ivApple = ivApple;
    this.ivClose = ivClose;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivKakao = ivKakao;
    this.ivMain = ivMain;
    this.ivNaver = ivNaver;
    this.tvApple = tvApple;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvKakao = tvKakao;
    this.tvNaver = tvNaver;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, and the same instance on every call, identical to clMain.
    return rootView;
  }

  @NonNull
  public static ActivityLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so placing
    // it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's own root View is returned rather
    // than the parent. The parent is passed only so the root's layout params can be built against
    // it.
    View root = inflater.inflate(R.layout.activity_login_other, parent, false);
    // Attachment is done by hand after inflating, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not root was just attached, since it searches only within
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Later lookups are skipped, so only the first missing view is reported. For
    // example, if clApple through clLogin are found but clKakao is not, the message names clKakao.
    missingId: {
      id = R.id.clApple;
      ConstraintLayout clApple = ViewBindings.findChildViewById(rootView, id);
      if (clApple == null) {
        break missingId;
      }

      id = R.id.clFacebook;
      ConstraintLayout clFacebook = ViewBindings.findChildViewById(rootView, id);
      if (clFacebook == null) {
        break missingId;
      }

      id = R.id.clGoogle;
      ConstraintLayout clGoogle = ViewBindings.findChildViewById(rootView, id);
      if (clGoogle == null) {
        break missingId;
      }

      id = R.id.clKakao;
      ConstraintLayout clKakao = ViewBindings.findChildViewById(rootView, id);
      if (clKakao == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      // clMain is the root itself, taken by cast rather than by lookup, so id is not updated here.
      // A root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clNaver;
      ConstraintLayout clNaver = ViewBindings.findChildViewById(rootView, id);
      if (clNaver == null) {
        break missingId;
      }

      id = R.id.ivApple;
      ImageView ivApple = ViewBindings.findChildViewById(rootView, id);
      if (ivApple == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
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

      id = R.id.tvApple;
      TextView tvApple = ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tvKakao;
      TextView tvKakao = ViewBindings.findChildViewById(rootView, id);
      if (tvKakao == null) {
        break missingId;
      }

      id = R.id.tvNaver;
      TextView tvNaver = ViewBindings.findChildViewById(rootView, id);
      if (tvNaver == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again, so the stored root and
      // clMain are the same object.
      return new ActivityLoginOtherBinding((ConstraintLayout) rootView, clApple, clFacebook,
          clGoogle, clKakao, clLogin, clMain, clNaver, ivApple, ivClose, ivFacebook, ivGoogle,
          ivKakao, ivMain, ivNaver, tvApple, tvFacebook, tvGoogle, tvKakao, tvNaver, vHeader);
    }
    // Reached only through a break. getResourceName turns the failing int id into its resource
    // name for the message, and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
