/*
 * Binds the fragment_music_ranking_empty layout, a smaller screen with a title, a description, a
 * card and a floating button, to typed fields. inflate builds the tree and calls bind, and bind
 * resolves each id in turn, throwing on the first one it cannot find and otherwise passing all
 * views to the private constructor. The same lookup-then-construct order as the full ranking
 * binding applies, including the cast of the root to ConstraintLayout.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;

public final class FragmentMusicRankingEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFront;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds the root view itself, so it is the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentMusicRankingEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFront, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvMain,
      @NonNull FloatingActionButton fab, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFront = clFront;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvMain = cvMain;
    this.fab = fab;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicRankingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at addView, so attaching requires a parent.
   */
  @NonNull
  public static FragmentMusicRankingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root view is returned with LayoutParams taken
    // from parent; attaching happens in the next step only if requested.
    View root = inflater.inflate(R.layout.fragment_music_ranking_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicRankingEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing id breaks out of this block to the throw at the end, with id left at the value of
    // the failed lookup.
    missingId: {
      id = R.id.clFront;
      ConstraintLayout clFront = ViewBindings.findChildViewById(rootView, id);
      if (clFront == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of any other class throws ClassCastException here
      // instead of reaching the missing-id path.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      return new FragmentMusicRankingEmptyBinding((ConstraintLayout) rootView, clFront, clMain,
          clParent, cvMain, fab, tvDesc, tvTitle);
    }
    // Converts the remembered id to its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
