/*
 * Binds the activity_artistboard layout: a ConstraintLayout root holding a ContentMarkToastView, a
 * FrameLayout and a plain View, each fetched by id. inflate creates the root and passes it to
 * bind, which checks the three children in order and throws a NullPointerException naming the
 * first missing id; otherwise it builds the binding.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class ActivityArtistboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final View vStatus;

  private ActivityArtistboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ContentMarkToastView cmtv,
      @NonNull FrameLayout flMain, @NonNull View vStatus) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.cmtv = cmtv;
    this.flMain = flMain;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_artistboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtistboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      return new ActivityArtistboardBinding((ConstraintLayout) rootView, clMain, cmtv, flMain,
          vStatus);
    }
    // Reached only through a break, so id still holds the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
