/*
 * Binds the fragment_dialog_schedule_member_filter layout, whose ConstraintLayout root backs
 * fifteen public view references, among them a RecyclerView, a CardView and three plain Views.
 * bind fills them by id in a fixed order and throws on the first one missing. The inflate
 * overloads create the tree and hand its root to bind. The root appears twice: privately as
 * rootView and publicly as clParent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentDialogScheduleMemberFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The same object as rootView, so changes made through clParent affect the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View vAlarm;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Receives rootView and clParent as the same object from bind.
   */
  private FragmentDialogScheduleMemberFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvBanner, @NonNull ImageView ivAlarm, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvMain, @NonNull TextView tvAlarm,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvPremium,
      @NonNull TextView tvTitle, @NonNull View vAlarm, @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvBanner = cvBanner;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.rvMain = rvMain;
    this.tvAlarm = tvAlarm;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvPremium = tvPremium;
    this.tvTitle = tvTitle;
    this.vAlarm = vAlarm;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogScheduleMemberFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogScheduleMemberFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root. Passing parent still
    // gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_dialog_schedule_member_filter, parent, false);
    // Requires a non-null parent when true; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogScheduleMemberFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block is left by break on the first null lookup, with id naming that view. For
    // instance, if vAlarm is absent, every lookup through tvTitle has succeeded, id is
    // R.id.vAlarm, and vBottom and vTop are never searched.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // clParent is taken as rootView itself rather than searched for, so it is never reported
      // missing. The cast makes a root that is not a ConstraintLayout fail here with
      // ClassCastException, before cvBanner is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvBanner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.tvAlarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAlarm;
      View vAlarm = ViewBindings.findChildViewById(rootView, id);
      if (vAlarm == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through clParent, as a public field.
      return new FragmentDialogScheduleMemberFilterBinding((ConstraintLayout) rootView, clMain,
          clParent, cvBanner, ivAlarm, ivArrow, ivClose, rvMain, tvAlarm, tvConfirm, tvDesc,
          tvPremium, tvTitle, vAlarm, vBottom, vTop);
    }
    // Resolves id to its resource name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
