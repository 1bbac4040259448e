/*
 * Binds the views of the fragment_alarm_quest layout to typed fields: nested ConstraintLayouts, a
 * card, an image and three text views. The inflate overloads create the tree and call bind, and
 * bind can also be applied to a tree inflated elsewhere. bind fills clMain from the root itself,
 * looks up the other eight views beneath the root in order, and throws naming the first one it
 * cannot find. Only a fully resolved set reaches the private constructor, so a returned binding
 * holds a view in every field.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentAlarmQuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to it rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and clMain receive the same instance from bind, so the two fields always point at one
   * view.
   */
  private FragmentAlarmQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clText, @NonNull ConstraintLayout clType,
      @NonNull CardView cvMain, @NonNull ImageView ivMain, @NonNull TextView tvButton,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clMain = clMain;
    this.clText = clText;
    this.clType = clType;
    this.cvMain = cvMain;
    this.ivMain = ivMain;
    this.tvButton = tvButton;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No container is given, so the root is neither attached nor given parent-specific layout
   * params.
   */
  @NonNull
  public static FragmentAlarmQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, and the explicit addView does the
    // attaching. Passing true for attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_alarm_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmQuestBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      // clMain is the root itself, so it is taken by a cast and has no lookup or null check. It
      // can never be the view named in the exception.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.clType;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.cvMain;
      // The lookup result is assigned to a CardView local, so a view with this id but another
      // class throws ClassCastException here instead of reaching the missing-id path.
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through clMain, so any change to how
      // clMain is obtained also changes whether the two fields are the same view.
      return new FragmentAlarmQuestBinding((ConstraintLayout) rootView, clBody, clMain, clText,
          clType, cvMain, ivMain, tvButton, tvDesc, tvTitle);
    }
    // id is left at the first failing lookup. For example, if clText is missing, the exception
    // names clText, and clType and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
