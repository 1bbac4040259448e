/*
 * Binds the item_media_link_history layout: a ConstraintLayout root, two TextViews and a plain
 * View. clMain is the root itself rather than a looked-up child, so it and getRoot() return the
 * same object. Both inflate overloads pass the new root to bind. bind resolves tvDate, tvKeyword
 * and vDelete in that order and throws a NullPointerException naming the first one that is
 * missing.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemMediaLinkHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final View vDelete;

  /**
   * Private; bind supplies the same root for both the rootView and clMain parameters.
   */
  private ItemMediaLinkHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvDate, @NonNull TextView tvKeyword,
      @NonNull View vDelete) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvDate = tvDate;
    this.tvKeyword = tvKeyword;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaLinkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaLinkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root; the parent, if any, only shapes
    // the layout params before the optional addView.
    View root = inflater.inflate(R.layout.item_media_link_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaLinkHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a non-ConstraintLayout root fails with
    // ClassCastException rather than with the missing-view error.
    missingId: {
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Three lookups follow; a null at any of them breaks out with id naming that view. For
      // example, a tree without tvKeyword reports R.id.tvKeyword, and vDelete is never searched.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.vDelete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      return new ItemMediaLinkHistoryBinding((ConstraintLayout) rootView, clMain, tvDate, tvKeyword,
          vDelete);
    }
    // Converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
