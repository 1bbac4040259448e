/*
 * Binds the item_today_main_trend_title layout, whose ConstraintLayout root contains an ImageView,
 * a TextView and a plain View. inflate creates the views and always ends in bind. bind checks the
 * three children in turn and constructs the holder only when all of them are present.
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

public final class ItemTodayMainTrendTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTranslate;

  /**
   * Private, so instances come only from bind, which passes the root both as rootView and as
   * clMain.
   */
  private ItemTodayMainTrendTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivTranslate, @NonNull TextView tvTitle,
      @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivTranslate = ivTranslate;
    this.tvTitle = tvTitle;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainTrendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainTrendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params that suit that
    // parent while still returning the layout's own root. Attaching happens below only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.item_today_main_trend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainTrendTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup leaves through this label, which skips the return. The throw that
    // follows then names the id that was assigned last, which is the one that was not found.
    missingId: {
      // clMain is the root cast to its layout type, not a child. A root of any other type fails
      // with a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      return new ItemTodayMainTrendTitleBinding((ConstraintLayout) rootView, clMain, ivTranslate,
          tvTitle, vTranslate);
    }
    // If ivTranslate is found but tvTitle is missing, the search stops there and vTranslate is
    // never checked. The message then ends with the qualified resource name id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
