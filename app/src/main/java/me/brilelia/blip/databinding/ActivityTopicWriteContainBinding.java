/*
 * Binds seven named views of the activity_topic_write_contain layout, among them a TabLayout and a
 * ViewPager2, to typed final fields. It uses the same inflate-then-bind path as the talk-write
 * binding. bind looks up each id in field order and builds the object only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing resource.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;

public final class ActivityTopicWriteContainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A TextView despite its prefix; bind assigns it as a TextView, so the layout element under this
   * id must be one.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final TabLayout tabLay;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderType;

  @NonNull
  public final View vHeader;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private; bind calls it only after all seven lookups succeed, so no field is ever null.
   */
  private ActivityTopicWriteContainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView ivWrite, @NonNull TabLayout tabLay,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderType, @NonNull View vHeader,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.tabLay = tabLay;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.vHeader = vHeader;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicWriteContainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicWriteContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root. Attaching is done by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_write_contain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicWriteContainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Unlike the talk-write binding, no field reuses the root. The root still has to be a
    // ConstraintLayout for the cast at construction, which happens only after every lookup passes.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.tabLay;
      TabLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderType;
      TextView tvHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderType == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityTopicWriteContainBinding((ConstraintLayout) rootView, ivBack, ivWrite,
          tabLay, tvHeader, tvHeaderType, vHeader, vp);
    }
    // Only a break reaches here, and id then names the first absent view. For example, it holds
    // R.id.tabLay when ivBack and ivWrite were found but the tab layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
