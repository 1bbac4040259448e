/*
 * Connects the fragment_regit_artist_search layout to typed references to a button, a search
 * EditText, two images, a list, several plain spacer or guide views and three ConstraintLayouts.
 * The three layouts are the root (clParent), rootSearch and clSearch. Both inflate overloads end
 * in bind. bind resolves eleven children below the root in a fixed order, then creates the object.
 * The first child it cannot find aborts with an exception naming that id. Every field is set once
 * in the private constructor and is never null afterwards.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentRegitArtistSearchBinding implements ViewBinding {
  /**
   * The layout's top view; clParent holds the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final View clSearchVerticalCenter;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A ConstraintLayout found among the root's descendants, distinct from the root that clParent
   * names.
   */
  @NonNull
  public final ConstraintLayout rootSearch;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vSearchLeft;

  @NonNull
  public final View vSearchRight;

  /**
   * Thirteen arguments whose order must match the return statement in bind, the only caller.
   */
  private FragmentRegitArtistSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDone, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSearch, @NonNull View clSearchVerticalCenter,
      @NonNull EditText etSearch, @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout rootSearch, @NonNull RecyclerView rvMain,
      @NonNull View vHeaderLine, @NonNull View vSearchLeft, @NonNull View vSearchRight) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.clParent = clParent;
    this.clSearch = clSearch;
    this.clSearchVerticalCenter = clSearchVerticalCenter;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.rootSearch = rootSearch;
    this.rvMain = rvMain;
    this.vHeaderLine = vHeaderLine;
    this.vSearchLeft = vSearchLeft;
    this.vSearchRight = vSearchRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegitArtistSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitArtistSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than parent. attaching
    // happens through addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_regit_artist_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitArtistSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. A break carries it to the error path, so the message names
    // exactly the view that was absent.
    missingId: {
      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      // The root is not searchable by findChildViewById, which scans only children and their
      // descendants. clParent therefore comes from casting rootView and cannot be null.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clSearchVerticalCenter;
      View clSearchVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (clSearchVerticalCenter == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The inferred type means a view with this id that is not an EditText fails with
      // ClassCastException rather than the missing-view error.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rootSearch;
      // Looked up like any child, so this must be a descendant, not the root. If the layout's root
      // itself carried this id, the lookup would return null and bind would throw.
      ConstraintLayout rootSearch = ViewBindings.findChildViewById(rootView, id);
      if (rootSearch == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vSearchLeft;
      View vSearchLeft = ViewBindings.findChildViewById(rootView, id);
      if (vSearchLeft == null) {
        break missingId;
      }

      id = R.id.vSearchRight;
      View vSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (vSearchRight == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and clParent return the same
      // object.
      return new FragmentRegitArtistSearchBinding((ConstraintLayout) rootView, btDone, clParent,
          clSearch, clSearchVerticalCenter, etSearch, ivDelete, ivSearch, rootSearch, rvMain,
          vHeaderLine, vSearchLeft, vSearchRight);
    }
    // The name comes from the same Resources as the view, e.g.
    // "me.brilelia.blip:id/vSearchRight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
