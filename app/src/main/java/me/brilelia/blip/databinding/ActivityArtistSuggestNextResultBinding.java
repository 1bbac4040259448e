/*
 * Binds the views of the artist suggestion follow-up result layout, including a CardView, several
 * image views and text views. Both inflate overloads inflate that layout without attaching it and
 * then call bind. bind finds each view by id under the root and passes them to the private
 * constructor. The fields never change afterwards, and getRoot returns the same ConstraintLayout
 * that bind received.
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

public final class ActivityArtistSuggestNextResultBinding implements ViewBinding {
  /**
   * Same object as clParent, since bind assigns both from one cast of rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clShareChild;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivKakao;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ActivityArtistSuggestNextResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clShareChild,
      @NonNull CardView cvMain, @NonNull ImageView ivEtc, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivKakao, @NonNull ImageView ivLink, @NonNull ImageView ivMain,
      @NonNull ImageView ivTwitter, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clShareChild = clShareChild;
    this.cvMain = cvMain;
    this.ivEtc = ivEtc;
    this.ivFacebook = ivFacebook;
    this.ivKakao = ivKakao;
    this.ivLink = ivLink;
    this.ivMain = ivMain;
    this.ivTwitter = ivTwitter;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistSuggestNextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistSuggestNextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is
    // what bind needs. Passing parent still lets it supply layout params. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_artist_suggest_next_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, starting after clParent, and stops at the first one that is
   * missing. The root must be a ConstraintLayout, or the cast throws ClassCastException before any
   * lookup.
   */
  @NonNull
  public static ActivityArtistSuggestNextResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return, so execution falls through to the error path
    // with id naming the view that was not found. For example, id is R.id.ivKakao if every earlier
    // lookup succeeded and that one returned null.
    missingId: {
      // The root itself serves as clParent. Because this cast comes first, a wrong root type fails
      // before id is ever read.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clShareChild;
      ConstraintLayout clShareChild = ViewBindings.findChildViewById(rootView, id);
      if (clShareChild == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivKakao;
      ImageView ivKakao = ViewBindings.findChildViewById(rootView, id);
      if (ivKakao == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views, so no constructor argument is null.
      return new ActivityArtistSuggestNextResultBinding((ConstraintLayout) rootView, clParent,
          clShareChild, cvMain, ivEtc, ivFacebook, ivKakao, ivLink, ivMain, ivTwitter, tvConfirm,
          tvDesc, tvTitle);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
