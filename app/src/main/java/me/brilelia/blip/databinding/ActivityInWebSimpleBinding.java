/*
 * Binds the views of the activity_in_web_simple layout to typed final fields: a close button, a
 * ProgressBar, a header TextView, two plain views and a WebView. inflate builds the layout and
 * passes its root to bind. bind takes the root itself as clMain, then looks up each remaining id
 * under it in field order. It throws on the first id it cannot find, and the root serves as both
 * getRoot and clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityInWebSimpleBinding implements ViewBinding {
  /**
   * Same object as clMain, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final WebView wvMain;

  /**
   * Private, so every instance comes from bind with every view already checked against null.
   */
  private ActivityInWebSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose, @NonNull ProgressBar pbGauge,
      @NonNull TextView tvHeader, @NonNull View vHeader, @NonNull View vTopLine,
      @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.pbGauge = pbGauge;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vTopLine = vTopLine;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInWebSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so parent only lends layout parameters. addView then attaches the
   * root, which requires a non-null parent when attachToParent is true; a bind failure after that
   * leaves the root attached.
   */
  @NonNull
  public static ActivityInWebSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_web_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInWebSimpleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The root cast is the first statement, so a root that is not a ConstraintLayout fails before
    // any lookup. A failed lookup keeps id set: with tvHeader and wvMain both absent, the message
    // names tvHeader.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.wvMain;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      return new ActivityInWebSimpleBinding((ConstraintLayout) rootView, clMain, ivClose, pbGauge,
          tvHeader, vHeader, vTopLine, wvMain);
    }
    // getResourceName gives the package:type/entry form, for example me.brilelia.blip:id/wvMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
