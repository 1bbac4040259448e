/*
 * Holds typed references to the views of the popup_chat layout: a ConstraintLayout root plus nine
 * children, namely three ConstraintLayouts, three ImageViews and three TextViews. A caller either
 * inflates the layout through an inflate overload, which hands the new tree to bind, or passes an
 * existing tree straight to bind. bind looks up every child by id and throws if any of them is
 * absent, so a constructed binding never holds a null field. Instances cannot change after
 * construction, and getRoot returns the same root that bind received.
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

public final class PopupChatBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and none of the public
   * fields is derived from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blockLay;

  @NonNull
  public final ConstraintLayout copyLay;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ConstraintLayout reportLay;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReport;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PopupChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockLay, @NonNull ConstraintLayout copyLay,
      @NonNull ImageView ivBlock, @NonNull ImageView ivCopy, @NonNull ImageView ivReport,
      @NonNull ConstraintLayout reportLay, @NonNull TextView tvBlock, @NonNull TextView tvCopy,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.blockLay = blockLay;
    this.copyLay = copyLay;
    this.ivBlock = ivBlock;
    this.ivCopy = ivCopy;
    this.ivReport = ivReport;
    this.reportLay = reportLay;
    this.tvBlock = tvBlock;
    this.tvCopy = tvCopy;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. The root is then
   * added to parent here when attachToParent is true; in that case parent must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static PopupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup being tried. Breaking out of this block therefore
    // reports the first missing view in the order written below.
    missingId: {
      id = R.id.blockLay;
      ConstraintLayout blockLay = ViewBindings.findChildViewById(rootView, id);
      if (blockLay == null) {
        break missingId;
      }

      id = R.id.copyLay;
      ConstraintLayout copyLay = ViewBindings.findChildViewById(rootView, id);
      if (copyLay == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.reportLay;
      ConstraintLayout reportLay = ViewBindings.findChildViewById(rootView, id);
      if (reportLay == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new PopupChatBinding((ConstraintLayout) rootView, blockLay, copyLay, ivBlock, ivCopy,
          ivReport, reportLay, tvBlock, tvCopy, tvReport);
    }
    // Turns the failed id into its resource name; for example, a missing tvCopy gives a message
    // ending in that id's full resource name, which points to the faulty layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
