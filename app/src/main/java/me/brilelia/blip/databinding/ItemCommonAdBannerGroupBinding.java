/*
 * Keeps a typed reference to layout item_common_ad_banner_group. Bind casts the root to
 * ConstraintLayout, finds one RecyclerView by id, and wraps both. Inflate loads the layout first
 * and optionally attaches it. A missing rvMain ends in a NullPointerException naming that id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemCommonAdBannerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Bind sets no adapter or layout manager on this list; callers have to supply both before it
   * shows items.
   */
  @NonNull
  public final RecyclerView rvMain;

  private ItemCommonAdBannerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonAdBannerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonAdBannerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; attachment is handled by the branch below.
    View root = inflater.inflate(R.layout.item_common_ad_banner_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonAdBannerGroupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here means rvMain was not found. The message then names
    // R.id.rvMain.
    missingId: {
      // The root doubles as clMain. A root of another type throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      return new ItemCommonAdBannerGroupBinding((ConstraintLayout) rootView, clMain, rvMain);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
