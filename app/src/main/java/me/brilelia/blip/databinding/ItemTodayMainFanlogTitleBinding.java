/*
 * Wraps the fanlog title item layout: a ConstraintLayout root with an image view, a title text
 * view and a plain view. inflate creates the tree and hands it to bind, which casts the root, then
 * resolves the three children by ID in order, building the instance only when all are found. The
 * first absent child ends the lookup with an exception naming its ID.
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

public final class ItemTodayMainFanlogTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so bind accepts any view type carrying R.id.vTranslate.
   */
  @NonNull
  public final View vTranslate;

  private ItemTodayMainFanlogTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTodayMainFanlogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainFanlogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies layout parameters only, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_today_main_fanlog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainFanlogTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs first, so a root of another type fails with ClassCastException before any
      // child search.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookup order is ivTranslate, tvTitle, vTranslate; if tvTitle and vTranslate are both
      // absent, the exception names tvTitle alone.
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

      return new ItemTodayMainFanlogTitleBinding((ConstraintLayout) rootView, clMain, ivTranslate,
          tvTitle, vTranslate);
    }
    // Converts the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
