/*
 * Binds the item_today_main_admin_content_more layout. It gathers three numbered groups of
 * matching views: a container, a card, a main image, a video image and a more view for each of the
 * indices 1, 2 and 3. It also finds one more text and one background view. inflate builds the tree
 * and passes its root to bind. bind finds all the children, casts the root as clMain, and only
 * then builds the binding, so a binding exists only with all nineteen references filled.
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

public final class ItemTodayMainAdminContentMoreBinding implements ViewBinding {
  /**
   * The same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvMain1;

  @NonNull
  public final CardView cvMain2;

  @NonNull
  public final CardView cvMain3;

  @NonNull
  public final ImageView ivMain1;

  @NonNull
  public final ImageView ivMain2;

  @NonNull
  public final ImageView ivMain3;

  @NonNull
  public final ImageView ivVideo1;

  @NonNull
  public final ImageView ivVideo2;

  @NonNull
  public final ImageView ivVideo3;

  @NonNull
  public final TextView tvMore;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vMore1;

  @NonNull
  public final View vMore2;

  @NonNull
  public final View vMore3;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private ItemTodayMainAdminContentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain1, @NonNull CardView cvMain2,
      @NonNull CardView cvMain3, @NonNull ImageView ivMain1, @NonNull ImageView ivMain2,
      @NonNull ImageView ivMain3, @NonNull ImageView ivVideo1, @NonNull ImageView ivVideo2,
      @NonNull ImageView ivVideo3, @NonNull TextView tvMore, @NonNull View vBg,
      @NonNull View vMore1, @NonNull View vMore2, @NonNull View vMore3) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clMain = clMain;
    this.cvMain1 = cvMain1;
    this.cvMain2 = cvMain2;
    this.cvMain3 = cvMain3;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.ivMain3 = ivMain3;
    this.ivVideo1 = ivVideo1;
    this.ivVideo2 = ivVideo2;
    this.ivVideo3 = ivVideo3;
    this.tvMore = tvMore;
    this.vBg = vBg;
    this.vMore1 = vMore1;
    this.vMore2 = vMore2;
    this.vMore3 = vMore3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayMainAdminContentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until a container sets layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayMainAdminContentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the inflater returns the item root for bind. A given parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.item_today_main_admin_content_more, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayMainAdminContentMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups are grouped by view type, not by index: cl1 to cl3, then cvMain1 to cvMain3, and
      // so on. If cl3 and ivMain1 are both missing, cl3 is reported because it is checked first.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      // The cast comes after the three cl lookups. A root of another type throws
      // ClassCastException only if those three children exist.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain1;
      CardView cvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain1 == null) {
        break missingId;
      }

      id = R.id.cvMain2;
      CardView cvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain2 == null) {
        break missingId;
      }

      id = R.id.cvMain3;
      CardView cvMain3 = ViewBindings.findChildViewById(rootView, id);
      if (cvMain3 == null) {
        break missingId;
      }

      id = R.id.ivMain1;
      ImageView ivMain1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain1 == null) {
        break missingId;
      }

      id = R.id.ivMain2;
      ImageView ivMain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain2 == null) {
        break missingId;
      }

      id = R.id.ivMain3;
      ImageView ivMain3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMain3 == null) {
        break missingId;
      }

      // The video images follow the same 1, 2, 3 order as the main images.
      id = R.id.ivVideo1;
      ImageView ivVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo1 == null) {
        break missingId;
      }

      id = R.id.ivVideo2;
      ImageView ivVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo2 == null) {
        break missingId;
      }

      id = R.id.ivVideo3;
      ImageView ivVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo3 == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // vMore1 to vMore3 are plain Views, so their concrete type is not checked.
      id = R.id.vMore1;
      View vMore1 = ViewBindings.findChildViewById(rootView, id);
      if (vMore1 == null) {
        break missingId;
      }

      id = R.id.vMore2;
      View vMore2 = ViewBindings.findChildViewById(rootView, id);
      if (vMore2 == null) {
        break missingId;
      }

      id = R.id.vMore3;
      View vMore3 = ViewBindings.findChildViewById(rootView, id);
      if (vMore3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Each numbered group is
      // passed as a run of three, with the root cast again for rootView and passed as clMain.
      return new ItemTodayMainAdminContentMoreBinding((ConstraintLayout) rootView, cl1, cl2, cl3,
          clMain, cvMain1, cvMain2, cvMain3, ivMain1, ivMain2, ivMain3, ivVideo1, ivVideo2, ivVideo3,
          tvMore, vBg, vMore1, vMore2, vMore3);
    }
    // id still holds the lookup that failed, so the message names that view in a form such as
    // package:id/vMore2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
