/*
 * Wraps the fanlog item layout, holding its list plus a text view and a plain view, with no
 * separate field for the root container. inflate builds the tree and passes it to bind, which
 * resolves the three children by ID in a fixed order and calls the private constructor, or throws
 * naming the first one that is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemTodayMainFanlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvOther;

  /**
   * Typed as plain View, so any view kind with R.id.vOther is accepted.
   */
  @NonNull
  public final View vOther;

  private ItemTodayMainFanlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMain, @NonNull TextView tvOther, @NonNull View vOther) {
    this.rootView = rootView;
    this.rvMain = rvMain;
    this.tvOther = tvOther;
    this.vOther = vOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainFanlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainFanlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout parameters; when attachToParent is true it must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_today_main_fanlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainFanlogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // No cast happens before the lookups here, so a root that is not a ConstraintLayout passes
      // all three checks and only fails with ClassCastException at the constructor call.
      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // With rvMain present but tvOther and vOther both absent, the break fires with id equal to
      // R.id.tvOther, so vOther is never reported.
      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.vOther;
      View vOther = ViewBindings.findChildViewById(rootView, id);
      if (vOther == null) {
        break missingId;
      }

      return new ItemTodayMainFanlogBinding((ConstraintLayout) rootView, rvMain, tvOther, vOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of whichever ID was set last before the break goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
