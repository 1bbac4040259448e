/*
 * Gives typed access to the six views that the activity_archive_full layout must hold under its
 * ConstraintLayout root: a floating action button, a back image, a RecyclerView, two header text
 * views and a plain header line view. inflate builds the tree and passes it to bind. bind checks
 * all six before constructing, so code using an instance can read every field without a null
 * check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ActivityArchiveFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabWrite;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderCount;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View vHeaderLine;

  private ActivityArchiveFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabWrite, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMain, @NonNull TextView tvHeader, @NonNull TextView tvHeaderCount,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.fabWrite = fabWrite;
    this.ivBack = ivBack;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.tvHeaderCount = tvHeaderCount;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached and its layout_ attributes find no parent to
   * turn into layout params.
   */
  @NonNull
  public static ActivityArchiveFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_archive_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveFullBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in a row share this block. The first that returns null jumps past the return
    // with id still naming it, so only the earliest missing view is reported even if several are
    // absent. For example, with rvMain and tvHeader both missing, the message names rvMain.
    missingId: {
      id = R.id.fabWrite;
      FloatingActionButton fabWrite = ViewBindings.findChildViewById(rootView, id);
      if (fabWrite == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderCount;
      TextView tvHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCount == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // Reached only when all six searches succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityArchiveFullBinding((ConstraintLayout) rootView, fabWrite, ivBack, rvMain,
          tvHeader, tvHeaderCount, vHeaderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
