/*
 * Inflates or wraps the item_artist_info layout and holds its root ConstraintLayout with four
 * children: the ivTranslate image, the tvArtistName and tvCount texts, and a plain vTranslate
 * view. bind searches the root's descendants for them in that order, throwing with the resource
 * name of the first one absent. Only when all four are found does the private constructor run, so
 * callers can use every field without null checks.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemArtistInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View vTranslate;

  private ItemArtistInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTranslate,
      @NonNull TextView tvArtistName, @NonNull TextView tvCount, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.ivTranslate = ivTranslate;
    this.tvArtistName = tvArtistName;
    this.tvCount = tvCount;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and the view is added afterwards only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each of the four lookups, so the exception names the earliest
      // view in this order that is missing.
      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // vTranslate is typed as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemArtistInfoBinding((ConstraintLayout) rootView, ivTranslate, tvArtistName,
          tvCount, vTranslate);
    }
    // For example, if only tvCount is absent, id holds R.id.tvCount here and the message ends in
    // ":id/tvCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
