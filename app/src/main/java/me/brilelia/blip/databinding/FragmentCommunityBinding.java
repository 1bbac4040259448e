/*
 * Binds the fragment_community layout, giving callers typed handles to a ContentViewPager, a
 * floating write button, a tab strip and a header line view alongside the root ConstraintLayout.
 * Both inflate overloads build the tree and pass it to bind. bind requires all four children and
 * throws naming the first one it cannot find. getRoot returns the root that was handed to bind,
 * which is the view a caller installs as content.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final FloatingActionButton fabWrite;

  @NonNull
  public final TabLayout tlMainReverse;

  /**
   * Typed only as View, so callers get no more than the base View API from this handle.
   */
  @NonNull
  public final View vHeaderLine;

  private FragmentCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentViewPager cvp, @NonNull FloatingActionButton fabWrite,
      @NonNull TabLayout tlMainReverse, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.cvp = cvp;
    this.fabWrite = fabWrite;
    this.tlMainReverse = tlMainReverse;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only for layout params, with attaching turned off.
    // Attaching is then done explicitly, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is cvp, fabWrite, tlMainReverse, vHeaderLine. Breaking out at the first
    // null skips the constructor entirely.
    missingId: {
      id = R.id.cvp;
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.fabWrite;
      FloatingActionButton fabWrite = ViewBindings.findChildViewById(rootView, id);
      if (fabWrite == null) {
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

      // The root is cast only after all four children are found, so a root of the wrong type fails
      // here with ClassCastException.
      return new FragmentCommunityBinding((ConstraintLayout) rootView, cvp, fabWrite,
          tlMainReverse, vHeaderLine);
    }
    // The last id assigned is the one that failed. If fabWrite is absent, for example, the message
    // ends in package:id/fabWrite and the tab strip and header line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
