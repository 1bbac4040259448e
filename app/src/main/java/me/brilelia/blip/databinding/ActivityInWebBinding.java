/*
 * Binds the views of the activity_in_web layout to typed final fields, including the WebView and
 * the ProgressBar. inflate builds the layout and passes its root to bind; bind can also take a
 * root that is already inflated. bind uses the root itself as clMain and looks up each remaining
 * id under it in field order. It throws on the first id it cannot find, naming it by resource
 * name. Because clMain is the root, getRoot and clMain return the same object.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityInWebBinding implements ViewBinding {
  /**
   * Same object as clMain, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not found by id: bind assigns the cast root view here.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar pbGauge;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vNext;

  @NonNull
  public final View vPrev;

  @NonNull
  public final View vRefresh;

  @NonNull
  public final View vTopLine;

  /**
   * Typed WebView, so bind's assignment throws ClassCastException if the view under this id is not
   * a WebView.
   */
  @NonNull
  public final WebView wvMain;

  /**
   * Private, so every instance comes from bind after every view has been checked against null.
   */
  private ActivityInWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull ImageView ivMore,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrev, @NonNull ImageView ivRefresh,
      @NonNull ProgressBar pbGauge, @NonNull View vBottomLine, @NonNull View vHeader,
      @NonNull View vNext, @NonNull View vPrev, @NonNull View vRefresh, @NonNull View vTopLine,
      @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivRefresh = ivRefresh;
    this.pbGauge = pbGauge;
    this.vBottomLine = vBottomLine;
    this.vHeader = vHeader;
    this.vNext = vNext;
    this.vPrev = vPrev;
    this.vRefresh = vRefresh;
    this.vTopLine = vTopLine;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that parent, when given, only supplies layout parameters. The
   * root is then attached by addView, which requires a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityInWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // On the attaching path the root is added to parent before bind, so a bind failure leaves it
    // attached.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout. Otherwise it throws
   * NullPointerException naming the first required id not found under rootView.
   */
  @NonNull
  public static ActivityInWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A failed lookup exits the block with id still naming that view. Order matters for the
    // message: with ivMore and wvMain both absent, it names ivMore.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The cast comes after only clBottom has been checked. A wrong root type is therefore
      // reported as ClassCastException unless clBottom is already missing.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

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

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.pbGauge;
      ProgressBar pbGauge = ViewBindings.findChildViewById(rootView, id);
      if (pbGauge == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vNext;
      View vNext = ViewBindings.findChildViewById(rootView, id);
      if (vNext == null) {
        break missingId;
      }

      id = R.id.vPrev;
      View vPrev = ViewBindings.findChildViewById(rootView, id);
      if (vPrev == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      View vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.wvMain;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field and is
      // identical to clMain.
      return new ActivityInWebBinding((ConstraintLayout) rootView, clBottom, clMain, ivBack, ivLogo,
          ivMore, ivNext, ivPrev, ivRefresh, pbGauge, vBottomLine, vHeader, vNext, vPrev, vRefresh,
          vTopLine, wvMain);
    }
    // getResourceName gives the package:type/entry form, for example me.brilelia.blip:id/pbGauge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
