/*
 * Wraps the activity_daily_trend layout, exposing its ContentMarkToastView, three ImageViews,
 * RecyclerView, header TextView and two header Views as final fields. inflate builds the tree and
 * forwards it to bind. bind looks up each of the eight views by id and throws a
 * NullPointerException with the resource name of the first missing one, so a returned binding has
 * every field set.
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

public final class ActivityDailyTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup's result is cast to ContentMarkToastView, so the layout entry with this id must be
   * that class or a subclass of it.
   */
  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  private ActivityDailyTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMarkToastView cmtv, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSetting, @NonNull RecyclerView rvMain, @NonNull TextView tvHeader,
      @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.cmtv = cmtv;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivSetting = ivSetting;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for the common case of inflating an activity's content with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_trend, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Checked first, so if this id is absent the error names it no matter which other views are
      // also missing.
      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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

      // Reached only after all eight lookups succeed; the root is reused as-is, and getRoot later
      // returns this same object.
      return new ActivityDailyTrendBinding((ConstraintLayout) rootView, cmtv, ivBack, ivLogo,
          ivSetting, rvMain, tvHeader, vHeader, vHeaderLine);
    }
    // The thrown exception ends the call, so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
