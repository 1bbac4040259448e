/*
 * Holds typed references to the views of the fragment_dialog_login_other layout: its
 * ConstraintLayout root, three ConstraintLayouts, three ImageViews and four TextViews. Both
 * inflate methods end in bind, which looks up all ten views by id in a fixed order and calls the
 * private constructor only when every one is found, so a binding is never partly filled. The
 * fields are final and set once in that constructor.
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

public final class FragmentDialogLoginOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clApple;

  @NonNull
  public final ConstraintLayout clNaver;

  @NonNull
  public final ConstraintLayout clSocial3;

  @NonNull
  public final ImageView ivApple;

  @NonNull
  public final ImageView ivNaver;

  @NonNull
  public final ImageView ivSocial3;

  @NonNull
  public final TextView tvApple;

  @NonNull
  public final TextView tvLoginOther;

  @NonNull
  public final TextView tvNaver;

  @NonNull
  public final TextView tvSocial3;

  private FragmentDialogLoginOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApple, @NonNull ConstraintLayout clNaver,
      @NonNull ConstraintLayout clSocial3, @NonNull ImageView ivApple, @NonNull ImageView ivNaver,
      @NonNull ImageView ivSocial3, @NonNull TextView tvApple, @NonNull TextView tvLoginOther,
      @NonNull TextView tvNaver, @NonNull TextView tvSocial3) {
    this.rootView = rootView;
    this.clApple = clApple;
    this.clNaver = clNaver;
    this.clSocial3 = clSocial3;
    this.ivApple = ivApple;
    this.ivNaver = ivNaver;
    this.ivSocial3 = ivSocial3;
    this.tvApple = tvApple;
    this.tvLoginOther = tvLoginOther;
    this.tvNaver = tvNaver;
    this.tvSocial3 = tvSocial3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLoginOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand below,
    // and with attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_login_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLoginOtherBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every success path returns from inside this block, so the code after it runs only after a
    // break.
    missingId: {
      id = R.id.clApple;
      // id is set before each lookup so a break leaves it naming the missing view: if clApple is
      // found but clNaver is not, the block exits with id equal to R.id.clNaver.
      ConstraintLayout clApple = ViewBindings.findChildViewById(rootView, id);
      if (clApple == null) {
        break missingId;
      }

      id = R.id.clNaver;
      ConstraintLayout clNaver = ViewBindings.findChildViewById(rootView, id);
      if (clNaver == null) {
        break missingId;
      }

      id = R.id.clSocial3;
      ConstraintLayout clSocial3 = ViewBindings.findChildViewById(rootView, id);
      if (clSocial3 == null) {
        break missingId;
      }

      id = R.id.ivApple;
      ImageView ivApple = ViewBindings.findChildViewById(rootView, id);
      if (ivApple == null) {
        break missingId;
      }

      id = R.id.ivNaver;
      ImageView ivNaver = ViewBindings.findChildViewById(rootView, id);
      if (ivNaver == null) {
        break missingId;
      }

      id = R.id.ivSocial3;
      ImageView ivSocial3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial3 == null) {
        break missingId;
      }

      id = R.id.tvApple;
      TextView tvApple = ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tvLoginOther;
      TextView tvLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOther == null) {
        break missingId;
      }

      id = R.id.tvNaver;
      TextView tvNaver = ViewBindings.findChildViewById(rootView, id);
      if (tvNaver == null) {
        break missingId;
      }

      id = R.id.tvSocial3;
      TextView tvSocial3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial3 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new FragmentDialogLoginOtherBinding((ConstraintLayout) rootView, clApple, clNaver,
          clSocial3, ivApple, ivNaver, ivSocial3, tvApple, tvLoginOther, tvNaver, tvSocial3);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows which
    // view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
