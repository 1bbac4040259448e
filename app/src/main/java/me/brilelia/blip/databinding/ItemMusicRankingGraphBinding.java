/*
 * Binds the item_music_ranking_graph layout: a ConstraintLayout root with a TextView, tvTitle, and
 * a plain View, vBold. Both inflate overloads pass the new root to bind. bind looks up tvTitle and
 * then vBold, and throws a NullPointerException naming the first id it cannot find.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemMusicRankingGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBold;

  /**
   * Private, so both child references are checked as non-null before an instance exists.
   */
  private ItemMusicRankingGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View vBold) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vBold = vBold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicRankingGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attaching the returned root is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicRankingGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root rather than the parent. The optional
    // addView below does the attaching, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music_ranking_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicRankingGraphBinding bind(@NonNull View rootView) {
    int id;
    // tvTitle is checked before vBold. If tvTitle is absent, id stays R.id.tvTitle and vBold is
    // never looked up.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBold;
      // vBold is typed only as View, so any view with this id is accepted.
      View vBold = ViewBindings.findChildViewById(rootView, id);
      if (vBold == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMusicRankingGraphBinding((ConstraintLayout) rootView, tvTitle, vBold);
    }
    // The message names whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
