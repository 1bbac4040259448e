/*
 * Holds direct references to the seven views of the activity_radar_keyword layout. The inflate
 * methods inflate that layout and hand the root to bind. bind looks up each child by id and either
 * builds the binding or throws a NullPointerException naming the first absent id. No field aliases
 * the root; it is reached only through getRoot.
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

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class ActivityRadarKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderCount;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  private ActivityRadarKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvMain, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderCount, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.cmtv = cmtv;
    this.ivClose = ivClose;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.tvHeaderCount = tvHeaderCount;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_radar_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarKeywordBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the error path after a break still reads the failed id.
    int id;
    // Lookups run in field order and each breaks out on null, so only the first absent view is
    // reported. For example, R.id.ivClose is named when it and rvMain are both missing.
    missingId: {
      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // ConstraintLayout throws a ClassCastException at this point.
      return new ActivityRadarKeywordBinding((ConstraintLayout) rootView, cmtv, ivClose, rvMain,
          tvHeader, tvHeaderCount, vHeader, vHeaderLine);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
