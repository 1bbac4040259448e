/*
 * Binds the activity_market_web layout, a ConstraintLayout root holding a ProgressBar and a
 * WebView, to typed fields. inflate builds the tree and passes it to bind, which looks up both
 * children by id. A missing child raises a NullPointerException naming the first one not found.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityMarketWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root. bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final WebView wvMain;

  private ActivityMarketWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ProgressBar pbGauge, @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.pbGauge = pbGauge;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_market_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Comes before either lookup, so a root of another class fails with ClassCastException
      // before any child is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.wvMain;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      return new ActivityMarketWebBinding((ConstraintLayout) rootView, clMain, pbGauge, wvMain);
    }
    // Holds pbGauge's id if the progress bar was absent; otherwise it holds wvMain's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
