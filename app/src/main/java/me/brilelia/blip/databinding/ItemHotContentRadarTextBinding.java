/*
 * Binds the item_hot_content_radar_text layout, exposing clHeight, a social icon, description and
 * source text views, a background View, and clMain. clMain is the root itself, taken between the
 * clHeight and ivSocial searches; the other five are lookups that throw on the first miss. getRoot
 * and clMain return the same ConstraintLayout.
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

public final class ItemHotContentRadarTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeight;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSource;

  /**
   * Declared as a plain View, so any widget type with this id satisfies bind.
   */
  @NonNull
  public final View vBackground;

  /**
   * Receives the root twice, as rootView and as clMain, and stores references as given.
   */
  private ItemHotContentRadarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeight, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivSocial, @NonNull TextView tvDesc, @NonNull TextView tvSource,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.clHeight = clHeight;
    this.clMain = clMain;
    this.ivSocial = ivSocial;
    this.tvDesc = tvDesc;
    this.tvSource = tvSource;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotContentRadarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotContentRadarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater so the item root is returned; a requested attach happens
    // by addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_hot_content_radar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotContentRadarTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clHeight is searched first; if it is missing, the block exits with id still holding it and
      // the message names clHeight.
      id = R.id.clHeight;
      ConstraintLayout clHeight = ViewBindings.findChildViewById(rootView, id);
      if (clHeight == null) {
        break missingId;
      }

      // Taking the root here leaves id at clHeight, which does no harm because the next step
      // reassigns it before any break; a root of another type throws ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.vBackground;
      // Searched as a plain View, so only the id's absence fails it.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Same cast as the one made for clMain, so a root of the wrong type has already failed
      // before this line.
      return new ItemHotContentRadarTextBinding((ConstraintLayout) rootView, clHeight, clMain,
          ivSocial, tvDesc, tvSource, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
