/*
 * Gives typed access to the fourteen required children of a ConstraintLayout-rooted layout.
 * inflate creates the view tree, and bind resolves each child id in a fixed order, from btDone to
 * vDivider, before the private constructor stores them. Lookups stop at the first absent id and
 * throw, so a returned binding never holds a null field. getRoot hands back the same
 * ConstraintLayout that bind cast from its argument.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogTimelineFilterBinding implements ViewBinding {
  /**
   * Assigned once in the constructor from bind's argument, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final CheckBox cbCollection;

  @NonNull
  public final CheckBox cbFanlog;

  @NonNull
  public final CheckBox cbTopic;

  @NonNull
  public final ConstraintLayout clCollection;

  @NonNull
  public final ConstraintLayout clFanlog;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final ImageView ivFollowing;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Stores the fourteen children bind found. It is private, so every instance comes from bind with
   * all fields set.
   */
  private FragmentDialogTimelineFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDone, @NonNull CheckBox cbCollection, @NonNull CheckBox cbFanlog,
      @NonNull CheckBox cbTopic, @NonNull ConstraintLayout clCollection,
      @NonNull ConstraintLayout clFanlog, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout clRecommend, @NonNull ConstraintLayout clTopic,
      @NonNull ImageView ivFollowing, @NonNull ImageView ivRecommend, @NonNull TextView tvFeedTitle,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.cbCollection = cbCollection;
    this.cbFanlog = cbFanlog;
    this.cbTopic = cbTopic;
    this.clCollection = clCollection;
    this.clFanlog = clFanlog;
    this.clFollow = clFollow;
    this.clRecommend = clRecommend;
    this.clTopic = clTopic;
    this.ivFollowing = ivFollowing;
    this.ivRecommend = ivRecommend;
    this.tvFeedTitle = tvFeedTitle;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTimelineFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTimelineFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from it, yet still return the layout root itself. addView then attaches it only when asked,
    // and it fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_timeline_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTimelineFilterBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block means some lookup broke out of it; success returns
    // from inside the block instead.
    missingId: {
      id = R.id.btDone;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here, not the missing-view error.
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      // Lookups run in this order, so if btDone and cbCollection were both absent, the break above
      // would already have fired and only btDone would be named.
      id = R.id.cbCollection;
      CheckBox cbCollection = ViewBindings.findChildViewById(rootView, id);
      if (cbCollection == null) {
        break missingId;
      }

      id = R.id.cbFanlog;
      CheckBox cbFanlog = ViewBindings.findChildViewById(rootView, id);
      if (cbFanlog == null) {
        break missingId;
      }

      id = R.id.cbTopic;
      CheckBox cbTopic = ViewBindings.findChildViewById(rootView, id);
      if (cbTopic == null) {
        break missingId;
      }

      id = R.id.clCollection;
      ConstraintLayout clCollection = ViewBindings.findChildViewById(rootView, id);
      if (clCollection == null) {
        break missingId;
      }

      id = R.id.clFanlog;
      ConstraintLayout clFanlog = ViewBindings.findChildViewById(rootView, id);
      if (clFanlog == null) {
        break missingId;
      }

      id = R.id.clFollow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.clRecommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.clTopic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = R.id.ivFollowing;
      ImageView ivFollowing = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.tvFeedTitle;
      TextView tvFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentDialogTimelineFilterBinding((ConstraintLayout) rootView, btDone, cbCollection,
          cbFanlog, cbTopic, clCollection, clFanlog, clFollow, clRecommend, clTopic, ivFollowing,
          ivRecommend, tvFeedTitle, tvTitle, vDivider);
    }
    // getResourceName expands the id held when the block was left into its full name. For example,
    // it gives package:id/vDivider when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
