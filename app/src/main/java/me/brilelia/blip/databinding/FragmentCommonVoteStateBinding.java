/*
 * Binds the fragment_common_vote_state layout, which holds a ProgressBar gauge, a vertical-only
 * swipe-refresh container and a WebView, and exposes them as typed, non-null fields. Both inflate
 * overloads produce the tree and pass it to bind. bind requires all three children and throws if
 * any of them is missing, and it can also be run directly on a tree that was already inflated.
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
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class FragmentCommonVoteStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout srl;

  @NonNull
  public final WebView wvMain;

  private FragmentCommonVoteStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbGauge, @NonNull OnlyVerticalSwipeRefreshLayout srl,
      @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.pbGauge = pbGauge;
    this.srl = srl;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonVoteStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonVoteStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because the inflater is told not to attach. The root
    // is added to the parent by hand afterwards, and only when attachToParent is set, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_common_vote_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonVoteStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks is pbGauge, srl, wvMain, and the first absent one stops the lookup.
    missingId: {
      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.srl;
      OnlyVerticalSwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.wvMain;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found, so a wrong
      // root type shows up as ClassCastException only when no id is missing.
      return new FragmentCommonVoteStateBinding((ConstraintLayout) rootView, pbGauge, srl, wvMain);
    }
    // The id variable is left holding the id that failed. If wvMain is missing, for example, the
    // thrown message ends in package:id/wvMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
