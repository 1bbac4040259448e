/*
 * Binds the activity_my layout to typed fields: four ImageViews, two header TextViews, a
 * RecyclerView, two plain header views and an OnlyVerticalSwipeRefreshLayout. inflate builds the
 * tree and passes it to bind, which resolves the ten children by id in field order and then builds
 * the binding. A missing child stops the lookups at that id and throws a NullPointerException
 * carrying its resource name. The root must be a ConstraintLayout, which is checked by the cast
 * when the binding is constructed.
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
import me.brilelia.blip.view.custom.swiperefreshlayout.OnlyVerticalSwipeRefreshLayout;

public final class ActivityMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Project view type. If the view under R.id.ovsrl is some other class, the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final OnlyVerticalSwipeRefreshLayout ovsrl;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderLeft;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Only bind calls this. The four ImageViews, the two TextViews and the two Views sit next to
   * each other as parameters, so reordering arguments would compile but swap views between fields.
   */
  private ActivityMyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMore, @NonNull ImageView ivSetting,
      @NonNull OnlyVerticalSwipeRefreshLayout ovsrl, @NonNull RecyclerView rvMain,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderLeft, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivSetting = ivSetting;
    this.ovsrl = ovsrl;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.tvHeaderLeft = tvHeaderLeft;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent and leaves it unattached. The caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here, and the attach is done by addView below. That makes a
    // non-null parent a precondition whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      // Attaches before bind runs, so a bind failure still leaves the root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order matters for error reports. If ivLogo and rvMain are both absent, the block breaks at
    // ivLogo and rvMain is never checked.
    missingId: {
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

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ovsrl;
      // Same pattern as the other lookups. The generic lookup is cast to
      // OnlyVerticalSwipeRefreshLayout when it is assigned here.
      OnlyVerticalSwipeRefreshLayout ovsrl = ViewBindings.findChildViewById(rootView, id);
      if (ovsrl == null) {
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

      id = R.id.tvHeaderLeft;
      TextView tvHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLeft == null) {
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

      // The root is cast only after all ten lookups succeed. A root of another class therefore
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityMyBinding((ConstraintLayout) rootView, ivBack, ivLogo, ivMore, ivSetting,
          ovsrl, rvMain, tvHeader, tvHeaderLeft, vHeader, vHeaderLine);
    }
    // Resolves the failed id through rootView's resources into a package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
