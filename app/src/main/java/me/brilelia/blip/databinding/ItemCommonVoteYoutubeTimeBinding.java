/*
 * Binds the item_common_vote_youtube_time layout, exposing its timer container, timer text and two
 * plain views as final fields. inflate creates the root and hands it to bind. bind looks up each
 * of the four children in field order and throws on the first absent one, so instances exist only
 * with every field set.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommonVoteYoutubeTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vHeader;

  private ItemCommonVoteYoutubeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimer, @NonNull TextView tvTimer, @NonNull View vBottom,
      @NonNull View vHeader) {
    this.rootView = rootView;
    this.clTimer = clTimer;
    this.tvTimer = tvTimer;
    this.vBottom = vBottom;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVoteYoutubeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVoteYoutubeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only supplies layout params, and the view
    // is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_vote_youtube_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVoteYoutubeTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run clTimer, tvTimer, vBottom, vHeader; id keeps the last one tried, which is the
    // absent one when the block is left early.
    missingId: {
      id = R.id.clTimer;
      ConstraintLayout clTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root fails with ClassCastException
      // once all four children were found.
      return new ItemCommonVoteYoutubeTimeBinding((ConstraintLayout) rootView, clTimer, tvTimer,
          vBottom, vHeader);
    }
    // Turns the ID into its package:id/entry name; if both tvTimer and vHeader are absent, only
    // tvTimer is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
