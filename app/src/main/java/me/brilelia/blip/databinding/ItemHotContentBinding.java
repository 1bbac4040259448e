/*
 * Holds references into an item_hot_content layout: the root, which doubles as clMain, and four
 * views found by id, including the RecyclerView rvMain. inflate creates the tree and delegates to
 * bind. bind resolves the ids in order and throws on the first one that is absent, naming it in
 * the message.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemHotContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; bind takes it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslateHot;

  /**
   * The lookup result is cast to RecyclerView on assignment in bind, so a view of another type
   * under this id throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final View vTranslateHot;

  private ItemHotContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslateHot,
      @NonNull RecyclerView rvMain, @NonNull TextView tvHotTitle, @NonNull View vTranslateHot) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslateHot = ivTranslateHot;
    this.rvMain = rvMain;
    this.tvHotTitle = tvHotTitle;
    this.vTranslateHot = vTranslateHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ItemHotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens in the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned. This is allowed because the cast cannot break to the
      // throw, and every break below follows an assignment to id.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivTranslateHot;
      ImageView ivTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateHot == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvHotTitle;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = R.id.vTranslateHot;
      View vTranslateHot = ViewBindings.findChildViewById(rootView, id);
      if (vTranslateHot == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ItemHotContentBinding((ConstraintLayout) rootView, clMain, ivTranslateHot, rvMain,
          tvHotTitle, vTranslateHot);
    }
    // id names the first failed lookup; getResourceName gives its readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
