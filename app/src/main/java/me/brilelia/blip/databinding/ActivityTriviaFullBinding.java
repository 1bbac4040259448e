/*
 * Wraps the inflated trivia-full layout so callers reach its header, tab bar, pager and write
 * button through typed fields instead of repeated lookups. Either inflate overload builds the view
 * tree and passes its root to bind, which finds each required child by ID and throws a
 * NullPointerException naming the first one that is absent. Only bind creates instances, so once
 * one exists every view field is set, and getRoot returns the same root that bind received.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class ActivityTriviaFullBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabWrite;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLine;

  @NonNull
  public final ContentViewPager vpTop;

  /**
   * Private so that only bind can construct a binding, after all nine lookups have succeeded.
   */
  private ActivityTriviaFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabWrite, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull TabLayout tlMain, @NonNull TextView tvHeader, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vLine, @NonNull ContentViewPager vpTop) {
    this.rootView = rootView;
    this.fabWrite = fabWrite;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tlMain = tlMain;
    this.tvHeader = tvHeader;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLine = vLine;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriviaFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriviaFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and attaching is
    // done by hand below; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_trivia_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriviaFullBinding bind(@NonNull View rootView) {
    // Tracks the ID of the view being looked up so a missing one can be reported.
    int id;
    // Each step stores its ID in id before searching, and a null result jumps past the return to
    // the throw below. The message therefore names the first missing view in this order: a layout
    // lacking both ivMore and vpTop reports ivMore.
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

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tlMain;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vpTop;
      ContentViewPager vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      // This cast runs only after every lookup has passed.
      return new ActivityTriviaFullBinding((ConstraintLayout) rootView, fabWrite, ivBack, ivMore,
          tlMain, tvHeader, vHeader, vHeaderLine, vLine, vpTop);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
