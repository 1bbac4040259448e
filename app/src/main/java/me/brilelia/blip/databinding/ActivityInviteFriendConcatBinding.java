/*
 * Gives typed access to the views of the layout R.layout.activity_invite_friend_concat. inflate
 * builds the tree and passes its root to bind, which searches beneath that root for sixteen views
 * by id in a fixed order, throwing on the first one absent, and otherwise passes them all to the
 * private constructor. Unlike the invite bindings, clMain here is a child found by id, so it is a
 * different object from the root that getRoot returns.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityInviteFriendConcatBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to ConstraintLayout, so
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, not the root itself, so changes to it do not touch rootView.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etConcat;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConcatError;

  @NonNull
  public final TextView tvConcatTitle;

  @NonNull
  public final TextView tvConcatTitleStar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vConcat;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vpTop;

  /**
   * Only bind calls this, once every one of the sixteen lookups has returned a view, so no field
   * is null.
   */
  private ActivityInviteFriendConcatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText etConcat, @NonNull ImageView ivAgree,
      @NonNull ImageView ivClose, @NonNull NestedScrollView nsv, @NonNull TextView tvAgree,
      @NonNull TextView tvCancel, @NonNull TextView tvConcatError, @NonNull TextView tvConcatTitle,
      @NonNull TextView tvConcatTitleStar, @NonNull TextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vConcat, @NonNull View vHeader, @NonNull View vpTop) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etConcat = etConcat;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvConcatError = tvConcatError;
    this.tvConcatTitle = tvConcatTitle;
    this.tvConcatTitleStar = tvConcatTitleStar;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vConcat = vConcat;
    this.vHeader = vHeader;
    this.vpTop = vpTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendConcatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached; the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendConcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below by hand so bind gets the
    // inflated root rather than the parent an attaching inflate returns, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_friend_concat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendConcatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup and left unchanged on a break, so it always names the first
    // absent view. For example, if clMain, etConcat and ivAgree are found but ivClose is not, the
    // fourth check breaks with id equal to R.id.ivClose, and nsv through vpTop are never searched
    // for.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etConcat;
      EditText etConcat = ViewBindings.findChildViewById(rootView, id);
      if (etConcat == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConcatError;
      TextView tvConcatError = ViewBindings.findChildViewById(rootView, id);
      if (tvConcatError == null) {
        break missingId;
      }

      id = R.id.tvConcatTitle;
      TextView tvConcatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConcatTitle == null) {
        break missingId;
      }

      id = R.id.tvConcatTitleStar;
      TextView tvConcatTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvConcatTitleStar == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vConcat;
      View vConcat = ViewBindings.findChildViewById(rootView, id);
      if (vConcat == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vpTop;
      View vpTop = ViewBindings.findChildViewById(rootView, id);
      if (vpTop == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast assumes the layout's
      // top-level view is a ConstraintLayout.
      return new ActivityInviteFriendConcatBinding((ConstraintLayout) rootView, clMain, etConcat,
          ivAgree, ivClose, nsv, tvAgree, tvCancel, tvConcatError, tvConcatTitle, tvConcatTitleStar,
          tvConfirm, tvDesc, tvTitle, vConcat, vHeader, vpTop);
    }
    // getResourceName turns the numeric id into its resource name, so the error identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
