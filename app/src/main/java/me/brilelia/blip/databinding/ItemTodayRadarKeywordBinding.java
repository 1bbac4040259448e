/*
 * Binds the item_today_radar_keyword layout, a ConstraintLayout root holding one required
 * TextView, to typed fields. inflate creates the tree and passes it to bind, which returns a
 * complete binding or throws naming the missing id.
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

public final class ItemTodayRadarKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvKeyword;

  private ItemTodayRadarKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayRadarKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayRadarKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_today_radar_keyword, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayRadarKeywordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      // clMain is the root itself, so it shares its object with the rootView field; a root of
      // another type throws a ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.tvKeyword;
      // A view with this id that is not a TextView makes the assignment throw a ClassCastException
      // instead of breaking out.
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // Built only after the single lookup succeeds.
      return new ItemTodayRadarKeywordBinding((ConstraintLayout) rootView, clMain, tvKeyword);
    }
    // The only path here is the break after tvKeyword was not found, so id holds that view's
    // resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
