/*
 * Builds a holder for the activity_translate layout. The inflate methods create the view tree and
 * pass its root to bind. bind looks up nine required child views by id and stores each in a public
 * final field beside the root. If any id is absent, bind stops at the first miss and throws a
 * NullPointerException that names it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Only bind can create an instance, because the constructor is private. The fields are set once
 * and never reassigned, so each binding stays tied to the single view tree it was built from.
 */
public final class ActivityTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * No null checks run here, because bind calls this only after all nine lookups have returned
   * non-null views.
   */
  private ActivityTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBack, @NonNull ImageView ivWrite,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMain, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the layout is inflated detached and its root gets no
    // LayoutParams from a parent. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching instead; a
    // non-null parent only supplies LayoutParams for the root. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Trace: if ivWrite is absent, clMain and ivBack resolve first and id becomes R.id.ivWrite.
    // The break then skips the constructor, and the thrown message ends with a name of the form
    // package:id/ivWrite.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // The cast runs only after all nine lookups succeed. A root that is not a ConstraintLayout
      // fails here with a ClassCastException, not the missing-view error.
      return new ActivityTranslateBinding((ConstraintLayout) rootView, clMain, ivBack, ivWrite, nsv,
          rvMain, tvSubTitle, tvTitle, vHeader, vHeaderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
