/*
 * Binds an item layout whose ConstraintLayout root contains a TabLayout, a plain View and a
 * ContentViewPager. The inflate overloads inflate the layout unattached and pass the root to bind.
 * bind searches for the three children in order and reuses the root as clMain. It returns an
 * instance only when all three are found; otherwise it throws NullPointerException naming the
 * first missing one.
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

public final class ItemTodayMainRadarPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not searched for: bind casts the root to get it, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final View vLine;

  @NonNull
  public final ContentViewPager vpTop;

  /**
   * Private; bind is the only caller and has already checked each view.
   */
  private ItemTodayMainRadarPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TabLayout tlMain, @NonNull View vLine,
      @NonNull ContentViewPager vpTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tlMain = tlMain;
    this.vLine = vLine;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainRadarPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainRadarPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the return value for bind, while a non-null parent still yields
    // layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_today_main_radar_popular, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainRadarPopularBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // If tlMain is missing, vLine and vpTop are never searched and the message names tlMain.
    missingId: {
      id = R.id.tlMain;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vpTop;
      // The assignment casts the found view to ContentViewPager, so a view with this id of another
      // type throws ClassCastException.
      ContentViewPager vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      // All three lookups have succeeded by now; the cast fails only if the root is not a
      // ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      return new ItemTodayMainRadarPopularBinding((ConstraintLayout) rootView, clMain, tlMain, vLine,
          vpTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
