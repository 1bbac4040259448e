/*
 * Connects the fragment_regit_artist layout to typed references to a button, three nested or root
 * ConstraintLayouts, two images, a list, a message text and two plain views. inflate creates the
 * tree from the layout resource and delegates to bind. bind resolves nine children in a fixed
 * order and reuses the root as clParent. The object is built only when every lookup succeeds.
 * Otherwise bind throws an exception naming the first id it could not find.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentRegitArtistBinding implements ViewBinding {
  /**
   * The layout's top view, also published as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vArrowSpace;

  @NonNull
  public final View vHeaderLine;

  /**
   * Eleven arguments in declaration order. Since only bind calls this, the order here and in
   * bind's return must stay aligned.
   */
  private FragmentRegitArtistBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDone,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSearch, @NonNull ImageView ivArrow, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvMain, @NonNull TextView tvMessage, @NonNull View vArrowSpace,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clSearch = clSearch;
    this.ivArrow = ivArrow;
    this.ivSearch = ivSearch;
    this.rvMain = rvMain;
    this.tvMessage = tvMessage;
    this.vArrowSpace = vArrowSpace;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegitArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root's layout parameters are not resolved against a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root, which bind needs. A true
    // attachToParent then adds that root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_regit_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitArtistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left by break as soon as a lookup returns null, with id set to that lookup's
    // id. With btDone and clMain present but clSearch absent, the exception names clSearch, and
    // later views are never checked.
    missingId: {
      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only among descendants, so
      // clParent is the root itself by cast. It needs no null check.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vArrowSpace;
      // Declared as plain View, so any view class with this id satisfies the lookup.
      View vArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArrowSpace == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // Casting rootView again gives the private root field the same object as clParent. A
      // non-ConstraintLayout root fails with ClassCastException here or at the earlier cast.
      return new FragmentRegitArtistBinding((ConstraintLayout) rootView, btDone, clMain, clParent,
          clSearch, ivArrow, ivSearch, rvMain, tvMessage, vArrowSpace, vHeaderLine);
    }
    // getResourceName turns the numeric id into a readable name such as
    // "me.brilelia.blip:id/tvMessage".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
