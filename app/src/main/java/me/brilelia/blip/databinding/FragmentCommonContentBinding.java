/*
 * Wraps the fragment_common_content layout, which places a ContentViewPager, a TabLayout and a
 * View under a ConstraintLayout root. inflate creates the tree and delegates to bind, and bind can
 * also wrap an existing tree. bind checks the three children in order and builds the binding only
 * if all are present; otherwise it throws with the name of the first missing id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class FragmentCommonContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final TabLayout tlMainReverse;

  @NonNull
  public final View vHeaderLine;

  private FragmentCommonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ContentViewPager cvp,
      @NonNull TabLayout tlMainReverse, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvp = cvp;
    this.tlMainReverse = tlMainReverse;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so parent only provides layout params. The explicit addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as clParent before any lookup, so a root of another type throws
      // ClassCastException before any missing-child check runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvp;
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.tlMainReverse;
      TabLayout tlMainReverse = ViewBindings.findChildViewById(rootView, id);
      if (tlMainReverse == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      return new FragmentCommonContentBinding((ConstraintLayout) rootView, clParent, cvp,
          tlMainReverse, vHeaderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
