/*
 * Binds the activity_challenge_list layout to a header ConstraintLayout, a close ImageView, a
 * RecyclerView and the TextView tvDec. Callers build it through inflate, which passes the new
 * layout root to bind, or through bind on a tree inflated elsewhere. bind checks the four ids in a
 * fixed order and throws a NullPointerException naming the first one missing, so a returned
 * binding has no null field.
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

public final class ActivityChallengeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDec;

  /**
   * Only bind calls this constructor, after it has confirmed that each argument is non-null.
   */
  private ActivityChallengeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLay, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvMain, @NonNull TextView tvDec) {
    this.rootView = rootView;
    this.headerLay = headerLay;
    this.ivClose = ivClose;
    this.rvMain = rvMain;
    this.tvDec = tvDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind needs. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_challenge_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the current lookup, so a break leaves it pointing at the missing view among
    // headerLay, ivClose, rvMain and tvDec, in that checking order.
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

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tvDec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which fails with ClassCastException for a root of
      // another type.
      return new ActivityChallengeListBinding((ConstraintLayout) rootView, headerLay, ivClose,
          rvMain, tvDec);
    }
    // For example, if only tvDec is absent, id equals R.id.tvDec here, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
