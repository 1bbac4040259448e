/*
 * Gives typed access to the views of the item_stanning_record_full_empty layout: three text views
 * and the root, held both privately and as clMain. inflate builds the layout and passes the root
 * to bind, which finds each text view by id before the private constructor runs. Any missing child
 * ends in a NullPointerException that names its id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemStanningRecordFullEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root here, so clMain and getRoot reach one
   * view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  @NonNull
  public final TextView tvWrite;

  private ItemStanningRecordFullEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvEmpty, @NonNull TextView tvSubEmpty,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStanningRecordFullEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStanningRecordFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is explicit; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_stanning_record_full_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStanningRecordFullEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id is set before each lookup and the first null breaks out: if tvSubEmpty is absent,
      // tvEmpty resolved, id holds R.id.tvSubEmpty, and tvWrite is never checked.
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubEmpty;
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEmpty == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      return new ItemStanningRecordFullEmptyBinding((ConstraintLayout) rootView, clMain, tvEmpty,
          tvSubEmpty, tvWrite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
