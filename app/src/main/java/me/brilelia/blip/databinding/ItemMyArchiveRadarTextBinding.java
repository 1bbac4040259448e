/*
 * Binds the item_my_archive_radar_text layout, exposing the root as clMain together with an icon
 * image view, three text views and a plain background view. inflate builds the layout and passes
 * it to bind, which finds each required child by id in field order. The first child not found ends
 * the search with a NullPointerException carrying that id's resource name. The fields are final
 * and set once, so a binding always reflects the view tree it was built from.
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

public final class ItemMyArchiveRadarTextBinding implements ViewBinding {
  /**
   * The same object as clMain, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBackground;

  private ItemMyArchiveRadarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivSocial, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull View vBackground) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivSocial = ivSocial;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveRadarTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveRadarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout's root. The explicit
    // addView then attaches it only when asked, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_my_archive_radar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveRadarTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as clMain without a lookup. A non-ConstraintLayout root fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id is updated before every search so that the labeled break can report exactly which view
      // was missing.
      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vBackground is checked last, so it is named in an error only when every earlier view was
      // found.
      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new ItemMyArchiveRadarTextBinding((ConstraintLayout) rootView, clMain, ivSocial,
          tvCount, tvDesc, tvName, vBackground);
    }
    // Example: if only tvName is absent, id holds R.id.tvName at the break, and the message reads
    // with that resource's name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
