/*
 * Binds the item_artist_suggest_state_last layout: three required descendants, clConfirm,
 * ivSuggest and tvSuggest, under a ConstraintLayout root that is reachable only through getRoot.
 * inflate builds the view tree and bind collects the children, failing on the first one missing.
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

public final class ItemArtistSuggestStateLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ImageView ivSuggest;

  @NonNull
  public final TextView tvSuggest;

  private ItemArtistSuggestStateLastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirm, @NonNull ImageView ivSuggest,
      @NonNull TextView tvSuggest) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.ivSuggest = ivSuggest;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistSuggestStateLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSuggestStateLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches the root. The branch
    // below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_artist_suggest_state_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSuggestStateLastBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clConfirm, ivSuggest, tvSuggest. The id of the view being searched
    // is kept in id so the error path can name it.
    missingId: {
      id = R.id.clConfirm;
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.ivSuggest;
      ImageView ivSuggest = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggest == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of the wrong
      // type surfaces as ClassCastException at this point.
      return new ItemArtistSuggestStateLastBinding((ConstraintLayout) rootView, clConfirm,
          ivSuggest, tvSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
