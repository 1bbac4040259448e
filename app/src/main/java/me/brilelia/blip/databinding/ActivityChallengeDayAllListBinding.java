/*
 * Binds the activity_challenge_day_all_list layout to a header ConstraintLayout, a close ImageView
 * and two RecyclerViews, rvDay and rvMain. Both inflate overloads end in bind. bind looks up the
 * four ids under the root in field order and either builds the binding or throws a
 * NullPointerException that names the missing id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityChallengeDayAllListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by an id lookup below the root, so it is not the object returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RecyclerView rvMain;

  private ActivityChallengeDayAllListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLay, @NonNull ImageView ivClose, @NonNull RecyclerView rvDay,
      @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.headerLay = headerLay;
    this.ivClose = ivClose;
    this.rvDay = rvDay;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeDayAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDayAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_challenge_day_all_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeDayAllListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the id that failed: headerLay, ivClose, rvDay or rvMain,
    // checked in that order. For example, if both RecyclerViews are absent, only rvDay is
    // reported.
    missingId: {
      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvDay;
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      // All four views were found. The root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityChallengeDayAllListBinding((ConstraintLayout) rootView, headerLay, ivClose,
          rvDay, rvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
