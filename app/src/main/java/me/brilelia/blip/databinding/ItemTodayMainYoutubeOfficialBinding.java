/*
 * Binds the item_today_main_youtube_official layout to typed references to its views, so callers
 * read public fields instead of searching the tree themselves. An inflate overload builds the view
 * tree from the layout resource and passes its root to bind, which looks up every required child
 * by id and hands them all to the private constructor. A caller can also call bind directly on a
 * root it already holds. bind either returns an instance with every field filled or throws, so no
 * field is ever null, and each field is final and set once.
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

public final class ItemTodayMainYoutubeOfficialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final CardView cvMain1;

  @NonNull
  public final CardView cvMain2;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMain1;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final TextView tvCannel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvNickname1;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final View vMore;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemTodayMainYoutubeOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMore,
      @NonNull CardView cvMain, @NonNull CardView cvMain1, @NonNull CardView cvMain2,
      @NonNull ImageView ivMain, @NonNull ImageView ivMain1, @NonNull ImageView ivMain2,
      @NonNull TextView tvCannel, @NonNull TextView tvDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvNickname1, @NonNull TextView tvNickname2,
      @NonNull View vMore) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clMain = clMain;
    this.clMore = clMore;
    this.cvMain = cvMain;
    this.cvMain1 = cvMain1;
    this.cvMain2 = cvMain2;
    this.ivMain = ivMain;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.tvCannel = tvCannel;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainYoutubeOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent to supply its layout params and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainYoutubeOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params for the root; attaching is
    // always declined here and done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_today_main_youtube_official, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainYoutubeOfficialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Views are looked up in this fixed order, so when several are missing the exception names
    // whichever comes first in the sequence.
    missingId: {
      id = R.id.cl1;
      // findChildViewById returns null when no descendant has this id, but if one exists with
      // another view class the assignment throws a ClassCastException instead of breaking out.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException, not the missing-view error.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clMore;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.cvMain1;
      CardView cvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain1 == null) {
        break missingId;
      }

      id = R.id.cvMain2;
      CardView cvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain2 == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMain1;
      ImageView ivMain1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain1 == null) {
        break missingId;
      }

      id = R.id.ivMain2;
      ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain2 == null) {
        break missingId;
      }

      id = R.id.tvCannel;
      TextView tvCannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCannel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvNickname1;
      TextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tvNickname2;
      TextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.vMore;
      // Typed as a plain View, so a view of any class with this id passes the check.
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root is cast again for the rootView
      // field, so that field and clMain refer to the same layout.
      return new ItemTodayMainYoutubeOfficialBinding((ConstraintLayout) rootView, cl1, cl2, clMain,
          clMore, cvMain, cvMain1, cvMain2, ivMain, ivMain1, ivMain2, tvCannel, tvDesc, tvDesc1,
          tvDesc2, tvNickname1, tvNickname2, vMore);
    }
    // Reached only through a break, so id still holds the resource id that was not found, and
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
