/*
 * Inflates the layout fragment_dialog_center_welcome_preview, or binds a root that is already
 * inflated, and holds its views in typed final fields. Both inflate overloads call bind, which
 * searches the root for six children by id, stops at the first one that is absent, and throws with
 * that id's resource name. When every child is found, bind builds the instance through the private
 * constructor. The root must be a RelativeLayout; it is returned by getRoot and is also stored as
 * rlMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogCenterWelcomePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same view as rlMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivArtist;

  /**
   * Set from the root by a cast, so bind performs no lookup or null check for it.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private FragmentDialogCenterWelcomePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvMain, @NonNull ImageView ivArtist, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvArtistName, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivArtist = ivArtist;
    this.rlMain = rlMain;
    this.tvArtistName = tvArtistName;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCenterWelcomePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCenterWelcomePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to the inflater, so the result is always the layout's own root;
    // attaching, when it is requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_center_welcome_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCenterWelcomePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Each failed lookup breaks out with id still set: if ivArtist is absent, the break leaves
    // R.id.ivArtist in id, and tvArtistName and the later views are never searched.
    missingId: {
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivArtist;
      ImageView ivArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of any other type; it runs after the cvMain
      // and ivArtist lookups.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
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

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      return new FragmentDialogCenterWelcomePreviewBinding((RelativeLayout) rootView, cvMain,
          ivArtist, rlMain, tvArtistName, tvConfirm, tvDesc, tvRecommend);
    }
    // The numeric id becomes a resource name of the form package:id/ivArtist for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
