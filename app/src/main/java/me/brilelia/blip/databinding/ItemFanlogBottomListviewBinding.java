/*
 * Binds the item_fanlog_bottom_listview layout, whose ConstraintLayout root is exposed both as
 * getRoot() and as clMain. It also exposes the ImageView ivBlip and the TextViews tvSubTitle,
 * tvTitle and tvWrite. Callers either inflate the item, optionally attaching it to a parent, or
 * call bind on an existing tree. Both paths end in bind, which resolves the four children in a
 * fixed order before creating the immutable binding. A missing child stops construction with a
 * NullPointerException naming its resource.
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

public final class ItemFanlogBottomListviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBlip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrite;

  private ItemFanlogBottomListviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBlip, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBlip = ivBlip;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogBottomListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogBottomListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root rather than the parent.
    // The optional attach happens in the next step, and callers passing true must also pass a
    // parent.
    View root = inflater.inflate(R.layout.item_fanlog_bottom_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogBottomListviewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Taken from the root by a cast, not a lookup, so it never causes the missing-view
      // exception. A root of another type throws ClassCastException instead.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Children are checked in the order ivBlip, tvSubTitle, tvTitle, tvWrite. A layout lacking
      // both tvTitle and tvWrite therefore reports tvTitle.
      id = R.id.ivBlip;
      ImageView ivBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivBlip == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views, so every @NonNull
      // field is satisfied.
      return new ItemFanlogBottomListviewBinding((ConstraintLayout) rootView, clMain, ivBlip,
          tvSubTitle, tvTitle, tvWrite);
    }
    // id holds the last id tried, which is the one that came back null. For example, a missing
    // tvSubTitle yields a message ending in its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
