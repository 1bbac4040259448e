/*
 * Gives typed access to the six child views of the activity_dm_profile_list layout beneath its
 * ConstraintLayout root. inflate turns R.layout.activity_dm_profile_list into views and hands the
 * root to bind. bind finds btBack, divider, headerLay, recycler, tvName and tvRecommend in that
 * order. The private constructor runs only after all six are found; the first absent one ends
 * binding with a NullPointerException naming its resource.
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

public final class ActivityDmProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommend;

  /**
   * The trailing TextView pair, tvName then tvRecommend, must stay in the same order as the call
   * in bind, because swapping them would still compile.
   */
  private ActivityDmProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btBack, @NonNull View divider, @NonNull ConstraintLayout headerLay,
      @NonNull RecyclerView recycler, @NonNull TextView tvName, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.divider = divider;
    this.headerLay = headerLay;
    this.recycler = recycler;
    this.tvName = tvName;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params while attachToRoot stays false. addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dm_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmProfileListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found. For
    // example, if recycler is absent, bind stops there and never looks up tvName or tvRecommend.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityDmProfileListBinding((ConstraintLayout) rootView, btBack, divider,
          headerLay, recycler, tvName, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
