/*
 * Maps the activity_frist_function_description layout to typed fields: three CardViews named dot1
 * to dot3, their indicatorLay container, two text views and a ViewPager2. inflate creates the tree
 * and calls bind. bind resolves the seven IDs in order and throws on the first absent one. The
 * root is stored privately and returned by getRoot.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.brilelia.blip.R;

public final class ActivityFristFunctionDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dot1, dot2 and dot3 are separate fields with no array or list, so code that treats them as a
   * set must name each one.
   */
  @NonNull
  public final CardView dot1;

  @NonNull
  public final CardView dot2;

  @NonNull
  public final CardView dot3;

  @NonNull
  public final ConstraintLayout indicatorLay;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPolicy;

  /**
   * This is the ViewPager2 found under viewPager. No adapter or page callback is set here, so the
   * pager shows nothing until the owner supplies one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The private constructor only stores references. Every argument has already been checked
   * against null in bind.
   */
  private ActivityFristFunctionDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dot1, @NonNull CardView dot2, @NonNull CardView dot3,
      @NonNull ConstraintLayout indicatorLay, @NonNull TextView tvConfirm,
      @NonNull TextView tvPolicy, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.indicatorLay = indicatorLay;
    this.tvConfirm = tvConfirm;
    this.tvPolicy = tvPolicy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFristFunctionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout params are left for whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFristFunctionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is done, if at all, by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_frist_function_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFristFunctionDescriptionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Assigning id before each lookup keeps the last attempted ID available after a break. For
    // example, if dot1 and dot2 exist but dot3 does not, the exception names dot3.
    missingId: {
      id = R.id.dot1;
      CardView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      CardView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      CardView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.indicatorLay;
      ConstraintLayout indicatorLay = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLay == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. It throws ClassCastException instead if the
      // layout's root is not a ConstraintLayout.
      return new ActivityFristFunctionDescriptionBinding((ConstraintLayout) rootView, dot1, dot2,
          dot3, indicatorLay, tvConfirm, tvPolicy, viewPager);
    }
    // The resource name has the form package:id/dot3 and is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
