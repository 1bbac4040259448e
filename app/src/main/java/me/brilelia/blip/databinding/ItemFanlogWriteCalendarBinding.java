/*
 * Binds the item_fanlog_write_calendar layout, exposing its root ConstraintLayout as clMain and a
 * RecyclerView found under it as rvMain. inflate creates the view tree and hands it to bind, and
 * bind alone can also wrap a tree inflated elsewhere. Only rvMain is looked up, so it is the one
 * missing view that makes bind throw.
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

public final class ItemFanlogWriteCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvMain;

  private ItemFanlogWriteCalendarBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFanlogWriteCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogWriteCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being added to it; addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.item_fanlog_write_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogWriteCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clMain needs no lookup because it is the root, cast here; a root of another type throws
      // ClassCastException before any id check.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      return new ItemFanlogWriteCalendarBinding((ConstraintLayout) rootView, clMain, rvMain);
    }
    // Reached only when rvMain is missing; id still holds R.id.rvMain, whose name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
