/*
 * Binds the fragment_dialog_regit_artist_filter layout: three ImageViews and four TextViews under
 * a ConstraintLayout root. All of them are found by id in bind and stored once as final fields.
 * The inflate overloads create the view tree and pass its root to bind. bind throws, naming the
 * first missing id, rather than returning a partial binding.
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

public final class FragmentDialogRegitArtistFilterBinding implements ViewBinding {
  /**
   * Held privately; getRoot is its only accessor, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLangCheck;

  @NonNull
  public final ImageView ivLikeCheck;

  @NonNull
  public final ImageView ivOpenCheck;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOrderTitle;

  private FragmentDialogRegitArtistFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLangCheck, @NonNull ImageView ivLikeCheck,
      @NonNull ImageView ivOpenCheck, @NonNull TextView tvLang, @NonNull TextView tvLike,
      @NonNull TextView tvOpen, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.ivLangCheck = ivLangCheck;
    this.ivLikeCheck = ivLikeCheck;
    this.ivOpenCheck = ivOpenCheck;
    this.tvLang = tvLang;
    this.tvLike = tvLike;
    this.tvOpen = tvOpen;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRegitArtistFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRegitArtistFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params. Getting the layout's root back,
    // rather than the parent, depends on attachToRoot being false.
    View root = inflater.inflate(R.layout.fragment_dialog_regit_artist_filter, parent, false);
    // Attaching by hand afterwards keeps the returned binding the same whichever way the flag is
    // set; only the parent's child list differs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRegitArtistFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so if both tvLike and tvOpen are
    // absent, only tvLike is reported. The break jumps past the return to the throwing code.
    missingId: {
      id = R.id.ivLangCheck;
      // ViewBindings.findChildViewById searches the descendants of rootView and yields null when
      // none has this id.
      ImageView ivLangCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLangCheck == null) {
        break missingId;
      }

      id = R.id.ivLikeCheck;
      ImageView ivLikeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCheck == null) {
        break missingId;
      }

      id = R.id.ivOpenCheck;
      ImageView ivOpenCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenCheck == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of another type fails here with
      // ClassCastException even after every child was found.
      return new FragmentDialogRegitArtistFilterBinding((ConstraintLayout) rootView, ivLangCheck,
          ivLikeCheck, ivOpenCheck, tvLang, tvLike, tvOpen, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any expected id surfaces to callers as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
