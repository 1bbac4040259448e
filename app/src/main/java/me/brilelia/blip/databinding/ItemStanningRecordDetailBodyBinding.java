/*
 * Gives typed access to the views of the item_stanning_record_detail_body layout: six
 * ConstraintLayouts counting the root, three cards, three images, two text views and four plain
 * views. inflate builds the layout and hands its root to bind, or bind is called on an existing
 * root. bind checks seventeen children in a fixed order and calls the private constructor only
 * when all are found, so every public field is non-null. A missing child ends the lookup with a
 * NullPointerException naming it.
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

public final class ItemStanningRecordDetailBodyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another class fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cl1, cl2 and cl3 are each found by id among the root's children, unlike clMain, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clImage;

  /**
   * The same object as rootView, so clMain and getRoot reach one view.
   */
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
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMore;

  /**
   * vMore1 through vMoreBg are typed as View, so a view of any class with the matching id is
   * accepted.
   */
  @NonNull
  public final View vMore1;

  @NonNull
  public final View vMore2;

  @NonNull
  public final View vMore3;

  @NonNull
  public final View vMoreBg;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemStanningRecordDetailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clMain, @NonNull CardView cvMain1, @NonNull CardView cvMain2,
      @NonNull CardView cvMain3, @NonNull ImageView ivMain1, @NonNull ImageView ivMain2,
      @NonNull ImageView ivMain3, @NonNull TextView tvDesc, @NonNull TextView tvMore,
      @NonNull View vMore1, @NonNull View vMore2, @NonNull View vMore3, @NonNull View vMoreBg) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clContent = clContent;
    this.clImage = clImage;
    this.clMain = clMain;
    this.cvMain1 = cvMain1;
    this.cvMain2 = cvMain2;
    this.cvMain3 = cvMain3;
    this.ivMain1 = ivMain1;
    this.ivMain2 = ivMain2;
    this.ivMain3 = ivMain3;
    this.tvDesc = tvDesc;
    this.tvMore = tvMore;
    this.vMore1 = vMore1;
    this.vMore2 = vMore2;
    this.vMore3 = vMore3;
    this.vMoreBg = vMoreBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStanningRecordDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStanningRecordDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is explicit, so parent only supplies layout params
    // during inflation; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_stanning_record_detail_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStanningRecordDetailBodyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the first null breaks out, so the error names the first
    // missing child in this order: if cvMain2 is absent, cl1 through cvMain1 resolved, id holds
    // R.id.cvMain2, and ivMain1 onward are skipped.
    missingId: {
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

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      // Assigned from the root between lookups without touching id; a later missing child still
      // sets its own id first, so the message stays correct.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cvMain1;
      // The lookup result is cast on assignment, so a view with this id but not a CardView throws
      // ClassCastException rather than the missing-id error.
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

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

      id = R.id.vMoreBg;
      View vMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (vMoreBg == null) {
        break missingId;
      }

      // The root is cast again here though clMain already holds it, so the first two constructor
      // arguments are the same object.
      return new ItemStanningRecordDetailBodyBinding((ConstraintLayout) rootView, cl1, cl2, cl3,
          clContent, clImage, clMain, cvMain1, cvMain2, cvMain3, ivMain1, ivMain2, ivMain3, tvDesc,
          tvMore, vMore1, vMore2, vMore3, vMoreBg);
    }
    // Reached only by break; getResourceName gives the full package:type/entry name of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
