/*
 * Binds the views of the activity_billing_test_subscribe layout to typed final fields, so callers
 * reach them without doing their own lookups. A caller gets an instance from either inflate
 * overload or from bind on a tree that is already inflated. Both inflate paths end in bind, which
 * looks up each required child by id in a fixed order and then passes them all to the private
 * constructor. A missing view stops construction with a NullPointerException that names its
 * resource id, so an instance never holds a null field.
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

public final class ActivityBillingTestSubscribeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object that bind stores in
   * clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so clParent and getRoot()
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailSubTitle;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailTitleStar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEmail;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references.
   */
  private ActivityBillingTestSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull EditText etEmail, @NonNull ImageView ivBack,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull NestedScrollView nsv,
      @NonNull TextView tvEmailError, @NonNull TextView tvEmailSubTitle,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvEmailTitleStar,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubscribe, @NonNull TextView tvTitle,
      @NonNull View vEmail, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.clParent = clParent;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.nsv = nsv;
    this.tvEmailError = tvEmailError;
    this.tvEmailSubTitle = tvEmailSubTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailTitleStar = tvEmailTitleStar;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
    this.vEmail = vEmail;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityBillingTestSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingTestSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by the explicit addView below. That way inflate returns the layout's own root, which is
    // what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_billing_test_subscribe, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. The root must be a ConstraintLayout, since it is cast
   * to one for both rootView and clParent, and a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityBillingTestSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so when the code leaves this block early, the lines
    // after it can report exactly which view was missing. Lookups run in field order, so when
    // several views are absent only the first in this sequence is reported.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root itself serves as clParent, so it needs no lookup and this step cannot fail.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvEmailSubTitle;
      TextView tvEmailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSubTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitleStar;
      TextView tvEmailTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitleStar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmail;
      View vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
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

      // Reached only when all seventeen lookups above returned non-null views.
      return new ActivityBillingTestSubscribeBinding((ConstraintLayout) rootView, clBottom, clMain,
          clParent, etEmail, ivBack, ivLeft, ivRight, nsv, tvEmailError, tvEmailSubTitle,
          tvEmailTitle, tvEmailTitleStar, tvSubTitle, tvSubscribe, tvTitle, vEmail, vHeader,
          vHeaderLine);
    }
    // Turns the numeric id left from the failed lookup into its full resource name for the
    // message. For example, if only tvSubscribe is absent, id still equals R.id.tvSubscribe when
    // the block is left, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
