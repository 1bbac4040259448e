/*
 * Binds the item_my_archive_empty layout, exposing two nested ConstraintLayouts and the tvWrite
 * text view as final fields. Either inflate overload hands the inflated view to bind. bind looks
 * up each child by id, in field order, and throws a NullPointerException naming the first id that
 * is missing. Both clMine and clUser are found as children, so neither is the same object as the
 * root.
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

public final class ItemMyArchiveEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final TextView tvWrite;

  private ItemMyArchiveEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMine, @NonNull ConstraintLayout clUser,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.clMine = clMine;
    this.clUser = clUser;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached view without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's root rather than the
    // parent. When attachToParent is true, the view is added afterwards, and the parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_my_archive_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view, and id holds the last id searched
    // when the break runs.
    missingId: {
      id = R.id.clMine;
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-id error.
      return new ItemMyArchiveEmptyBinding((ConstraintLayout) rootView, clMine, clUser, tvWrite);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example,
    // with clMine present and clUser absent, the message names clUser and tvWrite is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
