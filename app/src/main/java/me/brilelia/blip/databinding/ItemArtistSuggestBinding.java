/*
 * Binds the item_artist_suggest layout: its root ConstraintLayout plus three required descendants,
 * clTodaySuggest, ivTodayEmptyArrow and tvSuggest. inflate creates the layout and hands the root
 * to bind. bind looks up each child in a fixed order and either returns a binding with every field
 * set or throws, naming the first id it could not find.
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

public final class ItemArtistSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTodaySuggest;

  @NonNull
  public final ImageView ivTodayEmptyArrow;

  @NonNull
  public final TextView tvSuggest;

  private ItemArtistSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTodaySuggest,
      @NonNull ImageView ivTodayEmptyArrow, @NonNull TextView tvSuggest) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clTodaySuggest = clTodaySuggest;
    this.ivTodayEmptyArrow = ivTodayEmptyArrow;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root correct layout params without attaching it.
    // Attachment happens only in the following branch, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_artist_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSuggestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path. At
    // the moment of the jump, id holds the id that was being looked up.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clTodaySuggest;
      ConstraintLayout clTodaySuggest = ViewBindings.findChildViewById(rootView, id);
      if (clTodaySuggest == null) {
        break missingId;
      }

      id = R.id.ivTodayEmptyArrow;
      ImageView ivTodayEmptyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayEmptyArrow == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      return new ItemArtistSuggestBinding((ConstraintLayout) rootView, clMain, clTodaySuggest,
          ivTodayEmptyArrow, tvSuggest);
    }
    // Turns the numeric id into its full resource name. For example, if the first two lookups
    // succeed and tvSuggest is missing, id is left at R.id.tvSuggest and the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
